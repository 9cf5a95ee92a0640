/*
 * Checks navigation and the settings screens: which activity each entry starts, that the dark
 * switch both saves and applies, and that the scale dialog stores only on save and rescales the
 * screen. It also checks what the About and notice screens show. Every test starts from
 * resetDevice. started launches a screen, clicks a node and reads the intent that the click
 * recorded under Robolectric.
 */
package com.torvovan.geiniyaolbox

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.SemanticsMatcher
import androidx.test.core.app.ApplicationProvider
import com.torvovan.geiniyaolbox.data.setting.PreferencesManager
import com.torvovan.geiniyaolbox.ui.theme.ThemeState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest : AppTest() {
    /**
     * A getter, so each read goes through getInstance instead of keeping a value captured before
     * the reset.
     */
    private val preferences get() = PreferencesManager.getInstance(ApplicationProvider.getApplicationContext())

    @Before
    fun reset() = resetDevice()

    private fun show(activity: Class<out Activity>): Activity {
        var screen: Activity? = null
        launch(activity).onActivity { screen = it }
        // The !! relies on onActivity having run its block before it returns.
        return screen!!
    }

    /** Clicks [node] on the screen [activity] shows; returns the class the started intent names. */
    private fun started(activity: Class<out Activity>, node: SemanticsMatcher): String? {
        val screen = show(activity)
        composeRule.await(node)
        composeRule.onNode(node).performClick()
        // Robolectric records started intents instead of launching them, so the class name comes
        // from the recorded intent; also runs closeScreens only after the name has been read.
        return shadowOf(screen).nextStartedActivity?.component?.className.also { closeScreens() }
    }

    private fun assertBackFinishes(screen: Activity) {
        composeRule.onNodeWithContentDescription("Back").performClick()
        // Back calls finish, which marks the activity as finishing, and isFinishing checks that
        // flag.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun settingsButtonAndDarkSwitch() {
        val settings = started(MainActivity::class.java, hasContentDescription("Settings"))
        assertEquals(SettingsActivity::class.java.name, settings)
        launch(SettingsActivity::class.java)
        // Starting from a reset device, one click must turn dark on in both ThemeState and
        // storage.
        composeRule.onNode(isToggleable()).performClick()
        assertTrue(ThemeState.INSTANCE.isDark().value)
        assertTrue(preferences.isDarkTheme)
    }

    @Test
    fun scaleDialogCancelLeavesAndSaveStoresTheScale() {
        launch(SettingsActivity::class.java)
        val slider = SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress)
        composeRule.onNodeWithText("页面缩放").performClick()
        // SetProgress 1.2 moves the slider as a drag would, and cancel must leave the stored 1.0
        // untouched.
        composeRule.onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { it(1.2f) }
        composeRule.onNodeWithText("取消").performClick()
        assertEquals(1.0f, preferences.pageScale)

        composeRule.onNodeWithText("页面缩放").performClick()
        composeRule.onNode(slider).performSemanticsAction(SemanticsActions.SetProgress) { it(1.2f) }
        composeRule.onNodeWithText("保存").performClick()
        // Compared with a tolerance because the slider snaps to 0.1 steps computed in floats.
        assertEquals(1.2f, preferences.pageScale, 0.001f)
        composeRule.onNodeWithText("120%").assertExists()
        // The theme draws the screen at the saved scale: the 40 dp back button grows with it.
        val backWidth = composeRule.onNodeWithContentDescription("Back").fetchSemanticsNode().size.width
        // Example: 40 dp × 1.2 is 48 dp, so at test density d the button should measure 48 × d px,
        // within 1 px.
        assertEquals(40 * 1.2f * composeRule.density.density, backWidth.toFloat(), 1f)
    }

    @Test
    fun settingsAboutItemStartsAbout() {
        val about = started(SettingsActivity::class.java, hasText("关于"))
        assertEquals(AboutActivity::class.java.name, about)
    }

    @Test
    fun aboutShowsNameVersionAndQuote() {
        val about = show(AboutActivity::class.java)
        composeRule.onNodeWithText("给你药啦盒子").assertExists()
        composeRule.onNodeWithContentDescription("App Icon").assertExists()
        composeRule.onNodeWithText("v1.0.0", substring = true).assertExists()
        // A substring match on the opening bracket finds the quote whichever random line was
        // picked.
        composeRule.onNodeWithText("「", substring = true).assertExists()
        assertBackFinishes(about)
    }

    @Test
    fun noticeCardOpensNoticeAndBackCloses() {
        val notice = started(MainActivity::class.java, hasText("公告"))
        assertEquals(NoticeActivity::class.java.name, notice)
        // started already closed its screens, so the notice activity is launched again to check
        // its text and its back button.
        val screen = show(NoticeActivity::class.java)
        composeRule.onNodeWithText("show_touches", substring = true).assertExists()
        assertBackFinishes(screen)
    }
}
