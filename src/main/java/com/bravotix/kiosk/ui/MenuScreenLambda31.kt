/*
 * Holds a coroutine scope, a lazy list state and a scroll delta, and on each invoke launches one
 * MenuBookCarouselScrollLambda job in that scope without waiting for it. The variant passed to the
 * job is not classId itself: 0 gives 2, 1 gives 3 and 2 gives 0. Every call starts a new job, and
 * nothing here cancels earlier ones.
 */
package com.bravotix.kiosk.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches a carousel scroll job; [classId] selects the scroll variant passed to the job. */
class MenuScreenLambda31 : Function0<Any?> {
    @JvmField val classId: Int
    @JvmField val scope: CoroutineScope
    @JvmField val listState: LazyListState
    @JvmField val delta: Float

    constructor(scope: CoroutineScope, listState: LazyListState, delta: Float, classId: Int) {
        this.classId = classId
        this.scope = scope
        this.listState = listState
        this.delta = delta
    }

    override fun invoke(): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                scope.launch(block = MenuBookCarouselScrollLambda(listState, delta, 2))
                return unit
            }
            1 -> {
                scope.launch(block = MenuBookCarouselScrollLambda(listState, delta, 3))
                return unit
            }
            2 -> {
                scope.launch(block = MenuBookCarouselScrollLambda(listState, delta, 0))
                return unit
            }
            else -> {
                scope.launch(block = MenuBookCarouselScrollLambda(listState, delta, 1))
                return unit
            }
        }
    }
}
