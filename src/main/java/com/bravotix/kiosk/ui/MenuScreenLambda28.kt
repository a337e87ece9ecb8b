@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.bravotix.kiosk.data.models.OrderItem

@Suppress("UNCHECKED_CAST")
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
        // dirty is ORed with 1, so the low bit is always set. The default mask changed has no
        // form in a source call: all four arguments are passed.
        val panel: @Composable () -> Unit = {
            CartPanel(model, onStartOver as (OrderItem) -> Unit, modifier, onCheckout as () -> Unit)
        }
        (panel as (Composer, Int) -> Unit)(impl, updateChangedFlags(dirty or 1))
        return Unit
    }
}
