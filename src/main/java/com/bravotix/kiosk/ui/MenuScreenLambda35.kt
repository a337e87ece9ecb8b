/*
 * Draws one of three controls, each taking a label string and a click callback: StartOverChip for
 * classId 0, CheckoutButton for 1, and ActivatedContent for any other value. Each receives the
 * same cartLabel and onCheckout. Each uses its own fixed flags and ignores both the changed value
 * given to invoke and the one given to the constructor.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl

/** Recomposes a labelled control: start-over chip, checkout button or activated settings content. */
@Suppress("UNCHECKED_CAST")
class MenuScreenLambda35 : Function2<Any?, Any?, Any?> {
    @JvmField val classId: Int
    @JvmField val cartLabel: String
    @JvmField val onCheckout: Function0<*>

    constructor(cartLabel: String, onCheckout: Function0<*>, changed: Int, classId: Int) {
        this.classId = classId
        this.cartLabel = cartLabel
        this.onCheckout = onCheckout
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val unit = Unit
        val impl = composer as ComposerImpl
        // onCheckout is cast once before the branch, so whichever control is drawn uses it as its
        // click action.
        val onClick = onCheckout as () -> Unit
        when (classId) {
            0 -> {
                val chip: @Composable () -> Unit = { StartOverChip(cartLabel, onClick) }
                (chip as (Composer, Int) -> Unit)(impl, 1)
                return unit
            }
            1 -> {
                val button: @Composable () -> Unit = { CheckoutButton(cartLabel, onClick) }
                (button as (Composer, Int) -> Unit)(impl, 433)
                return unit
            }
            else -> {
                val content: @Composable () -> Unit = { ActivatedContent(cartLabel, onClick) }
                (content as (Composer, Int) -> Unit)(impl, 1)
                return unit
            }
        }
    }
}
