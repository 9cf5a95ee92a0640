/*
 * Wraps Compose AnimatedVisibility in fixed enter and exit pairs so that screens can show or hide
 * content with a consistent motion, plus a Modifier extension that animates size changes. Each
 * wrapper takes a visibility flag and content, and AnimatedVisibility keeps the content composed
 * until its exit animation finishes. The float animations take their timing from
 * AnimationDefaults.defaultTweenSpec and the slides from defaultIntOffsetTweenSpec, while the
 * list-item variant builds its own 300 ms tweens.
 */
package com.torvovan.geiniyaolbox.ui.animations

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * 共享动画包装函数
 * 用于包装可见性组件，提供统一的进入/退出动画效果
 */
@Composable
fun AnimatedVisibilityFade(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    // Only opacity changes here; nothing moves, and the content keeps its layout size while it
    // fades.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = AnimationDefaults.defaultTweenSpec),
        exit = fadeOut(animationSpec = AnimationDefaults.defaultTweenSpec)
    ) {
        content()
    }
}

/**
 * 列表项淡入动画包装
 * 支持延迟动画效果
 */
@Composable
fun AnimatedVisibilityListItem(
    visible: Boolean,
    index: Int = 0,
    content: @Composable () -> Unit
) {
    // The delay grows by 50 ms per position, so index 0 starts at once and index 4 waits 200 ms,
    // which makes a list appear one item after another.
    val delayMillis = index * 50

    // The fade and the slide combined with + run together with the same delay, and the item rises
    // from a quarter of its height below (an 80 px item starts 20 px lower). Exit has no delay, so
    // every item leaves at the same time.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(
            animationSpec = tween(
                durationMillis = 300,
                delayMillis = delayMillis,
                easing = FastOutSlowInEasing
            )
        ) + slideInVertically(
            animationSpec = tween(
                durationMillis = 300,
                delayMillis = delayMillis,
                easing = FastOutSlowInEasing
            ),
            initialOffsetY = { it / 4 }
        ),
        exit = fadeOut(
            animationSpec = tween(
                durationMillis = 300,
                easing = FastOutSlowInEasing
            )
        ) + slideOutVertically(
            animationSpec = tween(
                durationMillis = 300,
                easing = FastOutSlowInEasing
            ),
            targetOffsetY = { it / 4 }
        )
    ) {
        content()
    }
}

/**
 * 缩放动画包装
 */
@Composable
fun AnimatedVisibilityScale(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    // The content grows from the scale factor that scaleIn starts at by default and shrinks back
    // to the scaleOut target on exit.
    AnimatedVisibility(
        visible = visible,
        enter = scaleIn(animationSpec = AnimationDefaults.defaultTweenSpec),
        exit = scaleOut(animationSpec = AnimationDefaults.defaultTweenSpec)
    ) {
        content()
    }
}

/**
 * 滑动进入/退出动画包装（水平方向）
 */
@Composable
fun AnimatedVisibilitySlideHorizontal(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    // Slides animate an IntOffset and need a spec of that type, so they use their own spec while
    // the fade uses the float one.
    // Items enter from half their width to the right and leave to the same side.
    AnimatedVisibility(
        visible = visible,
        enter = slideInHorizontally(
            animationSpec = AnimationDefaults.defaultIntOffsetTweenSpec,
            initialOffsetX = { it / 2 }
        ) + fadeIn(animationSpec = AnimationDefaults.defaultTweenSpec),
        exit = slideOutHorizontally(
            animationSpec = AnimationDefaults.defaultIntOffsetTweenSpec,
            targetOffsetX = { it / 2 }
        ) + fadeOut(animationSpec = AnimationDefaults.defaultTweenSpec)
    ) {
        content()
    }
}

/**
 * 滑动进入/退出动画包装（垂直方向）
 */
@Composable
fun AnimatedVisibilitySlideVertical(
    visible: Boolean,
    content: @Composable () -> Unit
) {
    // A positive Y offset points down, so items rise from half their height below and sink back
    // the same way.
    AnimatedVisibility(
        visible = visible,
        enter = slideInVertically(
            animationSpec = AnimationDefaults.defaultIntOffsetTweenSpec,
            initialOffsetY = { it / 2 }
        ) + fadeIn(animationSpec = AnimationDefaults.defaultTweenSpec),
        exit = slideOutVertically(
            animationSpec = AnimationDefaults.defaultIntOffsetTweenSpec,
            targetOffsetY = { it / 2 }
        ) + fadeOut(animationSpec = AnimationDefaults.defaultTweenSpec)
    ) {
        content()
    }
}

/**
 * 内容尺寸变化动画扩展函数（用于Modifier）
 * visible 参数当前未使用
 */
fun Modifier.fadeInAnimation(
    visible: Boolean,
    durationMillis: Int = 300
): Modifier {
    // Because then() appends the size animation after the receiver's modifiers, where it sits in
    // the chain decides which size changes it smooths.
    return this.then(
        Modifier.animateContentSize(
            animationSpec = tween(
                durationMillis = durationMillis
            )
        )
    )
}
