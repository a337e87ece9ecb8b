package com.bravotix.kiosk.ui

import android.content.Context
import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.`Arrangement$spacedBy$1`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.SwitchKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ThreadMap_jvmKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.Modifier_jvmKt
import androidx.compose.ui.geometry.SizeKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import com.bravotix.kiosk.MainActivityStateAction
import com.bravotix.kiosk.data.models.Language
import java.util.Locale
import kotlin.UnsignedKt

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

    constructor(licenseKey: String, context: Context, storeName: String?, storeId: String, state: MutableState<*>) :
        this(3, licenseKey, state, context, storeId, storeName)

    constructor(
        list: List<*>,
        state: MutableState<*>,
        context: Context,
        model: KioskViewModel,
        startingLanguage: MutableState<*>,
        classId: Int,
    ) : this(classId, list, state, context, model, startingLanguage)

    /**
     * Called by Compose with the scope, the composer and the change bitmask. Each branch skips its
     * whole body when the low bits of the bitmask report no changed parameters and the composer is
     * skipping.
     */
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        val companion = Modifier
        val policy = Composer.Companion.Empty
        when (classId) {
            0 -> {
                val languages = first as List<*>
                val kioskViewModel = second as KioskViewModel
                val startingLanguage = third as MutableState<*>
                val impl = composer as ComposerImpl
                val intValue = changed as Int
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else if (languages.isEmpty()) {
                    // The empty and non-empty branches use different replace-group keys. This
                    // keeps the slots of one layout from being reused for the other when the list
                    // becomes empty or non-empty.
                    impl.startReplaceGroup(-680744787)
                    SettingsScreenKt.SettingsCard_T042LqI(
                        "Languages", SizeKt.getLanguage(),
                        SettingsScreenKt.AccentLanguages, null, KioskStrings.noLanguagesContent, impl, 24966,
                        8
                    )
                    impl.end(false)
                } else {
                    // The group is opened and closed at once so the non-empty branch still leaves
                    // its own group. The two cards below follow it as siblings.
                    impl.startReplaceGroup(-705531612)
                    impl.end(false)
                    val language = SizeKt.getLanguage()
                    val accent = SettingsScreenKt.AccentLanguages
                    SettingsScreenKt.SettingsCard_T042LqI(
                        "Offered to Customers", language, accent,
                        "Shown as buttons on the welcome screen. Kept on this kiosk only.",
                        ThreadMap_jvmKt.rememberComposableLambda(
                            -39073966,
                            SettingsCardContent(languages, state, context, kioskViewModel, startingLanguage, 1), impl
                        ), impl, 28038, 0
                    )
                    SettingsScreenKt.SettingsCard_T042LqI(
                        "Starting Language", SizeKt.getLanguage(), accent,
                        "What the welcome screen shows before a customer picks.",
                        ThreadMap_jvmKt.rememberComposableLambda(
                            1477660041,
                            SettingsCardContent(languages, state, context, kioskViewModel, startingLanguage, 2), impl
                        ), impl, 28038, 0
                    )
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
                    impl.startReplaceGroup(1104626464)
                    for (language in languages as List<Language>) {
                        val offered = state
                        // The offered state holds a Set of language codes, so matching is by code
                        // and not by Language instance.
                        val contains = (offered.value as Set<*>).contains(language.code)
                        // The last offered language cannot be switched off.
                        val isLastOffered = contains && (offered.value as Set<*>).size == 1
                        val rowModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0f)
                        val rowPolicy = RowKt.rowMeasurePolicy(
                            OffsetKt.SpaceBetween,
                            Alignment.CenterVertically, impl, 54
                        )
                        // Each row is emitted as a layout node in a fixed order: open a reusable
                        // node, create or reuse it, then set the measure policy, locals, key hash
                        // and modifier. The matching end(true) comes after the Switch.
                        val compoundKeyHash = impl.compoundKeyHash
                        val localMap = impl.currentCompositionLocalScope()
                        val materializedRow = Modifier_jvmKt.materializeModifier(impl, rowModifier)
                        val constructor = ComposeUiNode.Constructor
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                        AnchoredGroupPath.set_impl(impl, rowPolicy, setMeasurePolicy)
                        val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                        AnchoredGroupPath.set_impl(impl, localMap, setLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        // The composite key hash is only written on insertion or when it differs
                        // from the remembered one.
                        if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(
                                compoundKeyHash, impl, compoundKeyHash,
                                setKeyHash
                            )
                        }
                        val setModifier = ComposeUiNode.SetModifier
                        AnchoredGroupPath.set_impl(impl, materializedRow, setModifier)
                        // The weighted column takes the width the Switch does not use. With
                        // SpaceBetween, this pushes the Switch to the far end of the row.
                        val columnModifier = RowScopeInstance.`weight$default`(companion)
                        val columnPolicy = ColumnKt.columnMeasurePolicy(
                            OffsetKt.Top,
                            Alignment.Start, impl, 0
                        )
                        val columnKeyHash = impl.compoundKeyHash
                        val columnLocalMap = impl.currentCompositionLocalScope()
                        val materializedColumn = Modifier_jvmKt.materializeModifier(impl, columnModifier)
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        AnchoredGroupPath.set_impl(impl, columnPolicy, setMeasurePolicy)
                        AnchoredGroupPath.set_impl(impl, columnLocalMap, setLocals)
                        if (impl.inserting || impl.rememberedValue() != columnKeyHash) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(
                                columnKeyHash, impl,
                                columnKeyHash, setKeyHash
                            )
                        }
                        AnchoredGroupPath.set_impl(impl, materializedColumn, setModifier)
                        val label = language.label
                        val localTypography = TypographyKt.LocalTypography
                        val bodyMedium = (impl.consume(localTypography) as Typography).bodyMedium
                        val weight = FontWeight.SemiBold
                        val localColorScheme = ColorSchemeKt.LocalColorScheme
                        TextKt.Text__4IGK_g(
                            label, null, (impl.consume(localColorScheme) as ColorScheme).onSurface, 0L,
                            weight, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, impl, 196608, 0, 65498
                        )
                        val text = language.text
                        val code = language.code.uppercase(Locale.ROOT)
                        // For example, text "Español" with code "es" gives "Español · ES".
                        val details = StringBuilder(text).append(" \u00b7 ").append(code).toString()
                        val bodySmall = (impl.consume(localTypography) as Typography).bodySmall
                        TextKt.Text__4IGK_g(
                            details, null, (impl.consume(localColorScheme) as ColorScheme).onSurfaceVariant, 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, bodySmall, impl, 0, 0, 65530
                        )
                        // Closes the text column. The Switch below is a sibling of the column
                        // inside the row.
                        impl.end(true)
                        val enabled = !isLastOffered
                        val context1 = context
                        // The toggle handler is rebuilt only when the context, the list, the model
                        // or this language changes. Otherwise the remembered instance is reused.
                        val invalid = impl.changedInstance(context1) or impl.changedInstance(languages) or
                            impl.changedInstance(kioskViewModel) or impl.changed(language)
                        var onCheckedChange = impl.rememberedValue()
                        // Composer.Empty means nothing was remembered yet for this slot, so the
                        // handler is created on first composition.
                        if (invalid || onCheckedChange === policy) {
                            onCheckedChange = OfferedLanguageToggle(
                                language, offered, context1,
                                languages, kioskViewModel, startingLanguage
                            )
                            impl.updateRememberedValue(onCheckedChange)
                        }
                        // When this is the only offered language, the Switch is shown checked but
                        // disabled, so the offered set never becomes empty from here.
                        SwitchKt.Switch(contains, onCheckedChange as Function1<*, *>, null, enabled, null, impl, 0)
                        impl.end(true)
                    }
                    // Closes the replace group opened before the loop. The helper text sits
                    // outside it.
                    impl.end(false)
                    SettingsScreenKt.HelperText("At least one language stays on.", false, impl, 6, 2)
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
                    // Only languages currently offered can be the starting one.
                    val offered = ArrayList<Any?>()
                    for (item in languages) {
                        val language = item as Language
                        if ((state.value as Set<*>).contains(language.code)) {
                            offered.add(item)
                        }
                    }
                    // If no language is offered, the loop emits nothing and the card body stays
                    // empty.
                    val size = offered.size
                    var index = 0
                    while (index < size) {
                        val item = offered[index]
                        index++
                        val language = item as Language
                        val rowModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(companion, 1.0f)
                        // The handler is recreated when the context, this language or the model
                        // changes.
                        val invalid = impl.changedInstance(context) or impl.changed(language) or
                            impl.changedInstance(kioskViewModel)
                        var onClick = impl.rememberedValue()
                        if (invalid || onClick === policy) {
                            onClick = StartingLanguageSelect(context, language, kioskViewModel, startingLanguage)
                            impl.updateRememberedValue(onClick)
                        }
                        // The whole row is made clickable, so tapping the label selects the
                        // language as well as tapping the radio button.
                        val clickableModifier = ImageKt.`clickable_XHw0xAI$default`(
                            rowModifier, false, null,
                            onClick as Function0<*>, 7
                        )
                        val vertical = Alignment.CenterVertically
                        val rowPolicy = RowKt.rowMeasurePolicy(
                            `Arrangement$SpacedAligned`(8.0f, true, `Arrangement$spacedBy$1`.INSTANCE),
                            vertical, impl, 54
                        )
                        val compoundKeyHash = impl.compoundKeyHash
                        val localMap = impl.currentCompositionLocalScope()
                        val materializedRow = Modifier_jvmKt.materializeModifier(impl, clickableModifier)
                        val constructor = ComposeUiNode.Constructor
                        impl.startReusableNode()
                        if (impl.inserting) {
                            impl.createNode(constructor)
                        } else {
                            impl.useNode()
                        }
                        AnchoredGroupPath.set_impl(impl, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                        AnchoredGroupPath.set_impl(impl, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                        if (impl.inserting || impl.rememberedValue() != compoundKeyHash) {
                            `BackEventCompat$$ExternalSyntheticOutline0`.m(
                                compoundKeyHash, impl, compoundKeyHash,
                                setKeyHash
                            )
                        }
                        AnchoredGroupPath.set_impl(impl, materializedRow, ComposeUiNode.SetModifier)
                        // The radio gets no click handler of its own, and the row handles the tap.
                        // It is selected only when the code equals the starting-language value. A
                        // null value selects no row.
                        CardKt.RadioButton(
                            language.code.equals(startingLanguage.value as String?), null, false, null,
                            impl, 48
                        )
                        val label = language.label
                        val bodyMedium = (impl.consume(TypographyKt.LocalTypography) as Typography).bodyMedium
                        TextKt.Text__4IGK_g(
                            label, null,
                            (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onSurface, 0L,
                            null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, impl, 0, 0, 65530
                        )
                        // Closes the row node opened for this language.
                        impl.end(true)
                    }
                }
            }
            else -> {
                // This is a var because the masked form replaces it before display.
                var licenseKey = first as String
                val storeName = third as String?
                val storeId = second as String
                val impl = composer as ComposerImpl
                val intValue = changed as Int
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    // Mask all but the last four characters and regroup in blocks of four.
                    val digits = licenseKey.filter { it != '-' }
                    // Keys of four characters or fewer, not counting dashes, are shown unchanged,
                    // dashes included. For example, "AB12-CD34-EF56" becomes 8 bullets plus
                    // "EF56", shown as "••••-••••-EF56". Blocks start at the left, so with 10
                    // characters the result is "••••-••GH-IJ" and the last four visible characters
                    // span two blocks.
                    if (digits.length > 4) {
                        val masked = "\u2022".repeat(digits.length - 4) + digits.takeLast(4)
                        licenseKey = masked.chunked(4).joinToString("-")
                    }
                    SettingsScreenKt.KeyValueRow("License Key", licenseKey, impl, 6)
                    // Device type is always shown as the literal "KIOSK".
                    SettingsScreenKt.KeyValueRow("Device Type", "KIOSK", impl, 54)
                    SettingsScreenKt.KeyValueRow("Device ID", UnsignedKt.deviceId(context), impl, 6)
                    // Distinct group keys for the null and non-null store name keep the optional
                    // "Store" row from sharing slots with the rows after it.
                    if (storeName == null) {
                        impl.startReplaceGroup(-1467552939)
                    } else {
                        impl.startReplaceGroup(-1467552938)
                        SettingsScreenKt.KeyValueRow("Store", storeName, impl, 6)
                    }
                    impl.end(false)
                    // The store ID row appears only for a non-empty ID and shows at most its first
                    // 8 characters.
                    if (storeId.length > 0) {
                        impl.startReplaceGroup(1476683956)
                        SettingsScreenKt.KeyValueRow("Store ID", storeId.take(8), impl, 6)
                    } else {
                        impl.startReplaceGroup(-1486419786)
                    }
                    impl.end(false)
                    // The divider uses the theme's outlineVariant color at 60% alpha.
                    CardKt.HorizontalDivider_9IZ8Weo(
                        null, 0.0f,
                        Color.`copy_wmQWz5c$default`(
                            0.6f,
                            (impl.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).outlineVariant
                        ), impl,
                        0, 3
                    )
                    // The click handler is created only when the slot holds Composer.Empty and is
                    // not rebuilt later. It is bound to the state passed to the first composition.
                    var onClick = impl.rememberedValue()
                    if (onClick === policy) {
                        onClick = MainActivityStateAction(state, 7)
                        impl.updateRememberedValue(onClick)
                    }
                    // The outlined button has 12 dp rounded corners.
                    CardKt.OutlinedButton(
                        onClick as Function0<*>, null, false,
                        RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0f), null, null, null, impl,
                        805306374
                    )
                }
            }
        }
    }
}
