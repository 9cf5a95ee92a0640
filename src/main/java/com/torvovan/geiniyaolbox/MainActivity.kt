/*
 * Runs a single-screen Android app that checks for root and then reads and writes the system
 * "show_touches" setting through su shells. MainActivity loads the stored settings and theme,
 * probes su on the IO dispatcher, and passes hasRoot and rootChecked as Compose state into
 * GeiniyaolBoxApp. Once root is known, that composable reads the current setting, watches the
 * setting's URI for outside changes, and staggers the entrance animations of its cards.
 * handleSwitchToggle writes the setting through setSystemTouchEffect and then reads it back, so
 * the switch shows what the system holds. Each su call starts its own process, writes its commands
 * followed by "exit", and treats any exception as failure.
 */
package com.torvovan.geiniyaolbox

import android.database.ContentObserver
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.torvovan.geiniyaolbox.data.setting.LocalData
import com.torvovan.geiniyaolbox.ui.common.GlobalSnackbarHost
import com.torvovan.geiniyaolbox.ui.common.SnackbarDuration
import com.torvovan.geiniyaolbox.ui.common.SnackbarManager
import com.torvovan.geiniyaolbox.ui.theme.GeiniyaolBoxTheme
import com.torvovan.geiniyaolbox.ui.theme.ThemeState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.DataOutputStream

/**
 * Hosts the whole Compose tree; hasRoot and rootChecked are Compose state, so writing them from
 * the coroutine recomposes GeiniyaolBoxApp with the new values.
 */
class MainActivity : ComponentActivity() {
    // The warning card waits for rootChecked, so it stays hidden while su is still being asked.
    private val hasRoot = mutableStateOf(false)
    private val rootChecked = mutableStateOf(false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LocalData is initialised first because the next line reads its settings to seed the
        // theme.
        LocalData.init(this)
        ThemeState.INSTANCE.init(LocalData.getSettings().isDarkTheme)
        // Launched on lifecycleScope, so the probe is cancelled with the activity; su runs on IO
        // so the main thread is not blocked while su waits for a grant.
        lifecycleScope.launch {
            hasRoot.value = withContext(Dispatchers.IO) { checkRootAccess() }
            // Set only after hasRoot is written, so the UI never sees a finished check paired with
            // the initial false.
            rootChecked.value = true
        }
        setContent {
            GeiniyaolBoxTheme {
                val isDark by ThemeState.INSTANCE.isDark().collectAsState()
                Box(modifier = Modifier.fillMaxSize()) {
                    // Reading .value inside setContent subscribes this call to both states, so it
                    // recomposes when the probe finishes.
                    GeiniyaolBoxApp(isDark, hasRoot.value, rootChecked.value)
                    GlobalSnackbarHost(modifier = Modifier.align(Alignment.BottomCenter))
                }
            }
        }
    }
}

/**
 * Asks su for a shell that exits at once; a zero exit status means root was granted.
 */
private fun checkRootAccess(): Boolean {
    return try {
        val suProcess = Runtime.getRuntime().exec("su")
        val os = DataOutputStream(suProcess.outputStream)
        os.writeBytes("exit\n")
        os.flush()
        (suProcess.waitFor() == 0).also { suProcess.destroy() }
    } catch (e: Exception) {
        // exec throws when no su binary can be started, and that case counts as no root.
        false
    }
}

/**
 * Reading the value inside composition subscribes the caller to later writes.
 */
internal fun readSwitchState(switchState: MutableState<Boolean>): Boolean = switchState.value

internal fun writeSwitchState(switchState: MutableState<Boolean>, value: Boolean) {
    switchState.value = value
}

/**
 * 此函数读取系统 "show_touches" 设置的当前状态
 */
private fun getCurrentTouchEffectStatus(isSwitchOn: MutableState<Boolean>): Boolean {
    // On any exception this returns the switch's current value, so a failed read leaves the switch
    // as it was.
    return try {
        val suProcess = Runtime.getRuntime().exec("su")
        val os = DataOutputStream(suProcess.outputStream)
        val inputStream = suProcess.inputStream

        // 1. 执行读取命令
        os.writeBytes("settings get system show_touches\n")

        // 2. 退出 shell
        os.writeBytes("exit\n")
        // Without the flush the buffered commands might not reach su, and the readText below could
        // wait indefinitely.
        os.flush()

        // 3. 读取命令的输出
        val output = inputStream.bufferedReader().readText()
        // destroy() also closes su's streams.
        suProcess.destroy()

        // Keeps the first non-blank output line; for example "1\n" becomes "1" and gives true,
        // while "0" or empty output gives "" or "0" and falls to false.
        val rawStatus = output.trim().split("\n")
            .filter { it.trim().isNotEmpty() }
            .firstOrNull()?.trim() ?: ""

        // 4. 解析结果
        when {
            rawStatus == "1" -> true
            // Also accepts "true" in any letter case.
            rawStatus.lowercase() == "true" -> true
            else -> false
        }
    } catch (e: Exception) {
        isSwitchOn.value
    }
}

