/*
 * Lays out the body of a settings item as a padded column. Its first row holds a squircle icon
 * beside a title and an optional subtitle, and the caller's content slot fills the rest of the
 * column. The item parameters are captured when the object is built and read on each invocation.
 */
package com.bravotix.kiosk.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** Inner content of a settings item (icon + title + subtitle), followed by [content]. */
internal class SettingsItemContent(
    private val content: @Composable ColumnScope.() -> Unit,
    private val icon: ImageVector,
    private val iconColor: Color,
    private val title: String,
    private val subtitle: String?,
) {
    @Composable
    operator fun invoke() {
        // The 20 dp padding surrounds everything. Because content runs in this ColumnScope, the 14
        // dp spacing separates the header row from each child that the slot emits.
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(14.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SquircleIcon(icon, iconColor)
                // Title and subtitle sit 1 dp apart in their own column, which is centred as a
                // block against the icon.
                Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
                    Text(
                        text = title,
                        color = MaterialTheme.colorScheme.onSurface,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.titleMedium,
                    )
                    // A null subtitle emits no Text at all, so no empty line or extra gap is left
                    // under the title.
                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                            style = MaterialTheme.typography.bodySmall,
                        )
                    }
                }
            }
            content()
        }
    }
}
