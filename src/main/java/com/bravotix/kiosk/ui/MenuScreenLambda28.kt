package com.bravotix.kiosk.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier

class MenuScreenLambda28(
    @JvmField val model: KioskViewModel,
    @JvmField val onStartOver: Function1<*, *>,
    @JvmField val modifier: Modifier,
    @JvmField val onCheckout: Function0<*>,
    @JvmField val dirty: Int,
    @JvmField val changed: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(composer: Any?, changedFlags: Any?): Any? {
        val impl = composer as ComposerImpl
        // dirty is ORed with 1 before conversion, so the low bit is always set. changed is
        // forwarded to CartPanel as it is.
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(dirty or 1)
        MenuScreenKt.CartPanel(model, onStartOver, modifier, onCheckout, impl, updateChangedFlags, changed)
        return Unit
    }
}
