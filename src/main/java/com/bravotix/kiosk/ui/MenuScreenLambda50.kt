/*
 * A graphics layer block that sets scaleX and scaleY together: 1.15 when enlarged is true,
 * otherwise 1. Both classId branches do the same, so classId does not change the scale.
 */
package com.bravotix.kiosk.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

/** Scales a graphics layer up to 1.15 when [enlarged] is set, otherwise keeps it at 1. */
class MenuScreenLambda50 : Function1<Any?, Any?> {
    @JvmField val classId: Int
    @JvmField val enlarged: Boolean

    constructor(classId: Int, enlarged: Boolean) {
        this.classId = classId
        this.enlarged = enlarged
    }

    override fun invoke(layer: Any?): Any? {
        val unit = Unit
        // Both axes get a value on every call, so a layer whose enlarged flag turns false goes
        // back to scale 1 instead of keeping 1.15.
        var boxScale = 1.0f
        val graphicsLayer = layer as GraphicsLayerScope
        when (classId) {
            0 -> {
                if (enlarged) {
                    boxScale = 1.15f
                }
                graphicsLayer.scaleX = boxScale
                graphicsLayer.scaleY = boxScale
                return unit
            }
            else -> {
                if (enlarged) {
                    boxScale = 1.15f
                }
                graphicsLayer.scaleX = boxScale
                graphicsLayer.scaleY = boxScale
                return unit
            }
        }
    }
}
