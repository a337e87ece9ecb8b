/*
 * Builds the kiosk's settings card bodies as one composable function object: a constructor fixes a
 * card kind, and invoke, called with a composer and changed flags, branches on that kind. Kind 0
 * composes the outer language card, which nests two more instances with kinds 1 and 2 that share
 * the same language list, offered-code set state, view model and starting-language state. Kind 1
 * lists every language with a switch, kind 2 lists only offered languages as radio rows, and any
 * other kind shows masked license and device details with a button. Rows are laid out by creating
 * and updating layout nodes directly through the composer, so every node begun must be closed with
 * endNode in nesting order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)
package com.bravotix.kiosk.ui

import android.content.Context
import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Language
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.bravotix.kiosk.MainActivityStateAction
import com.bravotix.kiosk.data.models.Language
import com.bravotix.kiosk.managers.deviceId
import java.util.Locale

/**
 * Body of the settings cards. [classId] selects the card:
 * 0 the languages section, 1 the offered languages, 2 the starting language, 3 the license info.
 */
class SettingsCardContent private constructor(
    private val classId: Int,
    private val first: Any?,
    private val state: MutableState<*>,
    private val context: Context,
    private val second: Any?,
    private val third: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Builds the license card as kind 3: first holds the license key, second the store ID and
     * third the optional store name, matching the casts in the last branch of invoke; state is
     * only handed to the button's action.
     */
    constructor(licenseKey: String, context: Context, storeName: String?, storeId: String, state: MutableState<*>) :
        this(3, licenseKey, state, context, storeId, storeName)

    /**
     * Builds a language card whose branch is picked by classId, with first the language list,
     * second the view model and third the starting-language state, while state holds the set of
     * offered language codes.
     */
    constructor(
        list: List<*>,
        state: MutableState<*>,
        context: Context,
        model: KioskViewModel,
        startingLanguage: MutableState<*>,
        classId: Int,
    ) : this(classId, list, state, context, model, startingLanguage)

    /**
     * The composer is cast to ComposerImpl and changed to Int, so callers must pass those types;
     * each branch either skips to the group end or runs a local composable lambda with the same
     * composer and zero changed flags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        // Base Modifier that the row and column modifier chains below start from.
        val companion = Modifier
        // Value rememberedValue returns when nothing is stored yet; compared by identity to decide
        // whether a click handler must be created.
        val policy = Composer.Companion.Empty
        when (classId) {
            0 -> {
                val languages = first as List<*>
                val kioskViewModel = second as KioskViewModel
                val startingLanguage = third as MutableState<*>
                val impl = composer as ComposerImpl
                val intValue = changed as Int
                // Skip test used by all four branches: changed = 16 with a skipping composer skips
                // the body, while 17 or 0 fails the mask test and composes it.
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else if (languages.isEmpty()) {
                    // With no languages, a single Languages card with no subtitle is composed
                    // inside its own replace group, keeping its slots apart from the two-card
                    // branch.
                    impl.startReplaceGroup(-680744787)
                    val card: @Composable () -> Unit = {
                    SettingsCard(
                        "Languages", Icons.Filled.Language,
                        AccentLanguages, null, `ComposableSingletons$SettingsScreenKt$$ExternalSyntheticLambda4`(3) as @Composable ColumnScope.() -> Unit,
                    )
                    }
                    (card as (Composer, Int) -> Unit)(impl, 0)
                    impl.endReplaceGroup()
                } else {
                    // The non-empty branch uses a different group key from the empty branch, then
                    // composes two cards of kinds 1 and 2 that read the same offered set and
                    // starting-language state.
                    impl.startReplaceGroup(-705531612)
                    impl.endReplaceGroup()
                    val language = Icons.Filled.Language
                    val accent = AccentLanguages
                    val cards: @Composable () -> Unit = {
                    SettingsCard(
                        "Offered to Customers", language, accent,
                        "Shown as buttons on the welcome screen. Kept on this kiosk only.",
                            SettingsCardContent(languages, state, context, kioskViewModel, startingLanguage, 1) as @Composable ColumnScope.() -> Unit,
                    )
                    SettingsCard(
                        "Starting Language", language, accent,
                        "What the welcome screen shows before a customer picks.",
                            SettingsCardContent(languages, state, context, kioskViewModel, startingLanguage, 2) as @Composable ColumnScope.() -> Unit,
                    )
                    }
                    (cards as (Composer, Int) -> Unit)(impl, 0)
                }
            }
            1 -> {
                val languages = first as List<*>
                val kioskViewModel = second as KioskViewModel
                val startingLanguage = third as MutableState<*>
                val impl = composer as ComposerImpl
                val intValue = changed as Int
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Each language becomes a full-width row node holding a weighted column of two
                    // texts and a trailing Switch; the whole loop sits in one replace group.
                    val body: @Composable () -> Unit = {
                    impl.startReplaceGroup(1104626464)
                    for (language in languages as List<Language>) {
                        val offered = state
                        val contains = (offered.value as Set<*>).contains(language.code)
                        // The last offered language cannot be switched off.
                        val isLastOffered = contains && (offered.value as Set<*>).size == 1
                        val rowModifier = companion.fillMaxWidth(1.0f)
                        // SpaceBetween puts the text column at the start and the Switch at the
                        // end, both centred on the row's height.
                        val rowPolicy = rowMeasurePolicy(Arrangement.SpaceBetween, Alignment.CenterVertically)
                        val compoundKeyHash = impl.compoundKeyHash
                        val localMap = impl.currentCompositionLocalMap
                        val materializedRow = impl.materialize(rowModifier)
                        val constructor = ComposeUiNode.Constructor
                        // Opens the row node: a new node is created while inserting, otherwise the
                        // node already at this slot is reused, and it stays open until the second
                        // endNode below.
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        Updater<ComposeUiNode>(impl).set(rowPolicy, setMeasurePolicy)
                        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                        Updater<ComposeUiNode>(impl).set(localMap, setLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The key hash is written only on first insertion or when the value stored
                        // at this slot differs from the current compound key hash.
                        if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(
                                compoundKeyHash, impl, compoundKeyHash,
                                setKeyHash
                            )
                        }
                        val setModifier = ComposeUiNode.SetModifier
                        Updater<ComposeUiNode>(impl).set(materializedRow, setModifier)
                        // weight(1f) gives the column all width the Switch does not use, so a long
                        // label does not push the Switch off the row.
                        val columnModifier = RowScopeInstance.run { companion.weight(1f) }
                        val columnPolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start)
                        val columnKeyHash = impl.compoundKeyHash
                        val columnLocalMap = impl.currentCompositionLocalMap
                        val materializedColumn = impl.materialize(columnModifier)
                        // Nested column node, opened after the row's modifier is set; the two
                        // Texts become its children until the first endNode.
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        Updater<ComposeUiNode>(impl).set(columnPolicy, setMeasurePolicy)
                        Updater<ComposeUiNode>(impl).set(columnLocalMap, setLocals)
                        if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(
                                columnKeyHash, impl,
                                columnKeyHash, setKeyHash
                            )
                        }
                        Updater<ComposeUiNode>(impl).set(materializedColumn, setModifier)
                        val label = language.label
                        val weight = FontWeight.SemiBold
                        Text(
                            label, color = MaterialTheme.colorScheme.onSurface, fontWeight = weight, style = MaterialTheme.typography.bodyMedium
                        )
                        val text = language.text
                        val code = language.code.uppercase(Locale.ROOT)
                        // Joins text and code with a middle dot, e.g. text "X" and code "de" give
                        // "X · DE"; Locale.ROOT keeps the upper-casing independent of the device
                        // locale.
                        val details = StringBuilder(text).append(" \u00b7 ").append(code).toString()
                        Text(
                            details, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall
                        )
                        // Closes the column so the Switch below is added to the row beside it.
                        impl.endNode()
                        val enabled = !isLastOffered
                        val context1 = context
                        // The remembered toggle handler is rebuilt when context, the language
                        // list, the view model or this row's language changes; Kotlin's or
                        // evaluates both sides, so every changed call runs on each pass.
                        val invalid = impl.changedInstance(context1) or impl.changedInstance(languages) or
                            impl.changedInstance(kioskViewModel) or impl.changed(language)
                        var onCheckedChange = impl.rememberedValue()
                        if (invalid || onCheckedChange === policy) {
                            // Unchecked casts give LanguageToggleHandler the typed states its
                            // constructor takes; erasure means a wrong element type would fail
                            // only where a value is used.
                            offered as MutableState<Set<String>>
                            startingLanguage as MutableState<String?>
                            onCheckedChange = LanguageToggleHandler(
                                language, offered, context1,
                                languages, kioskViewModel, startingLanguage
                            )
                            impl.updateRememberedValue(onCheckedChange)
                        }
                        // Checked state is read from the offered set rather than kept locally, so
                        // the switch shows whatever the set holds at each composition.
                        Switch(
                            contains, onCheckedChange as (Boolean) -> Unit, enabled = enabled
                        )
                        // Closes the row node opened at the start of this iteration.
                        impl.endNode()
                    }
                    impl.endReplaceGroup()
                    HelperText("At least one language stays on.")
                    }
                    (body as (Composer, Int) -> Unit)(impl, 0)
                }
            }
            2 -> {
                val languages = first as List<*>
                val kioskViewModel = second as KioskViewModel
                val startingLanguage = third as MutableState<*>
                val impl = composer as ComposerImpl
                val intValue = changed as Int
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val body: @Composable () -> Unit = {
                    // Only languages currently offered can be the starting one.
                    val offered = ArrayList<Any?>()
                    for (item in languages) {
                        val language = item as Language
                        // Keeps list order: with languages [en, fr, de] and offered {de, en}, the
                        // rows are en then de.
                        if ((state.value as Set<*>).contains(language.code)) {
                            offered.add(item)
                        }
                    }
                    val size = offered.size
                    var index = 0
                    while (index < size) {
                        // Index loop over the filtered copy; each pass opens and closes exactly
                        // one row node.
                        val item = offered[index]
                        index++
                        val language = item as Language
                        val rowModifier = companion.fillMaxWidth(1.0f)
                        // The click handler is remembered per row and rebuilt when context, the
                        // language or the view model changes; startingLanguage is not among the
                        // compared inputs.
                        val invalid = impl.changedInstance(context) or impl.changed(language) or
                            impl.changedInstance(kioskViewModel)
                        var onClick = impl.rememberedValue()
                        if (invalid || onClick === policy) {
                            onClick = SettingsAction(context, language, kioskViewModel, startingLanguage as MutableState<String>)
                            impl.updateRememberedValue(onClick)
                        }
                        // The whole row is clickable, so tapping the label acts like tapping the
                        // radio, whose own onClick is null and which only shows selection.
                        val clickableModifier = rowModifier.clickable(onClick = onClick as () -> Unit)
                        val vertical = Alignment.CenterVertically
                        // Row children are spaced 8 dp apart and centred vertically.
                        val rowPolicy = rowMeasurePolicy(Arrangement.spacedBy(8.dp), vertical)
                        val compoundKeyHash = impl.compoundKeyHash
                        val localMap = impl.currentCompositionLocalMap
                        val materializedRow = impl.materialize(clickableModifier)
                        val constructor = ComposeUiNode.Constructor
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        Updater<ComposeUiNode>(impl).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(impl).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(
                                compoundKeyHash, impl, compoundKeyHash,
                                setKeyHash
                            )
                        }
                        Updater<ComposeUiNode>(impl).set(materializedRow, ComposeUiNode.SetModifier)
                        // Selected exactly when this code equals the starting-language value; if
                        // that value is null or names a language not offered, no radio is
                        // selected.
                        RadioButton(
                            language.code.equals(startingLanguage.value), null,
                        )
                        val label = language.label
                        Text(
                            label, color = MaterialTheme.colorScheme.onSurface, style = MaterialTheme.typography.bodyMedium
                        )
                        // Closes this language's row node before the next iteration opens one.
                        impl.endNode()
                    }
                    }
                    (body as (Composer, Int) -> Unit)(impl, 0)
                }
            }
            else -> {
                // A var because the masked display form replaces it inside the body.
                var licenseKey = first as String
                val storeName = third as String?
                val storeId = second as String
                val impl = composer as ComposerImpl
                val intValue = changed as Int
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val body: @Composable () -> Unit = {
                    // Mask all but the last four characters and regroup in blocks of four.
                    val digits = licenseKey.filter { it != '-' }
                    if (digits.length > 4) {
                        // For "ABCD-EFGH-IJKL" the 12 remaining characters become eight bullets
                        // plus "IJKL"; keys of four or fewer characters after removing dashes are
                        // shown unchanged, dashes included.
                        val masked = "\u2022".repeat(digits.length - 4) + digits.takeLast(4)
                        // Chunking gives "••••-••••-IJKL"; masking this value again yields the
                        // same string, since bullets survive the dash filter.
                        licenseKey = masked.chunked(4).joinToString("-")
                    }
                    KeyValueRow("License Key", licenseKey)
                    KeyValueRow("Device Type", "KIOSK")
                    KeyValueRow("Device ID", deviceId(context))
                    if (storeName == null) {
                        // Each store branch opens a replace group with its own key, so the Store
                        // row appearing or disappearing does not shift the slots of what follows.
                        impl.startReplaceGroup(-1467552939)
                    } else {
                        impl.startReplaceGroup(-1467552938)
                        KeyValueRow("Store", storeName)
                    }
                    impl.endReplaceGroup()
                    if (storeId.length > 0) {
                        // Shows only the first eight characters, e.g. "abcdefghij" shows
                        // "abcdefgh"; an empty ID shows no row.
                        impl.startReplaceGroup(1476683956)
                        KeyValueRow("Store ID", storeId.take(8))
                    } else {
                        impl.startReplaceGroup(-1486419786)
                    }
                    impl.endReplaceGroup()
                    HorizontalDivider(
                        Modifier, DividerDefaults.Thickness,
                        MaterialTheme.colorScheme.outlineVariant.copy(
                            0.6f,
                        ),
                    )
                    var onClick = impl.rememberedValue()
                    if (onClick === policy) {
                        // The button handler, built from state and the constant 7, is created on
                        // the first composition only, since no inputs are compared.
                        onClick = MainActivityStateAction(state, 7)
                        impl.updateRememberedValue(onClick)
                    }
                    OutlinedButton(
                        onClick as () -> Unit, shape = RoundedCornerShape(12.dp),
                        content = `ComposableSingletons$SettingsScreenKt$$ExternalSyntheticLambda4`(0) as @Composable RowScope.() -> Unit,
                    )
                    }
                    (body as (Composer, Int) -> Unit)(impl, 0)
                }
            }
        }
    }
}
