package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable

// Re-enters the license pane with the same arguments.
@Composable
internal fun LicensePaneHost(paneState: Int, onChanged: () -> Unit) {
    // Both arguments pass through unchanged; this host adds no state or layout.
    LicensePane(paneState, onChanged)
}
