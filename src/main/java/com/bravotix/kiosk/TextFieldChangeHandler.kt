package com.bravotix.kiosk

import androidx.compose.runtime.MutableState

/** License key typing: keeps letters and digits in upper case (the field adds the dashes) and clears the error. */
class TextFieldChangeHandler(
    private val keyState: MutableState<String>,
    private val errorState: MutableState<String?>,
) : (String) -> Unit {
    override fun invoke(text: String) {
        keyState.value = text.filter { it.isLetterOrDigit() }.uppercase()
        errorState.value = null
    }
}
