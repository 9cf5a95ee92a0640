/*
 * Checks that every animated-visibility wrapper keeps its content out of the tree while hidden and
 * shows it while visible. All five wrappers are composed side by side in one host activity. One
 * shared state drives them all and is flipped false, true, false, with every label checked after
 * each flip.
 */
package com.torvovan.geiniyaolbox

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.activity.compose.setContent
import androidx.compose.ui.test.onNodeWithText
import com.torvovan.geiniyaolbox.ui.animations.AnimatedVisibilityFade
import com.torvovan.geiniyaolbox.ui.animations.AnimatedVisibilityListItem
import com.torvovan.geiniyaolbox.ui.animations.AnimatedVisibilityScale
import com.torvovan.geiniyaolbox.ui.animations.AnimatedVisibilitySlideHorizontal
import com.torvovan.geiniyaolbox.ui.animations.AnimatedVisibilitySlideVertical
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AnimationsTest : AppTest() {

    @Test
    fun wrappersShowContentOnlyWhileVisible() {
        // Each lambda adapts one wrapper to the same (visible, content) signature so the loop can
        // call them alike; the list-item wrapper gets index 6.
        val wrappers = listOf<@Composable (Boolean, @Composable () -> Unit) -> Unit>(
            { visible, content -> AnimatedVisibilityFade(visible, content) },
            { visible, content -> AnimatedVisibilityListItem(visible, 6, content) },
            { visible, content -> AnimatedVisibilityScale(visible, content) },
            { visible, content -> AnimatedVisibilitySlideHorizontal(visible, content) },
            { visible, content -> AnimatedVisibilitySlideVertical(visible, content) }
        )
        var visible by mutableStateOf(false)
        // NoticeActivity only serves as a host here, because setContent replaces its notice screen
        // with the wrappers.
        launch(NoticeActivity::class.java).onActivity { host ->
            host.setContent {
                // Each label carries its wrapper's list index, so a failed lookup names the
                // wrapper that broke.
                Column { wrappers.forEachIndexed { i, wrapper -> wrapper(visible) { Text("item $i") } } }
            }
        }
        wrappers.indices.forEach { composeRule.onNodeWithText("item $it").assertDoesNotExist() }
        // Writing this snapshot state recomposes every wrapper; the rule syncs before the next
        // lookup, so each check sees the settled tree.
        visible = true
        wrappers.indices.forEach { composeRule.onNodeWithText("item $it").assertExists() }
        visible = false
        wrappers.indices.forEach { composeRule.onNodeWithText("item $it").assertDoesNotExist() }
    }
}
