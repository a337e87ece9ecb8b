/*
 * Two dialog dismiss buttons, differing only in label, that close their dialog by setting the
 * caller's shared visibility flag to false.
 */
package com.bravotix.kiosk.ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun SettingsDialogDismissButton(visible: MutableState<Boolean>) {
    TextButton(onClick = { visible.value = false }) {
        Text("Cancel")
    }
}

@Composable
internal fun UpdateDialogDismissButton(visible: MutableState<Boolean>) {
    TextButton(onClick = { visible.value = false }) {
        Text("Later")
    }
}
