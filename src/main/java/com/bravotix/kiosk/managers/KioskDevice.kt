package com.bravotix.kiosk.managers

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import java.util.UUID

// ─── Device helpers: the kiosk's identity and settings in the "kiosk" preferences ───────────────

fun prefs(context: Context): SharedPreferences =
    context.getSharedPreferences("kiosk", Context.MODE_PRIVATE)

/** The server's base URL, e.g. "http://127.0.0.1:8080": a setting, never an address in code. */
fun serverUrl(context: Context): String =
    prefs(context).getString("kiosk.server.url", null).orEmpty()

/**
 * Shown in Settings as "Device ID" and sent with every call; ANDROID_ID stays the same per device.
 * A device without one (as under Robolectric) gets an id made once and kept in the preferences.
 */
fun deviceId(context: Context): String =
    Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)?.takeIf { it.isNotEmpty() }
        ?: prefs(context).getString("kiosk.device.id", null)
        ?: UUID.randomUUID().toString().also { prefs(context).edit().putString("kiosk.device.id", it).apply() }

/** The kiosk name typed in the activation form, or the device model when none was given. */
fun deviceNameOrDefault(context: Context): String =
    prefs(context).getString("kiosk.device.name", null)?.takeIf { it.isNotBlank() }
        ?: "${Build.MANUFACTURER} ${Build.MODEL}"

/** The welcome screen treats a missing name as unset; a null name removes the key. */
fun setStoreName(context: Context, name: String?) {
    prefs(context).edit().putString("kiosk.store.name", name).apply()
}
