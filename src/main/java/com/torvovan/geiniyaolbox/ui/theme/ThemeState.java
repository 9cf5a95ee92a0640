/*
 * Keeps the app-wide dark-theme flag in one shared StateFlow that observers collect; init seeds it
 * only on its first call, while setDarkMode overwrites it at any time.
 */
package com.torvovan.geiniyaolbox.ui.theme;

import androidx.compose.runtime.internal.StabilityInferred;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class ThemeState {
    public static final int $stable = 8;
    public static final ThemeState INSTANCE = new ThemeState();
    /**
     * Set by the first init call only; setDarkMode leaves it alone, so init still applies once
     * even after setDarkMode.
     */
    private static boolean _initialized;
    /**
     * Starts false until init or setDarkMode changes it.
     */
    private static final MutableStateFlow<Boolean> _isDark = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    private static final StateFlow<Boolean> isDark = FlowKt.asStateFlow(_isDark);

    private ThemeState() {
    }

    public final void init(boolean dark) {
        if (!_initialized) {
            _isDark.setValue(dark);
            _initialized = true;
        }
    }

    public final StateFlow<Boolean> isDark() {
        return isDark;
    }

    public final void setDarkMode(boolean dark) {
        _isDark.setValue(dark);
    }
}
