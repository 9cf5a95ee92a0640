package com.torvovan.geiniyaolbox.ui.theme;

import androidx.compose.runtime.internal.StabilityInferred;

import p1.F_2;
import p1.G_2;
import p1.K_2;
import p1.W_2;
import p1.Y_2;

@StabilityInferred(parameters = 0)
public final class ThemeState {
    public static final int $stable = 8;
    public static final ThemeState INSTANCE = new ThemeState();
    private static boolean _initialized;
    /**
     * Holds false until init or setDarkMode writes it.
     */
    private static final F_2 _isDark = K_2.b(Boolean.FALSE);
    private static final W_2 isDark = new G_2((Y_2) _isDark);

    private ThemeState() {
    }

    /**
     * Only the first call takes effect. setDarkMode never sets _initialized, so a first init after
     * it still overwrites its value.
     */
    public final void init(boolean dark) {
        if (!_initialized) {
            ((Y_2) _isDark).j(null, dark);
            _initialized = true;
        }
    }

    public final W_2 isDark() {
        return isDark;
    }

    public final void setDarkMode(boolean dark) {
        ((Y_2) _isDark).j(null, dark);
    }
}
