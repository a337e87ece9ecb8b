package com.bravotix.kiosk.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.ocinfosys.bravotix.kiosk.R

val BrandNavy = Color(0xFF1C2C4D)

/** Shown for the first 1.2 s while the cached menu loads: the brand logo on navy. */
@Composable
fun LaunchScreen() {
    Surface(Modifier.fillMaxSize(), color = BrandNavy) {
        Box(contentAlignment = Alignment.Center) {
            Image(
                painter = painterResource(R.drawable.hlogo_484x100),
                contentDescription = null,
                modifier = Modifier.width(320.dp)
            )
        }
    }
}
