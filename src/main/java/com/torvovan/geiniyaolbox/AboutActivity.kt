/*
 * Shows an About screen as a Compose activity that fades and slides its pieces in one after
 * another. AboutActivity only hosts AboutScreen inside the app theme and closes itself when the
 * top bar's back action fires. AboutScreen keeps one isVisible flag that starts false and is
 * flipped to true once after the first composition. Every AnimatedVisibility block reads that same
 * flag, so all entries start together. Each block's tween delay decides when it appears: the icon
 * at 200 ms, the name at 400, the quote at 600, the version at 800, the features at 1000, and the
 * footer also at 600.
 */
package com.torvovan.geiniyaolbox

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.drawable.toBitmap
import com.torvovan.geiniyaolbox.ui.components.WearTopBar
import com.torvovan.geiniyaolbox.ui.theme.GeiniyaolBoxTheme
import com.torvovan.geiniyaolbox.ui.utils.Hitokoto

class AboutActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            GeiniyaolBoxTheme {
                // Passing finish as onBack makes the top bar's back button end this activity, so
                // the user returns to whatever screen launched it.
                AboutScreen(onBack = { finish() })
            }
        }
    }
}

@Composable
fun AboutScreen(onBack: () -> Unit) {
    // The flag has to begin false. AnimatedVisibility plays its enter transition only when visible
    // changes from false to true, not when it is first composed as true.
    var isVisible by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Remembering the quote keeps the same text across recompositions instead of drawing a new
    // random one every frame.
    val hitokoto = remember { Hitokoto.random() }

    // 加载App图标
    val iconBitmap: ImageBitmap? = remember {
        // 192.dp.value is just the float 192, so the bitmap is a fixed 192×192 pixels whatever the
        // screen density. It is later drawn at 48.dp with Crop scaling.
        context.getDrawable(R.mipmap.ic_launcher)
            ?.toBitmap(width =192.dp.value.toInt(), height =192.dp.value.toInt())
            ?.asImageBitmap()
    }

    // With the key Unit, the effect runs once after the first composition. That single switch to
    // true starts every staggered enter animation below.
    LaunchedEffect(Unit) { isVisible = true }

    Scaffold(
        topBar = {
            AnimatedVisibility(
                visible = isVisible,
                enter = slideInVertically(tween(300)) { -it } + fadeIn(tween(300))
            ) {
                WearTopBar(
                    title = "关于",
                    showBack = true,
                    onBack = onBack
                )
            }
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(16.dp))

            // App Icon
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(tween(600, 200)) + scaleIn(tween(600, 200), initialScale = 0.5f)
            ) {
                // If getDrawable gave null, iconBitmap is null and this block draws nothing, but
                // the 12.dp spacer below still keeps its gap.
                iconBitmap?.let { // 只有图标加载成功才显示
                    Image(
                        bitmap = it,
                        contentDescription = "App Icon",
                        modifier = Modifier
                            .size(48.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Spacer(Modifier.height(12.dp))

            // App 名称
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(tween(400, 400))
            ) {
                Text(
                    text = "给你药啦盒子",
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    fontSize = 14.sp
                )
            }
            Spacer(Modifier.height(4.dp))

            // 一言
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(tween(400, 600))
            ) {
                Text(
                    text = "「$hitokoto」",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(horizontal = 16.dp)
                )
            }
            Spacer(Modifier.height(16.dp))

            // 关于
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(tween(400, 800)) + slideInVertically(tween(400, 800))
            ) {
                // This reads the same Context as the outer one. It is fetched again so the version
                // lookup stays inside the block that shows it.
                val context = LocalContext.current
                val version = remember {
                    try {
                        // Flag 0 asks for basic package info only. Any exception from the lookup
                        // falls back to the fixed string "1.0.0".
                        context.packageManager.getPackageInfo(context.packageName, 0).versionName
                    } catch (e: Exception) { "1.0.0" }
                }
                Text(
                    text = "v$version\n\n© 2026 Sample Author",
                    fontSize = 8.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center
                )
            }
            // The two values add up to one 62.dp gap, which pushes the feature list well below the
            // version text.
            Spacer(Modifier.height(20.dp+42.dp))

            // 功能渐入
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(tween(400, 1000)) + slideInVertically(tween(400, 1000))
            ) {
                // The trailing newline after the last item adds one empty line at the end of the
                // text block.
                Text(
                    text = "• 药品搜索\n" +
                            "• 穿戴设备支持\n" +
                            "• Material 3 Expressive 设计\n",
                    textAlign = TextAlign.Start,
                    fontSize = 10.sp,
                    modifier = Modifier.padding(horizontal = 24.dp)
                )
            }
            // The weighted spacer takes whatever height is left in the column, so the footer sits
            // after all the other content.
            Spacer(Modifier.weight(1f))

            // 底部标题
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(tween(400, 600))
            ) {
                // The footer's 600 ms delay matches the quote's, so it fades in before the version
                // and feature blocks even though it sits last in the column.
                Text(text = "Make with Compose and MIUIX",
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                    textAlign = TextAlign.Center,
                    fontSize = 6.sp,
                    modifier = Modifier.padding(16.dp)
                )
            }
        }
    }
}
