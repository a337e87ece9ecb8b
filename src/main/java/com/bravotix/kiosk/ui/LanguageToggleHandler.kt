package com.bravotix.kiosk.ui

import android.content.Context

import androidx.compose.runtime.MutableState

import com.bravotix.kiosk.data.models.Language

/**
 * Turns one language on or off, saves the enabled set, and keeps the default among the enabled
 * codes.
 */
class LanguageToggleHandler(
    val language: Language,
    val enabledState: MutableState<Set<String>>,
    val context: Context,
    val languages: List<Language>,
    val model: KioskViewModel,
    val defaultState: MutableState<String?>,
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) {
        val code = language.code
        val updated = if (enabled) enabledState.component1() + code else enabledState.component1() - code
        // An empty set is never saved, so preferences keep the last non-empty list. The state
        // below still becomes empty.
        if (updated.isNotEmpty()) {
            val prefs = context.getSharedPreferences(
                "kiosk",
                0
            )
            prefs.edit().putString(
                "kiosk.languages.enabled",
                updated.joinToString(separator = ",")
            ).apply()
        }
        enabledState.value = updated
        // The default language must stay enabled; fall back to the first enabled one.
        if (!updated.contains(defaultState.component1())) {
            // The fallback follows the order of languages, not the set. With nothing enabled there
            // is no fallback and the default stays as it was.
            val fallback = languages.firstNotNullOfOrNull { lang ->
                lang.code.takeIf { code -> updated.contains(code) }
            }
            if (fallback != null) {
                context.getSharedPreferences(
                    "kiosk",
                    Context.MODE_PRIVATE
                ).edit().putString(
                    "kiosk.languages.default",
                    fallback
                ).apply()
                defaultState.value = fallback
            }
        }
        model.onLanguageSettingsChanged()
    }

}
