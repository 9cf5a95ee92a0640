package com.torvovan.geiniyaolbox.ui.animations

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween
import androidx.compose.ui.unit.IntOffset

/**
 * Animation defaults
 */
object AnimationDefaults {
    
    /** Default animation duration (milliseconds) */
    const val defaultDuration = 300

    /** Default tween specification */
    val defaultTweenSpec: TweenSpec<Float> = tween(
        durationMillis = defaultDuration,
        delayMillis = 0,
        easing = FastOutSlowInEasing
    )
    
    /** Default int offset tween specification */
    val defaultIntOffsetTweenSpec: TweenSpec<IntOffset> = tween(
        durationMillis = defaultDuration,
        delayMillis = 0,
        easing = FastOutSlowInEasing
    )
}
