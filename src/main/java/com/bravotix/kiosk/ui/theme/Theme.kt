/*
 * Defines fixed light and dark Material 3 color schemes and a wrapper that applies one of them
 * around the given content. The wrapper follows the system dark setting unless the caller passes
 * darkMode.
 */
package com.bravotix.kiosk.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

private val md_theme_dark_primary = Color(0xFF64B5F6)
private val md_theme_dark_surface = Color(0xFF1C1C1F)
private val md_theme_dark_background = Color(0xFF111114)
private val md_theme_dark_surfaceVariant = Color(0xFF2A2A2E)

private val md_theme_light_primary = Color(0xFF1E88E5)
private val md_theme_light_onPrimary = Color.White
private val md_theme_light_surface = Color.White
private val md_theme_light_background = Color(0xFFF7F7FA)

/**
 * Only primary, onPrimary, background, surface and surfaceVariant are set; every other role keeps
 * the lightColorScheme default.
 */
val LightColors = lightColorScheme(
    primary = md_theme_light_primary,
    onPrimary = md_theme_light_onPrimary,
    background = md_theme_light_background,
    surface = md_theme_light_surface,
    surfaceVariant = Color(0xFFEFEFF4),
)

/**
 * surfaceTint is set to the dark primary, so elevated surfaces are tinted with the same color as
 * primary.
 */
val DarkColors = darkColorScheme(
    primary = md_theme_dark_primary,
    onPrimary = Color.Black,
    background = md_theme_dark_background,
    surface = md_theme_dark_surface,
    surfaceVariant = md_theme_dark_surfaceVariant,
    surfaceTint = md_theme_dark_primary,
)

@Composable
fun KioskTheme(
    darkMode: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = if (darkMode) DarkColors else LightColors,
        content = content
    )
}
