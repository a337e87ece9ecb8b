package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable

// Re-enters a sidebar row with the same arguments.
@Composable
internal fun SidebarRowHost(section: SettingsSection, selected: Boolean, onClick: () -> Unit) {
    // All three arguments pass through unchanged; the caller owns selection.
    SidebarRow(section, selected, onClick)
}
