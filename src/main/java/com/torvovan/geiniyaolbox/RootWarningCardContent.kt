/*
 * Draws a full-width clickable card stating that root access is required. Tapping it only posts a
 * short snackbar prompt and does not request anything itself. The isDarkTheme flag, fixed at
 * construction, picks every color. In dark theme the card uses the scheme's errorContainer and
 * onErrorContainer pair; otherwise it uses a fixed literal background with white foreground. The
 * layout is a row holding a warning icon, a gap, and a column with a bold title above a smaller
 * description.
 */
package com.torvovan.geiniyaolbox

import androidx.compose.animation.AnimatedVisibilityScope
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
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.torvovan.geiniyaolbox.ui.common.SnackbarDuration
import com.torvovan.geiniyaolbox.ui.common.SnackbarManager

/**
 * isDarkTheme is a val, so a new instance is needed before the card can follow a theme change.
 */
class RootWarningCardContent(
    private val isDarkTheme: Boolean
) {
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // The whole card is the click target, and the click result is the same message whatever
        // the theme.
        Card(
            onClick = {
                SnackbarManager.show(
                    "未被授予Root权限。请授予？",
                    SnackbarDuration.SHORT
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 0.dp, vertical = 8.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = if (isDarkTheme) {
                    // Dark theme takes the container color from the current MaterialTheme, so it
                    // follows the active scheme.
                    MaterialTheme.colorScheme.errorContainer
                } else {
                    // Light theme ignores the scheme and uses this literal color, which must
                    // contrast with the white content below.
                    Color(0xFFBA1A1A)
                }
            ),
            elevation = CardDefaults.cardElevation(
                defaultElevation = 4.dp
            )
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null contentDescription makes the icon decorative to accessibility services;
                // the two texts carry the meaning.
                Icon(
                    imageVector = Icons.Default.Warning,
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (isDarkTheme) {
                        MaterialTheme.colorScheme.onErrorContainer
                    } else {
                        Color.White
                    }
                )
                // A 12dp gap between the 20dp icon and the text column.
                Spacer(modifier = Modifier.width(12.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "需要Root权限",
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                        color = if (isDarkTheme) {
                            MaterialTheme.colorScheme.onErrorContainer
                        } else {
                            Color.White
                        }
                    )
                    // The description reuses the title's foreground color at alpha 0.8, so white
                    // becomes 80% opacity and reads as secondary. The 4dp top padding separates it
                    // from the title.
                    Text(
                        text = "此应用需要Root权限才能运行。",
                        fontSize = 14.sp,
                        color = (if (isDarkTheme) {
                            MaterialTheme.colorScheme.onErrorContainer
                        } else {
                            Color.White
                        }).copy(alpha = 0.8f),
                        modifier = Modifier.padding(top = 4.dp)
                    )
                }
            }
        }
    }
}
