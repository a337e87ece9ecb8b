/*
 * Paints a drop shadow outside a rounded rectangle the size of the drawing area, for use through
 * drawBehind. Each draw builds the rounded outline, clips it away, and draws a blurred copy
 * shifted down on the native canvas. It then restores the canvas state in a finally block, so the
 * state is restored even if drawing throws.
 */
package com.bravotix.kiosk.ui.components

import android.graphics.BlurMaskFilter
import android.graphics.Paint

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp

/**
 * Draws the rounded shape shifted down by `offset` and blurred. It is clipped to the component's
 * outside, so only the part beyond its own rounded bounds is painted.
 */
internal class OuterShadowDraw(
    private val cornerRadius: Dp,
    private val offset: Dp,
    private val alpha: Float,
    private val blurRadius: Dp,
    private val color: Color
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // One radius serves both the clip outline and the shadow shape, so their corners line up.
        val thisCorner = with(drawScope) { cornerRadius.toPx() }
        val path = Path().apply {
            addRoundRect(
                RoundRect(
                    left = 0f,
                    top = 0f,
                    right = drawScope.size.width,
                    bottom = drawScope.size.height,
                    cornerRadius = CornerRadius(x = thisCorner, y = thisCorner)
                )
            )
        }
        val paintStorage = drawScope.drawContext.size
        drawScope.drawContext.canvas.save()
        try {
            // Difference keeps only the pixels outside the outline, so the shadow never darkens
            // the component's own area.
            drawScope.drawContext.canvas.clipPath(path, ClipOp.Difference)
            // With a 200 by 100 px area and an 8 px offset, the shape spans 8 to 108 px
            // vertically. Only an 8 px strip below the component, plus blur spill on the sides,
            // stays visible.
            drawScope.drawContext.canvas.nativeCanvas.drawRoundRect(
                0f, with(drawScope) { offset.toPx() },
                drawScope.size.width,
                drawScope.size.height + with(drawScope) { offset.toPx() },
                thisCorner,
                thisCorner,
                Paint().apply {
                    isAntiAlias = true
                    // The alpha argument replaces the color's own alpha rather than scaling it.
                    color = this@OuterShadowDraw.color
                        .copy(
                            alpha = this@OuterShadowDraw.alpha
                        )
                        .toArgb()

                    maskFilter = BlurMaskFilter(
                        with(drawScope) { blurRadius.toPx() },
                        BlurMaskFilter.Blur.NORMAL
                    )

                }
            )

        } finally {
            // Restore pairs with the save above, so the clip does not leak into content drawn
            // after the shadow.
            drawScope.drawContext.canvas.restore()
            drawScope.drawContext.size = paintStorage
        }
    }
}

/** A soft shadow of the rounded shape, drawn behind the content. */
fun Modifier.outerShadow(cornerRadius: Dp, blurRadius: Dp, offset: Dp, alpha: Float, color: Color): Modifier =
    drawBehind(OuterShadowDraw(cornerRadius, offset, alpha, blurRadius, color))
