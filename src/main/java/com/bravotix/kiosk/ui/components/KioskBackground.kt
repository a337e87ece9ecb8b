package com.bravotix.kiosk.ui.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** The menu's backdrop: a faint radial tint of [color] toward the edges and the faded logo. */
@Composable
fun KioskBackground(color: Color = MaterialTheme.colorScheme.primary.copy(alpha = 0.08f), dimmed: Boolean = false) {
    BoxWithConstraints(Modifier.fillMaxSize()) {
        KioskBackgroundLambda(color, dimmed)(this)
    }
}
