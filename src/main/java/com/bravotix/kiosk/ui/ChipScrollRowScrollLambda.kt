/*
 * Suspends the caller's coroutine until the ScrollState finishes animating by one page width,
 * using the shared PagingScrollSpec in both directions.
 */
package com.bravotix.kiosk.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.animateScrollBy
import kotlinx.coroutines.CoroutineScope

// Scrolls the chip row one page back (classId 0) or forward (other ids).
internal class ChipScrollRowScrollLambda(
    private val scroll: ScrollState,
    private val pagePx: Float,
    private val classId: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            0 -> {
                // Negating pagePx scrolls toward the start: pagePx 400 moves the offset back 400
                // pixels.
                scroll.animateScrollBy(-this.pagePx, PagingScrollSpec)
            }

            else -> {
                scroll.animateScrollBy(this.pagePx, PagingScrollSpec)
            }
        }
    }
}
