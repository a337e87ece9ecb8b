package com.bravotix.kiosk.ui

import androidx.compose.runtime.MutableState

/** Writes the received text into [state]; [classId] selects which caller it serves. */
class MenuScreenSyntheticLambda11(
    private val state: MutableState<String>,
    private val classId: Int
) : Function1<String, Unit> {

    override fun invoke(text: String) {
        // Every branch does the same thing: the received text replaces the state value entirely.
        when (classId) {
            0 -> {
                state.value = text
            }
            1 -> {
                state.value = text
            }
            else -> {
                state.value = text
            }
        }
    }
}
