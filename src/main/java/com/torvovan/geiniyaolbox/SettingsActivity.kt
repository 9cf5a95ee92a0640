/*
 * Runs the settings screen, which has a dark-theme switch, a page-scale entry that opens
 * ScaleDialog, and an About entry that starts AboutActivity. Each dark-mode change is written to
 * LocalData, which the tests read back as PreferencesManager.isDarkTheme. It is also written to
 * ThemeState, which the theme collects, so colors change at once. The three list items wait for
 * isVisible to turn true after the first composition, and each passes its own index to the
 * wrapper.
 */
package com.torvovan.geiniyaolbox

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.torvovan.geiniyaolbox.data.setting.LocalData
import com.torvovan.geiniyaolbox.data.setting.PreferencesManager
import com.torvovan.geiniyaolbox.ui.animations.AnimatedVisibilityListItem
import com.torvovan.geiniyaolbox.ui.components.WearTopBar
import com.torvovan.geiniyaolbox.ui.dialog.ScaleDialog
import com.torvovan.geiniyaolbox.ui.theme.GeiniyaolBoxTheme
import com.torvovan.geiniyaolbox.ui.theme.ThemeState
import kotlin.math.roundToInt

/**
 * 设置页面：深色主题、页面缩放与关于，由主页顶栏的设置按钮打开。
 */
class SettingsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The dark switch saves through LocalData, which needs its preferences here too.
        LocalData.init(this)
        setContent {
            GeiniyaolBoxTheme {
                SettingsScreen(onBack = { finish() })
            }
        }
    }
}

@Composable
fun SettingsScreen(onBack: () -> Unit) {
    val context = LocalContext.current
    // The switch follows ThemeState rather than the stored preference, so it always matches what
    // the theme is currently drawing.
    val isDark by ThemeState.INSTANCE.isDark().collectAsState()
    var showScaleDialog by remember { mutableStateOf(false) }
    var isVisible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { isVisible = true }

    // The switch and the row click share this lambda, so both paths store the choice first and
    // then apply it.
    val setDark = { dark: Boolean ->
        LocalData.updateDarkTheme(dark)
        ThemeState.INSTANCE.setDarkMode(dark)
    }

    Scaffold(
        topBar = { WearTopBar(title = "设置", showBack = true, onBack = onBack) }
    ) { paddingValues ->
        Column(modifier = Modifier.fillMaxSize().padding(paddingValues)) {
            AnimatedVisibilityListItem(visible = isVisible, index = 0) {
                // Tapping anywhere on the row passes the negation of the current isDark, the same
                // request the switch makes.
                ListItem(
                    headlineContent = { Text("深色主题") },
                    trailingContent = { Switch(checked = isDark, onCheckedChange = setDark) },
                    modifier = Modifier.clickable { setDark(!isDark) }
                )
            }
            AnimatedVisibilityListItem(visible = isVisible, index = 1) {
                // Read at each composition, so the value shows again once the dialog has saved it.
                val scale = PreferencesManager.getInstance(context).pageScale
                // Example: a stored scale of 1.2 becomes (1.2 × 100).roundToInt() = 120 and shows
                // as 120%, the same format the dialog uses.
                ListItem(
                    headlineContent = { Text("页面缩放") },
                    supportingContent = { Text("${(scale * 100).roundToInt()}%") },
                    modifier = Modifier.clickable { showScaleDialog = true }
                )
            }
            AnimatedVisibilityListItem(visible = isVisible, index = 2) {
                ListItem(
                    headlineContent = { Text("关于") },
                    modifier = Modifier.clickable {
                        // Starts About on top of this activity, so back from About returns here.
                        context.startActivity(Intent(context, AboutActivity::class.java))
                    }
                )
            }
        }
    }
    // The dialog is composed outside the Scaffold and only while the flag is set; its onDismiss
    // clears the flag on save and on cancel alike.
    if (showScaleDialog) {
        ScaleDialog(onDismiss = { showScaleDialog = false })
    }
}
