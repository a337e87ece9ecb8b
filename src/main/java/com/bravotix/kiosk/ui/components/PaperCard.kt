package com.bravotix.kiosk.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** A warm paper surface with a soft shadow, rounded by [corner]; the cart panel and summary bar sit on it. */
fun Modifier.paperCard(corner: Dp): Modifier = composed {
    // Same paper colours as the cart sheet.
    val paper = if (isSystemInDarkTheme()) Color(0xFF2C2A26) else Color(0xFFFDFBF5)
    outerShadow(corner, 12.dp, 4.dp, 0.12f, Color.Black)
        .clip(RoundedCornerShape(corner))
        .background(paper)
}

/** A category pill; the selected one is filled with the primary colour. */
@Composable
fun PillChip(label: String, selected: Boolean, onClick: () -> Unit, modifier: Modifier? = null, enabled: Boolean = true) {
    val primary = MaterialTheme.colorScheme.primary
    Text(
        label,
        modifier = (modifier ?: Modifier)
            .outerShadow(20.dp, if (selected) 10.dp else 4.dp, 2.dp, if (selected) 0.28f else 0.1f, if (selected) primary else Color.Black)
            .clip(CircleShape)
            .background(if (selected) primary else MaterialTheme.colorScheme.surface)
            .clickable(enabled = enabled, onClick = onClick)
            .padding(horizontal = 18.dp, vertical = 10.dp),
        color = if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
        fontSize = 16.sp,
        fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Medium,
        maxLines = 1,
    )
}
