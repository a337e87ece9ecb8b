@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Re-runs HelperText with the captured text and error flag on recomposition.
 */
class HelperTextRecomposer(
        val text: String,
        val isError: Boolean,
        val flags: Int,
        val extraFlags: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        // Bit 0 forces the call, so HelperText cannot skip.
        val body: @Composable () -> Unit = {
        HelperText(
            text = text,
            isError = isError,
        )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer!!, updateChangedFlags(flags or 0b0001))
    }

}
