package com.torvovan.geiniyaolbox

import android.app.Activity
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ActivityScenario
import com.torvovan.geiniyaolbox.data.setting.LocalData
import com.torvovan.geiniyaolbox.data.setting.PreferencesManager
import com.torvovan.geiniyaolbox.ui.common.SnackbarManager
import com.torvovan.geiniyaolbox.ui.theme.ThemeState
import org.junit.After
import org.junit.Rule
import java.io.File

/** The folder stubs/settings keeps its values in (set by the build). */
val settingsStore = File(System.getenv("SETTINGS_STORE"))
val storedShowTouches = File(settingsStore, "system/show_touches")

/**
 * A fresh device and a fresh app process: the stub settings store holds only [showTouches], su
 * grants root unless [root] is false, and the app's singletons start empty.
 */
fun resetDevice(showTouches: String? = null, root: Boolean = true) {
    settingsStore.deleteRecursively()
    storedShowTouches.parentFile!!.mkdirs()
    showTouches?.let { storedShowTouches.writeText("$it\n") }
    if (!root) File(settingsStore, "su-denied").createNewFile()
    PreferencesManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    LocalData::class.java.getDeclaredField("preferencesManager").apply { isAccessible = true }.set(null, null)
    ThemeState::class.java.getDeclaredField("_initialized").apply { isAccessible = true }.setBoolean(null, false)
    ThemeState.INSTANCE.setDarkMode(false)
    SnackbarManager.dismiss()
}

/** Waits for a node: the root check and the screens' entry effects run off the test's clock. */
fun ComposeTestRule.await(matcher: SemanticsMatcher) =
    waitUntil(10_000) { onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

/**
 * Screens a test launches are closed after it, so none of them outlives its test, and the store is
 * emptied, so that no test's values reach the start.
 */
abstract class AppTest {
    @get:Rule
    val composeRule = createEmptyComposeRule()
    private val screens = mutableListOf<ActivityScenario<*>>()

    fun <T : Activity> launch(activity: Class<T>): ActivityScenario<T> =
        ActivityScenario.launch(activity).also { screens += it }

    @After
    fun closeScreens() {
        screens.forEach { it.close() }
        screens.clear()
        settingsStore.deleteRecursively()
    }
}