/**
 * The switch starts off and is corrected only after su is read, so without root it stays false.
 */
@Composable
fun GeiniyaolBoxApp(
    isDarkTheme: Boolean,
    hasRoot: Boolean,
    rootChecked: Boolean
) {
    // 状态管理:开关初始关闭
    val isSwitchOn = remember { mutableStateOf(false) }
    // 默认为 false，表示动画尚未开始播放
    val isVisible = remember { mutableStateOf(false) }
    // 获取 Context & ContentResolver
    val context = LocalContext.current
    val contentResolver = context.contentResolver
    // su is asked on the IO dispatcher; the result is written back on the main thread.
    val scope = rememberCoroutineScope()

    // Keyed on hasRoot, so it runs again when the probe flips hasRoot to true; with root,
    // isVisible is set only after the read finishes, which delays every animation by the read's
    // duration.
    LaunchedEffect(hasRoot) {
        if (hasRoot) {
            // 只有 Root 授权后才执行读取命令
            delay(100)
            // Passing isSwitchOn supplies the fallback value if su fails.
            isSwitchOn.value = withContext(Dispatchers.IO) { getCurrentTouchEffectStatus(isSwitchOn) }
        }
        // 无论是否 Root，状态都是可见的，等待联动动画的触发
        isVisible.value = true
    }

    // Keyed on hasRoot, so the observer is registered only while root is held and is unregistered
    // when hasRoot changes or the composable leaves composition.
    DisposableEffect(hasRoot) {
        if (hasRoot) {
            // 确保在开始监听前同步开关状态
            scope.launch { isSwitchOn.value = withContext(Dispatchers.IO) { getCurrentTouchEffectStatus(isSwitchOn) } }
            // Bound to the main looper, so onChange runs on the main thread, and so does the
            // coroutine that writes the Compose state.
            val handler = Handler(Looper.getMainLooper())
            // 系统设置变化时同步开关状态
            val observer = object : ContentObserver(handler) {
                // Runs on the main looper, then moves the su read to IO and writes the result back
                // through the remembered scope.
                override fun onChange(selfChange: Boolean, uri: android.net.Uri?) {
                    scope.launch {
                        val systemStatus = withContext(Dispatchers.IO) { getCurrentTouchEffectStatus(isSwitchOn) }
                        // Only a differing value is written, so an unchanged setting leaves the
                        // state untouched.
                        if (isSwitchOn.value != systemStatus) {
                            isSwitchOn.value = systemStatus
                        }
                    }
                }
            }
            // The URI of the same system setting that the su commands read and write.
            val settingKey = Settings.System.getUriFor("show_touches")

            contentResolver.registerContentObserver(
                settingKey,
            /* notifyForDescendants = */ true,
                observer
            )
            onDispose {
                // 当 UI 销毁时，取消注册，避免内存泄漏
                contentResolver.unregisterContentObserver(observer)
            }
        } else onDispose { }
    }

    // 核心 Scaffold 布局
    Scaffold(
        topBar = {
            AnimatedVisibility(
                // 联动启动
                visible = isVisible.value,
                // 进入动画: 垂直滑动 + 淡入
                enter = slideInVertically(
                    // 从屏幕外上方开始
                    initialOffsetY = { -it },
                    animationSpec = tween(durationMillis = 300, delayMillis = 0)
                ) + fadeIn(animationSpec = tween(durationMillis = 300, delayMillis = 0)),
            ) {
                // 顶部标题栏
                with(GeiniyaolTopBarContent(context)) { Content() }
            }
        }
    ) { innerPadding ->
        Column(
            modifier = Modifier.fillMaxSize()
                .padding(innerPadding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Shown only when the check has finished and found no root, so it never flashes during
            // the su prompt.
            AnimatedVisibility(
                // 联动启动
                visible = isVisible.value && rootChecked && !hasRoot,
                // 进入动画：淡入 + 向下滑动 (100ms 延迟)
                enter = fadeIn(animationSpec = tween(durationMillis = 400, delayMillis = 100)) +
                        slideInVertically(
                            animationSpec = tween(durationMillis = 400, delayMillis = 100)
                        )
            ) {
                // 调用无Root卡片组件
                with(RootWarningCardContent(isDarkTheme)) { Content() }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Entrance delays stagger the screen: top bar 0 ms, warning card 100 ms, this card 200
            // ms, the next one 250 ms and the divider 600 ms, each after isVisible turns true.
            AnimatedVisibility(
                // 联动启动
                visible = isVisible.value,
                // 动画延迟 200ms
                enter = fadeIn(animationSpec = tween(durationMillis = 400, delayMillis = 200)) +
                        scaleIn(
                            initialScale = 0.95f,
                            animationSpec = tween(durationMillis = 400, delayMillis = 200)
                        )
            ) {
                // 卡片 1: 系统触摸效果设置
                TouchEffectCard(hasRoot, isSwitchOn)
            }
            AnimatedVisibility(
                // 联动启动
                visible = isVisible.value,
                // 动画延迟 250ms
                enter = fadeIn(animationSpec = tween(durationMillis = 400, delayMillis = 250)) +
                        scaleIn(
                            initialScale = 0.95f,
                            animationSpec = tween(durationMillis = 400, delayMillis = 250)
                        )
            ) {
                // Receives the composition's context, the same one whose contentResolver is
                // observed above.
                ContextInfo(context)
            }
            // 占位符
            Spacer(modifier = Modifier.weight(1f))
            AnimatedVisibility(
                // 联动启动
                visible = isVisible.value,
                // 动画延迟 600ms (在主要内容加载后)
                enter = fadeIn(animationSpec = tween(durationMillis = 400, delayMillis = 600))
            ) {
                // 底部泼金彩绘
                BottomDivider()
            }
        }
    }
}

/**
 * Runs both su calls synchronously on the calling thread, blocking until each su process exits.
 */
internal fun handleSwitchToggle(
    hasRoot: Boolean, isSwitchOn: MutableState<Boolean>, newValue: Boolean) {
    // Without root the switch is left unchanged and only a snackbar is shown.
    if (!hasRoot) {
        SnackbarManager.show("请授权Root权限！", SnackbarDuration.SHORT)
        return
    }
    val success = setSystemTouchEffect(newValue)
    // The setting is read back rather than set to newValue, so the switch reflects what the system
    // actually stored.
    if (success) isSwitchOn.value = getCurrentTouchEffectStatus(isSwitchOn)
    else SnackbarManager.show("执行指令失败。检查Root权限？", SnackbarDuration.SHORT)
}

/**
 * The divider at the foot of the main screen.
 */
@Composable
fun BottomDivider() {
    HorizontalDivider(modifier = Modifier.padding(vertical = 16.dp))
}

/**
 * 尝试设置系统 "show_touches" 设置
 * @param enable True 为开启，False 为关闭
 * @return Boolean 设置是否成功 (true: 成功执行指令, false: 失败)
 */
private fun setSystemTouchEffect(enable: Boolean): Boolean {
    // Any exception, including a failure to start su, returns false.
    return try {
        // 1. 构造命令
        val command = if (enable) {
            "settings put system show_touches 1\n"
        } else {
            "settings put system show_touches 0\n"
        }
        // 2. 执行命令
        val suProcess = Runtime.getRuntime().exec("su")
        // The command and "exit" go through a single stream, and su runs them in order.
        val os = DataOutputStream(suProcess.outputStream)
        // 执行命令
        os.writeBytes(command)
        // 退出 shell
        os.writeBytes("exit\n")
        // Flushing before waitFor delivers the commands; otherwise su would keep waiting for input
        // and waitFor would not return.
        os.flush()
        // 3. 检查退出码
        // 等待命令执行完成
        suProcess.waitFor()
        // A bare "exit" returns the status of the last command, so this code is the status of
        // "settings put".
        val exitCode = suProcess.exitValue()
        // destroy() also closes su's streams.
        suProcess.destroy()

        // For example, enable=true sends "settings put system show_touches 1"; an exit code of 0
        // returns true, and any other code returns false.
        if (exitCode == 0) true
        else {
            // 指令执行但返回非零状态，可能由于 Root 权限不足或修改失败
            false
        }
    } catch (e: Exception) {
        // 捕获执行命令时的异常
        false
    }
}
