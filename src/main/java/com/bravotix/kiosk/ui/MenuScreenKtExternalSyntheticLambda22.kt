/*
 * Starts a coroutine on the captured scope that runs ChipScrollRowScrollLambda with the scroll
 * state and amount, passing variant 0 or 1 as that lambda's last argument.
 */
package com.bravotix.kiosk.ui

import androidx.compose.foundation.ScrollState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Launches the chip row scroll coroutine on the captured scope. */
class MenuScreenKtExternalSyntheticLambda22(
    @JvmField val scope: CoroutineScope,
    @JvmField val scrollState: ScrollState,
    @JvmField val amount: Float,
    @JvmField val variant: Int
) : Function0<Any?> {

    /**
     * Returns as soon as launch has been called, without waiting for the scroll to finish. Any
     * variant other than 0 passes 1.
     */
    override fun invoke(): Any? {
        val unit = Unit
        when (variant) {
            0 -> {
                scope.launch(block = ChipScrollRowScrollLambda(scrollState, amount, 0))
                return unit
            }
            else -> {
                scope.launch(block = ChipScrollRowScrollLambda(scrollState, amount, 1))
                return unit
            }
        }
    }
}
