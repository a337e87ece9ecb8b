package com.bravotix.kiosk.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable

/**
 * Settings screen parts sharing one click callback, chosen by [kind]:
 * 0 is the top bar with its divider, 1 the activation form, any other value the top bar button.
 */
internal class SettingsScreenContent(
    private val onClick: () -> Unit,
    private val kind: Int,
    @Suppress("UNUSED_PARAMETER") marker: Byte,
) {
    /** Always builds the activation form, whatever [kind] is passed. */
    constructor(onClick: () -> Unit, @Suppress("UNUSED_PARAMETER") kind: Int) : this(onClick, 1, 0)

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // The secondary constructor always passes kind 1, so only the primary constructor can
        // reach the top bar or the button.
        when (kind) {
            0 -> {
                Column {
                    // The title slot builds kind 2, which falls to the button branch and shares
                    // this instance's onClick.
                    TopAppBar(
                        title = { SettingsScreenContent(onClick, 2, 0)() },
                        colors = TopAppBarDefaults.topAppBarColors(
                            containerColor = MaterialTheme.colorScheme.surface,
                        ),
                    )
                    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                }
            }
            1 -> {
                ActivationForm(onClick)
            }
            else -> {
                // Every kind other than 0 or 1, including negatives, ends up here.
                IconButton(
                    onClick = onClick,
                    content = { Icon(Icons.Filled.Close, contentDescription = "Close") },
                )
            }
        }
    }
}
