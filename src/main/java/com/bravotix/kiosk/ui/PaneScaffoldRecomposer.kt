@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.internal.ComposableLambda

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

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer?, changed: Int) {
        // Setting bit 0 marks the call as forced, so PaneScaffold runs instead of skipping.
        val body: @Composable () -> Unit = {
        PaneScaffold(
            title = title,
            subtitle = subtitle,
            content = content as @Composable ColumnScope.() -> Unit,
        )
        }
        (body as (Composer, Int) -> Unit)(composer!!, updateChangedFlags(flags or 0b0001))
    }

}
