/*
 * Draws a settings card for the system touch effect, with an icon, a title, an animated status
 * line and a switch, all bound to one shared MutableState. Tapping the card and moving the switch
 * both go to handleSwitchToggle with the state and the requested value, but only when hasRoot is
 * true. Without root, the card is drawn at half alpha with no elevation, the switch is disabled
 * and the status shows a fixed message. As an extension on AnimatedVisibilityScope, it can only be
 * called inside such a scope.
 */
package com.torvovan.geiniyaolbox

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.TouchApp
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 触摸特效设置卡片组件
 * 
 * 显示和管理系统触摸特效的开关状态。
 * 
 * @param hasRoot 设备是否已Root
 * @param switchState 特效开关状态
 */
@Composable
fun AnimatedVisibilityScope.TouchEffectCard(hasRoot: Boolean, switchState: MutableState<Boolean>) {
    // A card tap asks for the opposite of the current value, so false requests true. The hasRoot
    // guard makes taps do nothing without root, even though onClick is always set.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .alpha(if (hasRoot) 1f else 0.5f),
        onClick = {
            if (hasRoot) handleSwitchToggle(hasRoot, switchState, !switchState.value)
        },
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = if (hasRoot) 2.dp else 0.dp
        )
    ) {
        // SpaceBetween pushes the switch to the right edge, with the text group on the left.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the icon and text all leftover width, so a long status line cannot
            // squeeze the switch.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The card's alpha modifier already halves everything, so this extra 0.5 tint
                // leaves the icon at about 0.25 opacity without root.
                Icon(
                    Icons.Outlined.TouchApp,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurface.copy(alpha = if (hasRoot) 1f else 0.5f)
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    Text(
                        "系统触摸特效", 
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = if (hasRoot) 1f else 0.5f), 
                        fontSize = 16.sp
                    )
                    // AnimatedContent 文本切换动画
                    AnimatedContent(
                        targetState = switchState.value,
                        transitionSpec = {
                            (fadeIn(animationSpec = tween(300)) togetherWith
                                fadeOut(animationSpec = tween(300)))
                        },
                        label = "touch_effect_status"
                    ) { targetValue ->
                        Text(
                            if (hasRoot) {
                                // This reads targetValue, not switchState.value, so during the 300
                                // ms crossfade the outgoing and incoming texts each show their own
                                // state.
                                if (targetValue) "触摸特效已启用！" else "触摸特效已禁用。"
                            } else {
                                "无法获取状态"
                            },
                            color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = if (hasRoot) 1f else 0.5f),
                            fontSize = 14.sp
                        )
                    }
                }
            }
            // The switch passes the requested value as it is instead of negating it. Setting
            // enabled = hasRoot already blocks input, and the lambda guard repeats that check.
            Switch(
                checked = switchState.value,
                onCheckedChange = { enabled ->
                    if (hasRoot) handleSwitchToggle(hasRoot, switchState, enabled)
                },
                enabled = hasRoot
            )
        }
    }
}
