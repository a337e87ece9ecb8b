package com.bravotix.kiosk.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Marks the menu sync as running, clears the error and starts the sync in [scope]. */
internal class SyncClickHandler(
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val viewModel: KioskViewModel,
    private val context: Context,
    private val resultState: MutableState<String?>,
) : (() -> Unit) {
    override fun invoke() {
        // Loading is set and the error cleared before the launch, so a quick repeat tap already
        // sees loading as true.
        loading.value = true
        errorState.value = null
        scope.launch {
            syncMenu(viewModel, context, resultState, errorState, loading)
        }
    }
}
