package com.bravotix.kiosk

import androidx.compose.runtime.MutableState

/** Click action that stores [value] in [state]; variant 4 selects a settings section. */
class MainActivityKtExternalSyntheticLambda4(
    private val value: Any?,
    private val variant: Int,
    private val state: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = value
    }
}
