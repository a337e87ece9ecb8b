/*
 * Recomposes a CountBadge for the captured count. The changed values given to the constructor and
 * to invoke are not used.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

class MenuScreenLambda48 : Function2<Any?, Any?, Any?> {
    @JvmField val classId: Int
    /**
     * count is the only value the badge receives. Zero or negative values are passed as they are.
     */
    @JvmField val count: Int

    constructor(count: Int, changed: Int, classId: Int) {
        this.classId = classId
        this.count = count
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val unit = Unit
        // composer must be a ComposerImpl or the cast throws.
        val impl = composer as ComposerImpl
        val content: @Composable () -> Unit = { CountBadge(count) }
        // Both branches are the same, with fixed flags.
        when (classId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(impl, 1)
                return unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (content as (Composer, Int) -> Unit)(impl, 1)
                return unit
            }
        }
    }
}
