/*
 * Composable body with three uses, chosen by variant: the cart panel with a cached close handler,
 * the cart summary bar, and a text button whose click handler is built from a context, a callback
 * and a state. Cached handlers live in the composer's remembered slot. Each branch reads
 * rememberedValue and stores a new handler only when the slot is empty or a key has changed.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.bravotix.kiosk.data.models.OrderItem
import com.bravotix.kiosk.MainActivityKtExternalSyntheticLambda3
import com.bravotix.kiosk.MainActivityKtExternalSyntheticLambda6

/**
 * Variant 0 shows the cart panel, variant 1 the cart summary bar and any other variant
 * a text button that runs the captured action.
 */
@Suppress("UNCHECKED_CAST")
class MenuScreenKtExternalSyntheticLambda19 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Any value other than 0 or 1 takes the button branch.
     */
    @JvmField val variant: Int
    /**
     * How owner, handler and extra are used depends on variant. For 0 they are the model, the
     * checkout callback and the cart-open state. For 1 they are the model, the strings and the
     * open callback. Otherwise they are the context, the next callback and the timeout state.
     */
    @JvmField val owner: Any?
    @JvmField val handler: Any?
    @JvmField val extra: Any?

    constructor(model: KioskViewModel, strings: KioskUiStrings, onOpen: Function0<*>, flags: Int) {
        // This constructor always selects variant 1, matching the casts in that branch.
        this.variant = 1
        this.owner = model
        this.handler = strings
        this.extra = onOpen
    }

    /**
     * The variant is stored as given. owner and extra must fit the casts of the branch that the
     * variant selects.
     */
    constructor(owner: Any?, function: Function<*>, state: MutableState<*>, variant: Int) {
        this.variant = variant
        this.owner = owner
        this.handler = function
        this.extra = state
    }

    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        val emptyMarker = Composer.Companion.Empty
        val unit = Unit
        when (variant) {
            0 -> {
                val model = owner as KioskViewModel
                val onCheckout = handler as Function1<*, *>
                val cartOpen = extra as MutableState<*>
                val composer = composerArg as ComposerImpl
                // Skipping happens only when flagsArg and 3 equals 2 and the composer is skipping.
                if (((flagsArg as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    var onClose = composer.rememberedValue()
                    // The close handler is built once per slot with no key, and it captures the
                    // cart-open state.
                    if (onClose === emptyMarker) {
                        onClose = MainActivityKtExternalSyntheticLambda3(cartOpen, 4)
                        composer.updateRememberedValue(onClose)
                    }
                    // The panel runs through a composable lambda given this composer.
                    val panel: @Composable () -> Unit = {
                        CartPanel(model, onCheckout as (OrderItem) -> Unit, Modifier.fillMaxWidth(), onClose as () -> Unit)
                    }
                    (panel as (Composer, Int) -> Unit)(composer, 0)
                }
                return unit
            }
            1 -> {
                val model = owner as KioskViewModel
                val strings = handler as KioskUiStrings
                val onOpen = extra as Function0<*>
                val composer = composerArg as ComposerImpl
                // This branch has no skip test, so the summary bar is composed on every call and
                // receives the fixed value 385 as its flags.
                val bar: @Composable () -> Unit = { CartSummaryBar(model, strings, onOpen as () -> Unit) }
                (bar as (Composer, Int) -> Unit)(composer, 385)
                return unit
            }
            else -> {
                val context = owner as Context
                val onNext = handler as Function0<*>
                val showTimeout = extra as MutableState<*>
                val composer = composerArg as ComposerImpl
                if (((flagsArg as Int) and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The handler is rebuilt when the context instance or onNext has changed, or
                    // when the slot is empty. Both checks always run because or does not
                    // short-circuit, which keeps both change slots in step.
                    val changedInstance = composer.changedInstance(context) or composer.changed(onNext)
                    var onClick = composer.rememberedValue()
                    if (changedInstance || onClick === emptyMarker) {
                        onClick = MainActivityKtExternalSyntheticLambda6(context, onNext, showTimeout, 2)
                        composer.updateRememberedValue(onClick)
                    }
                    // The button's content is a fixed singleton composable, so only the click
                    // handler varies between calls.
                    val button: @Composable () -> Unit = {
                        TextButton(onClick as () -> Unit,
                            content = `ComposableSingletons$SettingsScreenKt$$ExternalSyntheticLambda4`(1) as @Composable RowScope.() -> Unit)
                    }
                    (button as (Composer, Int) -> Unit)(composer, 0)
                }
                return unit
            }
        }
    }
}
