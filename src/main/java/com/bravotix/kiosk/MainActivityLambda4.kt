package com.bravotix.kiosk

import android.content.Context
import androidx.compose.runtime.MutableState
import com.bravotix.kiosk.update.AppUpdater

/** Variant 5: the install prompt's Open Settings closes the prompt and opens the install-permission setting. */
class MainActivityLambda4(
    private val context: Context,
    private val variant: Int,
    private val state: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Boolean>).value = false
        AppUpdater.openInstallPermissionSettings(context)
    }
}
