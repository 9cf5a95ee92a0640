/*
 * Singleton facade over PreferencesManager: init stores the instance, getSettings copies two flags
 * into a SettingsData snapshot, and updateDarkTheme writes one flag back.
 */
package com.torvovan.geiniyaolbox.data.setting

import android.content.Context

object LocalData {
    private var preferencesManager: PreferencesManager? = null
    
    fun init(context: Context) {
        preferencesManager = PreferencesManager.getInstance(context)
    }
    
    /**
     * Before init, this returns light theme with animations on.
     */
    fun getSettings(): SettingsData {
        // 从PreferencesManager获取设置
        return SettingsData(
            isDarkTheme = preferencesManager?.isDarkTheme ?: false,
            animationsEnabled = preferencesManager?.isAnimationsEnabled ?: true
        )
    }
    
    fun updateDarkTheme(isDark: Boolean) {
        preferencesManager?.isDarkTheme = isDark
    }
}
