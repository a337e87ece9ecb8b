/*
 * Draws the inner label of the activate or sync button from one loading flag. While the flag is
 * true it puts a small spinner and a gap before a progress label; otherwise it shows only the idle
 * label. Reading state.value during composition makes this content recompose whenever the flag
 * changes.
 */
package com.bravotix.kiosk.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Button inner content: spinner + label. [kind] 0 is the activate button, any other value the sync button. */
internal class ButtonLabelContent(
    private val state: MutableState<Boolean>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        val loading = state

        // Only 0 selects the activate texts. For example, kind 1 and kind -1 both give "Sync Menu"
        // and "Syncing…".
        when (kind) {
            0 -> {
                if (loading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        strokeWidth = 2.dp,
                    )
                    // The 8 dp gap exists only together with the spinner, so the idle label is not
                    // pushed to the side.
                    Spacer(Modifier.width(8.dp))
                }
                val label: String = if (loading.value) "Activating\u2026" else "Activate"
                Text(label)
            }

            else -> {
                if (loading.value) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(18.dp),
                        strokeWidth = 2.dp,
                    )
                    Spacer(Modifier.width(8.dp))
                }
                val label: String = if (loading.value) "Syncing\u2026" else "Sync Menu"
                Text(label)
            }
        }
    }
}
