package com.bravotix.kiosk.ui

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
        SettingsScreenKt.HelperText(
            text = text,
            isError = isError,
            composer = composer,
            changed = updateChangedFlags(flags or 0b0001),
            changed1 = extraFlags
        )
    }

}
