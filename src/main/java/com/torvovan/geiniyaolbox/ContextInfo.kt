/*
 * Draws the notice card as a full-width card with an info icon, a title and a hint line. Clicking
 * it runs the action that OpenNoticeAction builds for the given context. The action is built once
 * per context and handed to the card as its onClick. ScreensTest checks that clicking 公告 on the
 * main screen starts NoticeActivity.
 */
package com.torvovan.geiniyaolbox

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * 公告卡片：点击打开公告页面 (OpenNoticeAction)。
 */
@Composable
fun ContextInfo(context: Context) {
    // Keyed on context, so a new context builds a new action and every other recomposition reuses
    // the same instance as the card's onClick.
    val openNotice = remember(context) { OpenNoticeAction(context) }
    // Shape, container color and 4 dp vertical padding match the touch-effect card, so the two
    // cards stack as a matching list.
    Card(
        onClick = openNotice,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description, so screen readers and tests find the card by
            // the 公告 text beside it.
            Icon(
                Icons.Outlined.Info,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = MaterialTheme.colorScheme.onSurface
            )
            Spacer(modifier = Modifier.width(12.dp))
            // Title above the hint: the 16 sp line is what MainActivityTest looks up, and the 14
            // sp line is secondary text.
            Column {
                Text("公告", color = MaterialTheme.colorScheme.onSurface, fontSize = 16.sp)
                Text(
                    "点击查看使用须知",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    fontSize = 14.sp
                )
            }
        }
    }
}
