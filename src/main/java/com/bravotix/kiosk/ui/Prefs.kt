package com.bravotix.kiosk.ui

import android.content.Context
import com.bravotix.kiosk.managers.prefs

/** Kiosk settings kept in the "kiosk" preferences that the UI reads. */
object Prefs {
    /**
     * The language codes switched on in Settings (saved comma-joined by LanguageToggleHandler), or
     * null when nothing is saved, which means every menu language is offered.
     */
    fun enabledLanguages(context: Context): Set<String>? =
        prefs(context).getString("kiosk.languages.enabled", null)
            ?.split(",")?.filter { it.isNotBlank() }?.toSet()?.ifEmpty { null }
}
