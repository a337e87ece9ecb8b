/*
 * Builds the kiosk's settings dialog: a sidebar of SettingsSection rows picks one pane, and every
 * pane lays out its cards through PaneScaffold and SettingsCard. The pane functions create
 * remembered MutableState holders and pass them down, so child composables such as MenuSyncCard,
 * ActivationForm and ActivatedContent change the pane's state by writing to them. License details
 * come from the "kiosk" preferences and are read again when the refresh counter changes. The
 * suspend helpers activate and syncMenu do the slow work and set the loading flag back to false
 * once the call or its handled failure is done.
 */
package com.bravotix.kiosk.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Key
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Storefront
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bravotix.kiosk.managers.KioskLicenseManager
import com.bravotix.kiosk.managers.prefs
import com.bravotix.kiosk.ui.theme.IOSColors
import com.bravotix.kiosk.update.AppUpdater
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ─── Settings dialog: sidebar sections and their panes ──────────────────────────

val AccentLanguages = Color(IOSColors.Teal.toULong())
/**
 * Each accent passes the IOSColors value through toULong into Compose's Color(ULong), which treats
 * the number as Compose's packed colour form, not as a plain ARGB int.
 */
val AccentAbout = Color(IOSColors.Indigo.toULong())
val AccentMenu = Color(IOSColors.Orange.toULong())
val BrandOnPrimary = Color.White

/**
 * Entries keep declaration order, with License first; SidebarRow draws each entry's label and
 * icon.
 */
enum class SettingsSection(val label: String, val icon: ImageVector) {
    License("License", Icons.Filled.Key),
    Menu("Menu", Icons.Filled.Storefront),
    Languages("Languages", Icons.Filled.Language),
    About("About", Icons.Filled.Info),
}

/** The dialog's content: top bar with the close button, the sidebar and the selected pane. */
@Composable
fun SettingsScreen(model: KioskViewModel, onClose: () -> Unit) {
    // Starts on License and survives recomposition, but a fresh composition of SettingsScreen
    // opens on License again.
    val selection = remember { mutableStateOf(SettingsSection.License) }
    // Bumped after activation or deactivation, so the license pane reads the preferences again.
    val licenseCount = remember { mutableStateOf(0) }
    (MenuScreenLambda5(onClose, selection, model, licenseCount) as @Composable () -> Unit)()
}

@Composable
fun SidebarRow(section: SettingsSection, selected: Boolean, onClick: () -> Unit) {
    // One tint sets the icon colour, the label colour when selected, and the 12% alpha highlight
    // behind the selected row.
    val tint = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    // clip comes before background so the highlight has rounded corners, and clickable comes
    // before padding so the padded area also takes taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .background(if (selected) tint.copy(alpha = 0.12f) else Color.Transparent)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(section.icon, contentDescription = null, tint = tint, modifier = Modifier.size(20.dp))
        Text(
            section.label,
            color = if (selected) tint else MaterialTheme.colorScheme.onSurface,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
    }
}

@Composable
fun LicensePane(refreshKey: Int, onChanged: () -> Unit) {
    val context = LocalContext.current
    // Keyed on refreshKey, so the saved key is read once for each refreshKey value; without a new
    // value the pane would keep its old read after activation or deactivation.
    val licenseKey = remember(refreshKey) { prefs(context).getString("kiosk.license.key", null) }
    PaneScaffold(title = "License", subtitle = "Bind this kiosk to its store with a license key.") {
        LicenseSection(licenseKey, onChanged)
    }
}

@Composable
fun MenuPane(model: KioskViewModel) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // These three holders live in MenuPane, not MenuSyncCard, so the card can write to them; all
    // three are lost whenever MenuPane leaves the composition.
    val syncedAt = remember { mutableStateOf<String?>(null) }
    val helper = remember { mutableStateOf<Pair<String, Boolean>?>(null) }
    val busy = remember { mutableStateOf(false) }
    PaneScaffold(title = "Menu", subtitle = "The store's menu, fetched from the server.") {
        MenuSyncCard(model, scope, context, syncedAt, helper, busy)
    }
}

@Composable
fun LanguagesPane(model: KioskViewModel) {
    val context = LocalContext.current
    // An empty list stands in while menuData is still null.
    val languages = model.menuData?.languages.orEmpty()
    // Nothing saved yet means every language of the menu is offered.
    val offered = remember(languages) {
        // The saved set wins over the menu's list, even when it names codes the menu lacks: saved
        // "en,fr" gives {"en","fr"}, while nothing saved and menu languages en and es gives
        // {"en","es"}. The value is recomputed whenever languages changes.
        mutableStateOf(Prefs.enabledLanguages(context) ?: languages.map { it.code }.toSet())
    }
    // Resets to the model's default language code each time the menu's language list changes.
    val starting = remember(languages) { mutableStateOf(model.defaultLangCode) }
    PaneScaffold(title = "Languages", subtitle = "Languages customers can pick on this kiosk.") {
        (SettingsCardContent(languages, offered, context, model, starting, 0) as @Composable ColumnScope.() -> Unit)(this)
    }
}

@Composable
fun AboutPane() {
    val context = LocalContext.current
    PaneScaffold(title = "About") {
        AboutSection(AppUpdater.installedVersionName, context)
    }
}

@Composable
fun PaneScaffold(title: String, subtitle: String = "", content: @Composable ColumnScope.() -> Unit) {
    // verticalScroll comes before padding, so the 24dp inset scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(title, style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            // The default empty subtitle drops the second line, as the About pane does.
            if (subtitle.isNotEmpty()) {
                Text(subtitle, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
        }
        content()
    }
}

