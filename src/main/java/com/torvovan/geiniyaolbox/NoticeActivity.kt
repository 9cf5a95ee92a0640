/*
 * Shows the notice screen: an activity that puts NoticeScreen inside the app theme, and a screen
 * whose text about the show_touches setting slides in after its first composition. The top bar's
 * back arrow calls the onBack the activity passes in, and that onBack finishes the activity.
 */
package com.torvovan.geiniyaolbox

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.torvovan.geiniyaolbox.ui.animations.AnimatedVisibilitySlideVertical
import com.torvovan.geiniyaolbox.ui.components.WearTopBar
import com.torvovan.geiniyaolbox.ui.theme.GeiniyaolBoxTheme

/**
 * 公告页面，由主页的公告卡片 (OpenNoticeAction) 打开。
 */
class NoticeActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            GeiniyaolBoxTheme {
                // Back finishes this activity, returning to the screen below it; ScreensTest
                // checks isFinishing after clicking Back.
                NoticeScreen(onBack = { finish() })
            }
        }
    }
}

@Composable
fun NoticeScreen(onBack: () -> Unit) {
    // Starts false and is flipped by the effect after the first composition, so the wrapper sees a
    // false-to-true change and plays its enter animation instead of showing the text at once.
    var isVisible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { isVisible = true }

    Scaffold(
        topBar = { WearTopBar(title = "公告", showBack = true, onBack = onBack) }
    ) { paddingValues ->
        AnimatedVisibilitySlideVertical(visible = isVisible) {
            // The scaffold padding keeps the text below the top bar, and the extra 16 dp is its
            // margin on every side.
            Text(
                text = "本应用通过Root权限修改系统设置中的「显示触摸操作」(show_touches)。\n\n" +
                        "授予Root权限后，即可在主页开启或关闭触摸特效；" +
                        "修改系统设置有一定风险，请自行斟酌。",
                modifier = Modifier
                    .padding(paddingValues)
                    .padding(16.dp)
            )
        }
    }
}
