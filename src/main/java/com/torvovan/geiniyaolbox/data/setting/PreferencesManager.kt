/*
 * Keeps UI settings in one private SharedPreferences file and exposes each as a property that
 * reads on every get and writes asynchronously with apply on every set. The companion holds one
 * process-wide instance built from the application context, so callers may pass any Context
 * without it being retained. A missing key falls back to the default given in its getter.
 */
package com.torvovan.geiniyaolbox.data.setting

import android.content.Context
import android.content.SharedPreferences

class PreferencesManager(context: Context) {
    
    internal val sharedPreferences: SharedPreferences = 
        context.getSharedPreferences("geiniyaolbox_prefs", Context.MODE_PRIVATE)
    
    companion object {
        private const val KEY_PAGE_SCALE = "page_scale"
        private const val KEY_THEME_COLOR = "theme_color"
        private const val KEY_ANIMATIONS_ENABLED = "animations_enabled"
        private const val KEY_DARK_THEME = "dark_theme"
        
        // 默认值
        private const val DEFAULT_PAGE_SCALE = 1.0f
        
        @Volatile
        private var instance: PreferencesManager? = null
        
        // Double-checked locking: the volatile read skips the lock once the instance exists, and
        // the second check inside synchronized stops two threads from each building an instance.
        fun getInstance(context: Context): PreferencesManager {
            return instance ?: synchronized(this) {
                instance ?: PreferencesManager(context.applicationContext).also { instance = it }
            }
        }
    }
    
    // 页面缩放比例
    var pageScale: Float
        get() = sharedPreferences.getFloat(KEY_PAGE_SCALE, DEFAULT_PAGE_SCALE)
        set(value) = sharedPreferences.edit().putFloat(KEY_PAGE_SCALE, value).apply()
    
    // 主题颜色
    var themeColor: String
        get() = sharedPreferences.getString(KEY_THEME_COLOR, "MATERIAL_BLUE") ?: "MATERIAL_BLUE"
        set(value) = sharedPreferences.edit().putString(KEY_THEME_COLOR, value).apply()
    
    // 动画开关
    var isAnimationsEnabled: Boolean
        get() = sharedPreferences.getBoolean(KEY_ANIMATIONS_ENABLED, true)
        set(value) = sharedPreferences.edit().putBoolean(KEY_ANIMATIONS_ENABLED, value).apply()
    
    // 深色主题
    var isDarkTheme: Boolean
        get() = sharedPreferences.getBoolean(KEY_DARK_THEME, false)
        set(value) = sharedPreferences.edit().putBoolean(KEY_DARK_THEME, value).apply()

}
