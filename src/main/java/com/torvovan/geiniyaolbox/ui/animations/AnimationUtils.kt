/*
 * Animation helpers: the enabled check and playAnimation never gate anything, while
 * animateVisibility fades a View's alpha and switches its visibility at the matching end of the
 * fade.
 */
package com.torvovan.geiniyaolbox.ui.animations

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

/**
 * Get animations enabled state (always true)
 */
fun getAnimationsEnabled(): Boolean {
    return true
}

/**
 * Animation execution (always executes the block)
 */
fun playAnimation(block: () -> Unit) {
    block()
}

/**
 * Visibility animation for View
 */
fun View.animateVisibility(visible: Boolean, duration: Long = 300) {
    // Always animate
    this.animate()
        .alpha(if (visible) 1f else 0f)
        .setDuration(duration)
        .setListener(object : AnimatorListenerAdapter() {
            // Hiding waits until the fade-out ends; INVISIBLE keeps the view's layout space.
            override fun onAnimationEnd(animation: Animator) {
                if (!visible) this@animateVisibility.visibility = View.INVISIBLE
            }
            // Showing happens at the start so the fade-in can be seen.
            override fun onAnimationStart(animation: Animator) {
                if (visible) this@animateVisibility.visibility = View.VISIBLE
            }
        })
        .start()
}
