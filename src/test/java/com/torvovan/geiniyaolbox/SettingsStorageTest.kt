/*
 * Checks that values written through one PreferencesManager are read back by a new one, and that
 * LocalData gives default settings until init.
 */
package com.torvovan.geiniyaolbox

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.torvovan.geiniyaolbox.data.setting.LocalData
import com.torvovan.geiniyaolbox.data.setting.PreferencesManager
import com.torvovan.geiniyaolbox.data.setting.SettingsData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsStorageTest {
    @Test
    fun preferencesPersistAndLocalDataDefaultsUntilInit() {
        // Clears the stored values and nulls the LocalData and PreferencesManager singletons, so
        // no earlier state leaks in.
        resetDevice()
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Before init, this update is expected to leave no trace: getSettings still returns the
        // defaults.
        LocalData.updateDarkTheme(true)
        assertEquals(SettingsData(isDarkTheme = false, animationsEnabled = true), LocalData.getSettings())

        PreferencesManager(context).apply {
            pageScale = 1.3f
            themeColor = "MATERIAL_GREEN"
            isAnimationsEnabled = false
            isDarkTheme = true
        }
        val reopened = PreferencesManager(context)
        assertEquals(1.3f, reopened.pageScale)
        assertEquals("MATERIAL_GREEN", reopened.themeColor)
        // After init, LocalData reports the stored isDarkTheme and isAnimationsEnabled values.
        LocalData.init(context)
        assertEquals(SettingsData(isDarkTheme = true, animationsEnabled = false), LocalData.getSettings())
    }
}
