package com.bravotix.kiosk

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bravotix.kiosk.managers.prefs

/** Variant 2: the confirmed Deactivate clears the license, closes the confirmation and calls [onNext]. */
class MainActivityKtExternalSyntheticLambda6(
    private val context: Context,
    private val onNext: Function0<*>,
    private val state: MutableState<*>,
    private val variant: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // What activation stored: the key and the store it named.
        prefs(context).edit()
            .remove("kiosk.license.key")
            .remove("kiosk.store.id.uuid")
            .remove("kiosk.store.name")
            .apply()
        (state as MutableState<Boolean>).value = false
        onNext()
    }
}
