/*
 * Turns an activation button click into a coroutine: it flags loading and clears the error right
 * on the click, then hands the same shared states to activate so that it can report its result,
 * message, error and loading.
 */
package com.bravotix.kiosk.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Marks activation as running, clears the error and starts the activation in [scope]. */
internal class ActivateClickHandler(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val context: Context,
    private val onSuccess: () -> Unit,
    private val resultState: MutableState<String>,
    private val messageState: MutableState<String>,
) : (() -> Unit) {
    override fun invoke() {
        loading.value = true
        errorState.value = null
        // Both flags are written before launching, so the spinner and the cleared error show even
        // before activate starts running.
        scope.launch {
            activate(context, onSuccess, resultState, messageState, errorState, loading)
        }
    }
}
