/*
 * Renders the menu sync settings card: last sync time, menu and item counts, any status message,
 * and a sync button. The caller owns the shared states syncedAt, helper (message plus error flag)
 * and busy. A click sets busy, runs model.syncMenu() in the given scope, stores the time or error
 * message, then clears busy.
 */
package com.bravotix.kiosk.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun ColumnScope.MenuSyncCard(
    model: KioskViewModel,
    scope: CoroutineScope,
    context: Context,
    syncedAt: MutableState<String?>,
    helper: MutableState<Pair<String, Boolean>?>,
    busy: MutableState<Boolean>
) {
    SettingsCard(
        "Menu Sync",
        Icons.Filled.Storefront,
        AccentMenu,
        "Requires an activated license. Run again after menu changes."
    ) {
        // A null time is shown as Never.
        KeyValueRow("Last synced", syncedAt.value ?: "Never")

        val menuData = model.menuData
        // Counts appear only once the view model holds menu data.
        if (menuData != null) {
            KeyValueRow("Menus", menuData.activeMenuBooks.size.toString())
            KeyValueRow("Items", menuData.items.size.toString())
        }

        val helperState = helper.value
        if (helperState != null) {
            val (message, isError) = helperState
            HelperText(message, isError)
        }

        // Keyed on scope, model and context so the same lambda is reused across recompositions.
        val onSync = remember(scope, model, context) {
            {
                // Set before launching so the button disables at once and a second sync cannot
                // start while one runs.
                busy.value = true
                scope.launch {
                    // runCatching turns any exception from syncMenu, cancellation included, into a
                    // failure result.
                    val result = runCatching { model.syncMenu() }
                    result
                        .onSuccess {
                            // The time is stored in 12-hour form.
                            syncedAt.value = nowAt(use24 = false)
                            helper.value = "Menu synced successfully" to false
                        }
                        .onFailure { error ->
                            helper.value = (error.message ?: "Menu sync failed") to true
                        }
                    // Reached on both outcomes, since failures were caught above.
                    busy.value = false
                }
                // Makes the lambda return Unit, as onClick expects, instead of the Job from
                // launch.
                Unit
            }
        }

        Button(
            onClick = onSync,
            modifier = Modifier.fillMaxWidth(),
            enabled = !busy.value,
            shape = RoundedCornerShape(12.dp)
        ) {
            // While busy, a spinner and Syncing… replace the refresh icon and label.
            if (busy.value) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    strokeWidth = 2.dp,
                    color = BrandOnPrimary
                )
                Spacer(Modifier.width(8.dp))
                Text("Syncing…", fontWeight = FontWeight.Bold)
            } else {
                Icon(
                    Icons.Filled.Refresh,
                    contentDescription = null,
                    modifier = Modifier.size(18.dp)
                )
                Spacer(Modifier.width(6.dp))
                Text("Sync Menu", fontWeight = FontWeight.Bold)
            }
        }
    }
}
