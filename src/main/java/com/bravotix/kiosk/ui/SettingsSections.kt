/*
 * Builds the About and License parts of the settings screen. The About section puts the app name,
 * version and device ID rows in a card, then adds the update card below it. The License section
 * chooses between the activated view and the activation form by whether a key is present.
 */
package com.bravotix.kiosk.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import com.bravotix.kiosk.managers.deviceId
import com.bravotix.kiosk.update.AppUpdateCard

@Composable
internal fun ColumnScope.AboutSection(version: String, context: Context) {
    SettingsCard("App Information", Icons.Filled.Info, AccentAbout) {
        AppInfoRows(version, context)
    }
    AppUpdateCard()
}

@Composable
internal fun ColumnScope.AppInfoRows(version: String, context: Context) {
    KeyValueRow("App", "Acme Kiosk")
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f))
    KeyValueRow("Version", version)
    HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant.copy(alpha = 0.6f))
    // The device ID is read from the context on each composition of these rows.
    KeyValueRow("Device ID", deviceId(context))
}

// Shows the activated license, or the activation form when no key is present.
@Composable
internal fun ColumnScope.LicenseSection(licenseKey: String?, onLicenseChanged: () -> Unit) {
    // Null and empty keys both count as absent, so an empty string shows the activation form.
    if (!licenseKey.isNullOrEmpty()) {
        ActivatedContent(licenseKey, onLicenseChanged)
    } else {
        ActivationForm(onLicenseChanged)
    }
}
