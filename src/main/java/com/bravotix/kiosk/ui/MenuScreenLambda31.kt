package com.bravotix.kiosk.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.DelayKt
import kotlinx.coroutines.internal.ContextScope

/** Launches a carousel scroll job; [classId] selects the scroll variant passed to the job. */
class MenuScreenLambda31 : Function0<Any?> {
    @JvmField val classId: Int
    @JvmField val scope: ContextScope
    @JvmField val listState: LazyListState
    @JvmField val delta: Float

    constructor(scope: ContextScope, listState: LazyListState, delta: Float, classId: Int) {
        this.classId = classId
        this.scope = scope
        this.listState = listState
        this.delta = delta
    }

    /**
     * The classId values do not map to equal variant numbers: 0 runs 2, 1 runs 3, 2 runs 0, and
     * anything else runs 1. Swapping branches swaps scroll behaviour.
     */
    override fun invoke(): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                // Each call launches a new job in scope without cancelling earlier ones, and it is
                // cancelled together with that scope.
                DelayKt.`launch$default`(scope, null, MenuBookCarouselScrollJob(listState, delta, null, 2), 3)
                return unit
            }
            1 -> {
                DelayKt.`launch$default`(scope, null, MenuBookCarouselScrollJob(listState, delta, null, 3), 3)
                return unit
            }
            2 -> {
                DelayKt.`launch$default`(scope, null, MenuBookCarouselScrollJob(listState, delta, null, 0), 3)
                return unit
            }
            else -> {
                DelayKt.`launch$default`(scope, null, MenuBookCarouselScrollJob(listState, delta, null, 1), 3)
                return unit
            }
        }
    }
}
