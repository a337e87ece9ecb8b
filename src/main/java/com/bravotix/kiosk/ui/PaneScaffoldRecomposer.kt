package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags

/**
 * Re-runs PaneScaffold with the captured arguments when its scope recomposes on its own.
 */
class PaneScaffoldRecomposer(
    val title: String,
    val subtitle: String,
    val content: ComposableLambda,
    val flags: Int,
    val extraFlags: Int,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        // Setting bit 0 marks the call as forced, so PaneScaffold runs instead of skipping.
        SettingsScreenKt.PaneScaffold(
            title = title,
            subtitle = subtitle,
            content = content,
            composer = composer,
            changed = updateChangedFlags(flags or 0b0001),
            changed1 = extraFlags
        )
    }

}
