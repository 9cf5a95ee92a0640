/*
 * Drives the main screen under Robolectric on a device prepared by resetDevice, whose show_touches
 * value is read from and written to the storedShowTouches file. The tests cover startup with the
 * saved theme, and reading and writing the setting through the switch and the card. They also
 * cover following outside changes without blocking on su, the no-root state, and snackbar timing.
 */
package com.torvovan.geiniyaolbox

import android.provider.Settings
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.torvovan.geiniyaolbox.data.setting.PreferencesManager
import com.torvovan.geiniyaolbox.ui.common.SnackbarDuration
import com.torvovan.geiniyaolbox.ui.common.SnackbarManager
import com.torvovan.geiniyaolbox.ui.theme.ThemeState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {
    /**
     * A getter, so each use queries the current tree; the lookup relies on the touch switch being
     * the only toggleable node.
     */
    private val switch get() = composeRule.onNode(isToggleable())

    @Test
    fun startShowsMainScreenWithSavedTheme() {
        resetDevice()
        // Saved before launch, so the dark state asserted at the end has to come from storage at
        // startup.
        PreferencesManager.getInstance(ApplicationProvider.getApplicationContext()).isDarkTheme = true
        launch(MainActivity::class.java)
        // The disabled-status text only shows with root, so this wait also shows that the default
        // device grants it.
        composeRule.await(hasText("触摸特效已禁用。"))
        composeRule.onNodeWithText("Geiniyaol Box").assertExists()
        composeRule.onNodeWithContentDescription("Settings").assertExists()
        composeRule.onNodeWithText("系统触摸特效").assertExists()
        composeRule.onNodeWithText("公告").assertExists()
        composeRule.onNodeWithText("需要Root权限").assertDoesNotExist()
        assertTrue(ThemeState.INSTANCE.isDark().value)
    }

    @Test
    fun startReadsTheSystemValue() {
        // A stored 1 must reach the switch at startup without any click.
        resetDevice(showTouches = "1")
        launch(MainActivity::class.java)
        composeRule.await(hasText("触摸特效已启用！"))
        switch.assertIsOn()
    }

    @Test
    fun switchAndCardWriteTheSettingAndFailureShowsSnackbar() {
        resetDevice(showTouches = "0")
        launch(MainActivity::class.java)
        composeRule.await(hasText("触摸特效已禁用。"))
        // The write happens within the click: the file already holds 1 when it is read on the next
        // line.
        switch.performClick()
        assertEquals("1", storedShowTouches.readText().trim())
        composeRule.onNodeWithText("触摸特效已启用！").assertExists()
        switch.assertIsOn()
        // Clicking the title text hits the card, which writes the negation of the current value,
        // taking it back to 0.
        composeRule.onNodeWithText("系统触摸特效").performClick()
        assertEquals("0", storedShowTouches.readText().trim())
        switch.assertIsOff()

        // The store can't be written: settings put fails, so su exits non-zero.
        storedShowTouches.delete()
        // With a directory at the store's path the write fails, and the switch stays off, so the
        // UI moves only after a successful write.
        storedShowTouches.mkdir()
        switch.performClick()
        composeRule.onNodeWithText("执行指令失败。检查Root权限？").assertExists()
        switch.assertIsOff()
    }

    @Test
    fun switchFollowsSystemChangesUntilScreenLeaves() {
        resetDevice(showTouches = "0")
        val scenario = launch(MainActivity::class.java)
        composeRule.await(hasText("触摸特效已禁用。"))
        val resolver = ApplicationProvider.getApplicationContext<android.content.Context>().contentResolver
        val uri = Settings.System.getUriFor("show_touches")
        // Changing the file alone is not enough; the notifyChange on the show_touches URI is what
        // the screen reacts to.
        storedShowTouches.writeText("1\n")
        resolver.notifyChange(uri, null)
        composeRule.await(hasText("触摸特效已启用！"))
        switch.assertIsOn()

        // su answers slowly: the screen's thread goes on while it waits.
        val pending = File(settingsStore, "su-pending").apply { createNewFile() }
        // The helper thread removes the marker after 5 s. If the main thread had blocked on su,
        // the delete below would find the marker gone, return false and fail the assert.
        thread { Thread.sleep(5_000); pending.delete() }
        storedShowTouches.writeText("0\n")
        resolver.notifyChange(uri, null)
        composeRule.waitForIdle()
        assertTrue("the main thread waited for su", pending.delete())
        composeRule.await(hasText("触摸特效已禁用。"))
        // Closing the screen must unregister its observer, which the shadow resolver confirms by
        // listing none for the URI.
        scenario.close()
        assertTrue(shadowOf(resolver).getContentObservers(uri).isEmpty())
    }

    @Test
    fun withoutRootWarnsAndWritesNothing() {
        resetDevice(root = false)
        launch(MainActivity::class.java)
        // Without root, the warning shows, the status reads 无法获取状态 and the switch is disabled.
        composeRule.await(hasText("需要Root权限"))
        composeRule.onNodeWithText("无法获取状态").assertExists()
        switch.assertIsNotEnabled()
        // Clicking the warning brings up the grant prompt.
        composeRule.onNodeWithText("需要Root权限").performClick()
        composeRule.onNodeWithText("未被授予Root权限。请授予？").assertExists()
        // The card ignores clicks without root, so the store file is never even created.
        composeRule.onNodeWithText("系统触摸特效").performClick()
        assertFalse(storedShowTouches.exists())
    }

    @Test
    fun snackbarGoesAfterItsDurationAndIsReplaced() {
        resetDevice()
        launch(MainActivity::class.java)
        composeRule.waitForIdle()
        // With the manual clock, time moves only through advanceTimeBy, so the snackbar durations
        // can be bracketed exactly.
        composeRule.mainClock.autoAdvance = false
        SnackbarManager.show("甲", SnackbarDuration.SHORT)
        composeRule.mainClock.advanceTimeBy(1_500)
        composeRule.onNodeWithText("甲").assertExists()
        // A new message replaces the current one. 乙 still shows 1 500 ms after it appeared and is
        // gone at 2 500 ms, so SHORT ends between those two times.
        SnackbarManager.show("乙", SnackbarDuration.SHORT)
        composeRule.mainClock.advanceTimeBy(1_500)
        composeRule.onNodeWithText("甲").assertDoesNotExist()
        composeRule.onNodeWithText("乙").assertExists()
        composeRule.mainClock.advanceTimeBy(1_000)
        composeRule.onNodeWithText("乙").assertDoesNotExist()

        // LONG still shows at 3 500 ms, and dismiss removes it within 500 ms, including any exit
        // animation.
        SnackbarManager.show("丙", SnackbarDuration.LONG)
        composeRule.mainClock.advanceTimeBy(3_500)
        composeRule.onNodeWithText("丙").assertExists()
        SnackbarManager.dismiss()
        composeRule.mainClock.advanceTimeBy(500)
        composeRule.onNodeWithText("丙").assertDoesNotExist()
    }
}
