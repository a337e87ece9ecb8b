package com.bravotix.kiosk

import androidx.compose.runtime.MutableState

/** Click action on a state: variant 4 closes the cart sheet, variant 8 bumps the license pane's refresh count. */
class MainActivityKtExternalSyntheticLambda3(private val state: MutableState<*>, private val variant: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val target = state as MutableState<Any?>
        when (variant) {
            4 -> target.value = false
            else -> target.value = (target.value as Number).toInt() + 1
        }
    }
}