@Composable
fun SettingsCard(
    title: String,
    icon: ImageVector,
    iconColor: Color,
    subtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface),
    ) {
        SettingsItemContent(content, icon, iconColor, title, subtitle)()
    }
}

@Composable
fun HelperText(text: String, isError: Boolean = false) {
    // isError only swaps the colour to the theme's error colour; the text style stays the same.
    Text(
        text,
        style = MaterialTheme.typography.bodySmall,
        color = if (isError) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

/** A plain label, for the Java content lambdas that cannot call material3's Text by its JVM name. */
@Composable
fun ButtonText(text: String) {
    Text(text)
}

@Composable
fun KeyValueRow(key: String, value: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the key all spare width and pushes the value to the row's right edge.
        Text(key, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.SemiBold, color = MaterialTheme.colorScheme.onSurface)
    }
}

@Composable
fun DeviceIdInline(deviceId: String) {
    Text("Device ID: $deviceId", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
}

/** The activated license: its card, and the confirmation Deactivate asks for. */
@Composable
fun ActivatedContent(licenseKey: String, onChanged: () -> Unit) {
    val context = LocalContext.current
    val confirm = remember { mutableStateOf(false) }
    // Read on every recomposition, not remembered; a missing store id becomes an empty string,
    // while a missing store name stays null.
    val storeName = prefs(context).getString("kiosk.store.name", null)
    val storeId = prefs(context).getString("kiosk.store.id.uuid", null).orEmpty()
    SettingsCard(
        "Activated",
        Icons.Filled.Key,
        MaterialTheme.colorScheme.primary,
        "This kiosk holds a license.",
        SettingsCardContent(licenseKey, context, storeName, storeId, confirm) as @Composable ColumnScope.() -> Unit,
    )
    // The dialog stays up only while confirm is true; dismissing it or tapping outside sets
    // confirm back to false.
    if (confirm.value) {
        AlertDialog(
            onDismissRequest = { confirm.value = false },
            // Deactivate clears the license, closes this and shows the form again.
            confirmButton = MenuScreenKtExternalSyntheticLambda19(context, onChanged, confirm, 2) as @Composable () -> Unit,
            dismissButton = { SettingsDialogDismissButton(confirm) },
            title = { Text("Deactivate this device?") },
            text = { Text("The license is removed from this kiosk. It needs a key again to sync its menu.") },
        )
    }
}

/** The activation form's state; its body is SettingsColumnContent. */
@Composable
fun ActivationForm(onActivated: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val key = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    // The device name field is prefilled with the saved name, or left empty when none is saved.
    val deviceName = remember { mutableStateOf(prefs(context).getString("kiosk.device.name", null).orEmpty()) }
    val busy = remember { mutableStateOf(false) }
    // key.value.isNotBlank() is worked out during this composition and passed as a plain Boolean,
    // so it is refreshed only when typing recomposes ActivationForm.
    SettingsCard(
        "Activate This Kiosk",
        Icons.Filled.Key,
        MaterialTheme.colorScheme.primary,
        "Enter the license key from the admin console.",
        SettingsColumnContent(context, key.value.isNotBlank(), scope, onActivated, key, error, deviceName, busy)
            as @Composable ColumnScope.() -> Unit,
    )
}

/** Groups the typed key in blocks of four: "ABCD1234EF" shows as "ABCD-1234-EF". */
fun formatKey(raw: String): String = raw.chunked(4).joinToString("-")

/**
 * Each call makes a new SimpleDateFormat in the default locale; with use24 false the time is in
 * 12-hour form with an AM or PM marker, and with use24 true it is in 24-hour form.
 */
fun nowAt(use24: Boolean): String =
    SimpleDateFormat(if (use24) "MMM d, HH:mm" else "MMM d, h:mm a", Locale.getDefault()).format(Date())

/** Saves the device name, then activates the key as shown (in groups of four); a refusal shows its message. */
suspend fun activate(
    context: Context,
    onSuccess: () -> Unit,
    deviceName: MutableState<String>,
    keyCode: MutableState<String>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    // The trimmed name is saved before activation and stays saved even if the key is refused;
    // apply writes in the background.
    prefs(context).edit().putString("kiosk.device.name", deviceName.value.trim()).apply()
    try {
        // formatKey groups every character, spaces included, so "AB CD12" is sent as "AB C-D12".
        KioskLicenseManager.activate(context, formatKey(keyCode.value))
        // onSuccess runs only when KioskLicenseManager.activate returns without throwing.
        onSuccess()
    } catch (e: KioskLicenseManager.ActivationError) {
        // Only ActivationError is caught; any other exception leaves this function at once, before
        // the loading reset below.
        error.value = e.userMessage
    }
    // Reached after a success or a caught refusal, so the form's button works again in both cases.
    loading.value = false
}

suspend fun syncMenu(
    vm: KioskViewModel,
    context: Context,
    syncedAt: MutableState<String?>,
    error: MutableState<String?>,
    loading: MutableState<Boolean>,
) {
    // Any exception from syncMenu is caught, and a null message falls back to "Menu sync failed";
    // a success does not clear an earlier error value.
    runCatching { vm.syncMenu() }
        .onSuccess { syncedAt.value = nowAt(use24 = false) }
        .onFailure { error.value = it.message ?: "Menu sync failed" }
    // Cleared after success or failure alike.
    loading.value = false
}
