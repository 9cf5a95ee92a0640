package com.torvovan.geiniyaolbox

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): launches MainActivity under Robolectric, with stubs/ as the device's su and
 * settings and the values kept in target/settings-store, prints the texts on the screen and writes
 * its picture to target/main-screen.png. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class StartMain {
    @get:Rule
    val composeRule = createEmptyComposeRule()

    @Test
    fun start() {
        settingsStore.mkdirs()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        composeRule.await(hasText("触摸特效已", substring = true) or hasText("需要Root权限"))
        composeRule.mainClock.advanceTimeBy(2_000)
        composeRule.onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.Text))
            .fetchSemanticsNodes().flatMap { it.config[SemanticsProperties.Text] }
            .forEach { println(it) }
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val picture = File("target/main-screen.png")
            picture.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Picture: ${picture.absolutePath}")
        }
        scenario.close()
    }
}
