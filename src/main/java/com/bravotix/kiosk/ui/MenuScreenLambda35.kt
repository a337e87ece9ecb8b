package com.bravotix.kiosk.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

/** Recomposes a labelled control: start-over chip, checkout button or activated settings content. */
class MenuScreenLambda35 : Function2<Any?, Any?, Any?> {
    @JvmField val classId: Int
    @JvmField val cartLabel: String
    @JvmField val onCheckout: Function0<*>

    /**
     * changed is dropped, and each branch passes its own fixed flags.
     */
    constructor(cartLabel: String, onCheckout: Function0<*>, changed: Int, classId: Int) {
        this.classId = classId
        this.cartLabel = cartLabel
        this.onCheckout = onCheckout
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val unit = Unit
        val impl = composer as ComposerImpl
        // Only the checkout button gets 433; the other two branches pass 1.
        when (classId) {
            0 -> {
                MenuScreenKt.StartOverChip(cartLabel, onCheckout, impl, AnchoredGroupPath.updateChangedFlags(1))
                return unit
            }
            1 -> {
                MenuScreenKt.CheckoutButton(cartLabel, onCheckout, impl, AnchoredGroupPath.updateChangedFlags(433))
                return unit
            }
            else -> {
                // Every classId other than 0 and 1 ends here, and ActivatedContent receives the
                // same two fields.
                SettingsScreenKt.ActivatedContent(cartLabel, onCheckout, impl, AnchoredGroupPath.updateChangedFlags(1))
                return unit
            }
        }
    }
}
