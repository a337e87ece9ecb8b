/*
 * Renders a software-update card whose message, button label and enabled flag are all derived from
 * AppUpdater.state on each recomposition, and whose single button dispatches the next step of the
 * check, download and install flow through AppUpdater. Long-running calls go through a coroutine
 * scope tied to this composition. A local flag raises a dialog that sends the user to the
 * install-permission settings when installs are not yet allowed. The top-level parse function
 * turns manifest JSON text into an AppUpdater.Manifest.
 */
package com.bravotix.kiosk.update

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The "Software Update" card.
 * Drives the check → download → install flow off [AppUpdater.state].
 */
@Composable
fun AppUpdateCard(modifier: Modifier = Modifier) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // State is read once here, so the title, label, enabled flag and click handler below all act
    // on the same value.
    val state = AppUpdater.state
    // Remembered, so the flag survives recomposition but resets when the card leaves the
    // composition.
    var showInstallPrompt by remember { mutableStateOf(false) }

    // Binding s lets each branch use the subtype's fields after the smart cast. For example, a
    // Downloading progress of 0.427 shows as 42%, because toInt truncates.
    val title = when (val s = state) {
        AppUpdater.State.Idle -> "Tap Check to look for a newer version."
        AppUpdater.State.Checking -> "Checking for updates…"
        is AppUpdater.State.UpToDate -> "You're on the latest version."
        is AppUpdater.State.Available -> {
            val m = s.manifest
            "Version ${m.versionName} is available." + if (m.notes.isNotBlank()) "\n${m.notes}" else ""
        }
        is AppUpdater.State.Downloading ->
            "Downloading ${s.manifest.versionName}… ${(s.progress * 100).toInt()}%"
        is AppUpdater.State.ReadyToInstall ->
            "Version ${s.manifest.versionName} is ready to install."
        is AppUpdater.State.Error -> s.message
    }

    val primaryLabel = when (state) {
        // Idle and UpToDate share the "Check" label, while Error reads "Retry". The click handler
        // treats all three the same, with a fresh check.
        AppUpdater.State.Idle, is AppUpdater.State.UpToDate -> "Check"
        AppUpdater.State.Checking -> "Checking…"
        is AppUpdater.State.Available -> "Download"
        is AppUpdater.State.Downloading -> "Downloading…"
        is AppUpdater.State.ReadyToInstall -> "Install"
        is AppUpdater.State.Error -> "Retry"
    }
    // The button is disabled while a check or download is running, so it cannot start a second one
    // in parallel. The "Checking…" and "Downloading…" labels therefore only ever appear on a
    // disabled button.
    val primaryEnabled = state !is AppUpdater.State.Checking &&
        state !is AppUpdater.State.Downloading

    val onPrimary: () -> Unit = {
        when (val s = state) {
            // The else branch below covers Checking and Downloading, which the disabled button
            // cannot normally trigger.
            AppUpdater.State.Idle, is AppUpdater.State.UpToDate, is AppUpdater.State.Error ->
                scope.launch { AppUpdater.check(context) }
            is AppUpdater.State.Available ->
                scope.launch {
                    // The permission prompt does not block the download. The user can grant access
                    // in Settings while the file is still being fetched.
                    if (!AppUpdater.canRequestInstalls(context)) showInstallPrompt = true
                    AppUpdater.download(context, s.manifest)
                }
            is AppUpdater.State.ReadyToInstall ->
                if (AppUpdater.canRequestInstalls(context)) AppUpdater.install(context, s.apkFile)
                else showInstallPrompt = true
            else -> Unit
        }
    }

    Card(
        modifier = modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(
            containerColor = MaterialTheme.colorScheme.surfaceVariant,
            contentColor = contentColorFor(MaterialTheme.colorScheme.surfaceVariant),
            disabledContentColor = contentColorFor(MaterialTheme.colorScheme.surfaceVariant)
                .copy(alpha = 0.38f),
        ),
    ) {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                "SOFTWARE UPDATE",
                fontWeight = FontWeight.Black,
                fontSize = 11.sp,
                color = MaterialTheme.colorScheme.primary,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the text column all the remaining width, so the button stays
                // pinned at the row's end.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                    Text(
                        "Version ${AppUpdater.installedVersionName}",
                        fontWeight = FontWeight.Bold,
                        fontSize = 18.sp,
                    )
                    Text(
                        title,
                        fontSize = 12.sp,
                        color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.65f),
                    )
                }
                Button(onClick = onPrimary, enabled = primaryEnabled) { Text(primaryLabel) }
            }
            // The smart cast on state lets the progress lambda read state.progress. The bar exists
            // only while a download is running.
            if (state is AppUpdater.State.Downloading) {
                LinearProgressIndicator(
                    progress = { state.progress },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }

    if (showInstallPrompt) {
        // Every way out of the dialog clears the flag. Only the confirm button also opens the
        // install-permission settings.
        AlertDialog(
            onDismissRequest = { showInstallPrompt = false },
            confirmButton = {
                TextButton(onClick = {
                    showInstallPrompt = false
                    AppUpdater.openInstallPermissionSettings(context)
                }) { Text("Open Settings") }
            },
            dismissButton = {
                TextButton(onClick = { showInstallPrompt = false }) { Text("Not now") }
            },
            title = { Text("Allow installing updates") },
            text = {
                Text(
                    "To install new versions, allow this app to install unknown apps once. " +
                        "It only opens the installer — nothing installs without your confirmation in Settings."
                )
            },
        )
    }
}

/**
 * The JSONObject constructor throws on malformed text, and getInt and getString throw when
 * versionCode or apkUrl is missing. The other fields fall back to defaults: an empty string, -1
 * for sizeBytes and 0 for minVersionCode. sha256 is lowercased, so mixed-case hex is always stored
 * in one case.
 */
fun parse(text: String): AppUpdater.Manifest {
    val o = JSONObject(text)
    return AppUpdater.Manifest(
        versionCode = o.getInt("versionCode"),
        versionName = o.optString("versionName", ""),
        apkUrl = o.getString("apkUrl"),
        sha256 = o.optString("sha256", "").lowercase(),
        sizeBytes = o.optLong("sizeBytes", -1L),
        minVersionCode = o.optInt("minVersionCode", 0),
        notes = o.optString("notes", ""),
    )
}
