/*
 * Paints a kiosk backdrop into a caller's BoxWithConstraints: a radial gradient fills the box,
 * then a large faded logo is drawn over it. Sizes come from the scope's max constraints, in pixels
 * for the gradient and in dp for the logo, so both layers rescale with the box.
 */
package com.bravotix.kiosk.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.ocinfosys.bravotix.kiosk.R

import kotlin.math.max

internal class KioskBackgroundLambda(
    private val color: Color,
    private val dimmed: Boolean
) {
    @Composable
    operator fun invoke(
        BoxWithConstraints: BoxWithConstraintsScope
    ) {
        val thisDensity = LocalDensity.current
        // The gradient's center and radius are in pixels. For example, a 540 by 960 dp box at
        // density 2 gives 1080 by 1920 px.
        val boxExtent = with(thisDensity) { BoxWithConstraints.maxWidth.toPx() }
        val boxHeight = with(thisDensity) { BoxWithConstraints.maxHeight.toPx() }
        val exactFillBoundsModifier = Modifier.fillMaxSize()
        val gradientProperties = arrayOf(Color.Transparent, color)
        val colorStopList = listOf(*gradientProperties)
        val centerOffset = Offset(boxExtent / 2f, boxHeight / 2f)
        // The radius is 0.9 of the longer side, which is 1728 px here. The corners lie about 1101
        // px from the center, so they reach roughly 64 percent of the color.
        val outerCircleRadius = max(boxExtent, boxHeight) * 0.9f
        // This box is emitted first so that the logo, emitted later in the same box, draws on top
        // of it.
        Box(
            exactFillBoundsModifier.background(
                brush = Brush.radialGradient(
                    colors = colorStopList,
                    center = centerOffset,
                    radius = outerCircleRadius
                )
            )
        )

        // Oversized, faded and blurred logo pushed partly past the bottom-end corner
        val logoBgSize =
            (if (BoxWithConstraints.maxWidth < BoxWithConstraints.maxHeight) BoxWithConstraints.maxHeight else BoxWithConstraints.maxWidth).value * 1.05f
        val logoBgResId = painterResource(id = R.drawable.logo_background)
        val logoAlpha = (if (dimmed) 0.1f else 0.13f)
        // In the example the logo is 1008 dp square, aligned to the bottom end, then shifted 108
        // dp right and 230.4 dp down. Align only works if the scope belongs to a Box.
        Image(
            painter = logoBgResId, modifier = with(BoxWithConstraints) { Modifier.align(Alignment.BottomEnd) }
                .size(logoBgSize.dp)
                .offset(
                    x = BoxWithConstraints.maxWidth * 0.2f,
                    y = BoxWithConstraints.maxHeight * 0.24f
                )
                .graphicsLayer(
                    rotationZ = 0f
                )
                .alpha(alpha = logoAlpha).blur(10.dp),
            contentDescription = null,
            contentScale = ContentScale.Fit
        )
    }
}
