package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable

// Re-enters the languages pane with the same view model.
@Composable
internal fun LanguagesPaneHost(model: KioskViewModel) {
    // No state of its own; it forwards the model to the pane unchanged.
    LanguagesPane(model)
}

// Re-enters the menu pane with the same view model.
@Composable
internal fun MenuPaneHost(model: KioskViewModel) {
    MenuPane(model)
}
