package com.bravotix.kiosk.ui

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

// Scrolls the menu book carousel one page back (classId 0 and 2) or forward (other ids).
internal class MenuBookCarouselScrollLambda(
    private val listState: LazyListState,
    private val pagePx: Float,
    private val classId: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * This suspends until the animation finishes. Cancelling the calling scope stops the scroll
     * partway.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (classId) {
            // Ids 0 and 2 share the backward scroll by the negated pagePx.
            0, 2 ->
                listState.animateScrollBy(-pagePx, PagingScrollSpec)
            else -> listState.animateScrollBy(pagePx, PagingScrollSpec)
        }

    }
}
