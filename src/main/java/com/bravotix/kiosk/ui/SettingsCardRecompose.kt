/*
 * Holds the arguments of one SettingsCard call so the card can be drawn later as a composable
 * function object, passing the title, icon, colour, optional subtitle and content through
 * unchanged.
 */
package com.bravotix.kiosk.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/** Calls [SettingsCard] again with the captured arguments. */
internal class SettingsCardRecompose(
    private val title: String,
    private val icon: ImageVector,
    private val iconColor: Color,
    private val subtitle: String?,
    private val content: @Composable ColumnScope.() -> Unit,
) {
    @Composable
    operator fun invoke() {
        SettingsCard(title, icon, iconColor, subtitle, content)
    }
}
