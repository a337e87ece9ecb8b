package com.bravotix.kiosk

import androidx.compose.runtime.MutableState

/** Click action on a flag state; variant 7 is "Deactivate This Device", which opens its confirmation. */
class MainActivityStateAction(private val state: MutableState<*>, private val variant: Int) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = true
    }
}
