/*
 * Composable body with three uses, chosen by variant. Variants 0 and 1 walk the captured category
 * list and emit one PillChip for each category. The settings branch builds a row that holds a
 * fixed-width sidebar column, a 1dp divider and a weighted pane. Every branch reads the same
 * selection state: chips compare it with the category id, and the sidebar compares it with a
 * SettingsSection. Click handlers are cached in the composer's remembered slot, so each one is
 * rebuilt only when its key changes or the slot is still empty. The row, sidebar and pane nodes
 * are each opened with startReusableNode and must be closed by endNode in the reverse order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)
package com.bravotix.kiosk.ui

import androidx.activity.`BackEventCompat$$ExternalSyntheticOutline0`
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.`ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0`
import androidx.compose.ui.unit.dp
import coil.size.Dimension
import com.bravotix.kiosk.MainActivityKtExternalSyntheticLambda3
import com.bravotix.kiosk.MainActivityKtExternalSyntheticLambda4
import com.bravotix.kiosk.data.models.MenuCategory
import com.bravotix.kiosk.ui.components.PillChip

/**
 * Variants 0 and 1 draw one chip per menu category; variant 2 lays out the settings screen
 * (section sidebar, divider and the pane of the selected section).
 */
class MenuScreenKtExternalSyntheticLambda12 : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Picks the branch in invoke. The three-argument constructor always sets 2. Any value other
     * than 0 or 1 takes the settings branch.
     */
    @JvmField val variant: Int
    /**
     * Holds a category id for variants 0 and 1 and a SettingsSection for the settings branch,
     * where invoke casts its value to SettingsSection.
     */
    @JvmField val selection: MutableState<*>
    @JvmField val model: KioskViewModel
    /**
     * Holds the category list for variants 0 and 1 and the license state for the settings branch.
     * invoke casts it according to variant, so a constructor paired with the wrong variant fails
     * with a ClassCastException.
     */
    @JvmField val payload: Any?

    constructor(selection: MutableState<*>, model: KioskViewModel, licenseState: MutableState<*>) {
        this.variant = 2
        this.selection = selection
        this.model = model
        this.payload = licenseState
    }

    /**
     * The variant is stored as given. A value of 2 or more here would send the category list into
     * the settings branch, which casts it to MutableState.
     */
    constructor(categories: List<*>, model: KioskViewModel, selection: MutableState<*>, variant: Int) {
        this.variant = variant
        this.payload = categories
        this.model = model
        this.selection = selection
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        val unit = Unit
        val emptyMarker = Composer.Companion.Empty
        when (variant) {
            0 -> {
                val categories = payload as List<*>
                val composer = composerArg as ComposerImpl
                val changed = flagsArg as Int
                // The chip loop is skipped only when the flag test matches and the composer allows
                // skipping. Otherwise every category is emitted again.
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (item in categories) {
                        val category = item as MenuCategory
                        // A blank or missing emoji becomes null so that listOfNotNull drops it and
                        // the label gets no leading space. For example, emoji "X" with name
                        // "Burgers" gives "X Burgers", while a blank emoji gives just "Burgers".
                        var emoji = category.emoji
                        if (emoji == null || emoji.isBlank()) {
                            emoji = null
                        }
                        val label = listOfNotNull(emoji, model.name(parseNameJson(category.menu_category_name)))
                            .joinToString(" ")
                        // The id is compared with the selection value by equals. When the
                        // selection holds a value that no category has, no chip is marked
                        // selected.
                        val selected = category.menu_category_id == selection.value
                        // composer.changed is called on every pass so that its slot stays in step.
                        // The handler is rebuilt only when this category differs from the one in
                        // the previous composition or the slot is empty, so a change of selection
                        // alone reuses the cached handler.
                        val categoryChanged = composer.changed(category)
                        var onClick = composer.rememberedValue()
                        if (categoryChanged || onClick === emptyMarker) {
                            onClick = MenuScreenLambda36(category, selection, 0)
                            composer.updateRememberedValue(onClick)
                        }
                        val chip: @Composable () -> Unit = { PillChip(label, selected, onClick as () -> Unit, Modifier, true) }
                        (chip as (Composer, Int) -> Unit)(composer, 0)
                    }
                }
                return unit
            }
            // Matches variant 0 step for step, except that the click handler is built with 1 as
            // its last argument.
            1 -> {
                val categories = payload as List<*>
                val composer = composerArg as ComposerImpl
                val changed = flagsArg as Int
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    for (item in categories) {
                        val category = item as MenuCategory
                        var emoji = category.emoji
                        if (emoji == null || emoji.isBlank()) {
                            emoji = null
                        }
                        // The label is built the same way as in variant 0: the optional emoji,
                        // then the name the model returns for the parsed category name, joined by
                        // a single space.
                        val label = listOfNotNull(emoji, model.name(parseNameJson(category.menu_category_name)))
                            .joinToString(" ")
                        val selected = category.menu_category_id == selection.value
                        val categoryChanged = composer.changed(category)
                        var onClick = composer.rememberedValue()
                        if (categoryChanged || onClick === emptyMarker) {
                            onClick = MenuScreenLambda36(category, selection, 1)
                            composer.updateRememberedValue(onClick)
                        }
                        val chip: @Composable () -> Unit = { PillChip(label, selected, onClick as () -> Unit, Modifier, true) }
                        (chip as (Composer, Int) -> Unit)(composer, 0)
                    }
                }
                return unit
            }
            else -> {
                // The license state is read only by the license pane below, and its value is
                // expected to be a Number.
                val licenseState = payload as MutableState<*>
                val innerPadding = scopeArg as PaddingValues
                val composer = composerArg as ComposerImpl
                val changed = flagsArg as Int
                // Skip when the padding is unchanged and the composer allows skipping
                val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(innerPadding)) 4 else 2) else changed
                // Skipping requires dirty and 0x13 to equal 18. With dirty 2 from the trace above,
                // 2 and 0x13 is 2, so the layout is composed again.
                if ((dirty and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val companion = Modifier.Companion
                    // The inner padding is applied before fillMaxSize, so the whole row is inset
                    // by it and then fills the remaining space.
                    val rowModifier = companion.padding(innerPadding).fillMaxSize()
                    val layout: @Composable () -> Unit = {
                    val rowPolicy = rowMeasurePolicy(Arrangement.Start, Alignment.Companion.Top)
                    val rowKeyHash = composer.compoundKeyHash
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowMaterialized = composer.materialize(rowModifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        // A new node is created only while inserting. On recomposition the
                        // existing node is reused through useNode.
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(rowLocals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                        // The key hash is written to the node only on insert or when it differs
                        // from the remembered value.
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)

                    // Sidebar with one row per settings section
                    val sidebarModifier = companion.width(248.dp).fillMaxHeight()
                    val rectangleShape = RectangleShape
                    val sidebarPadded = sidebarModifier.background(MaterialTheme.colorScheme.surface, rectangleShape).padding(horizontal = 8.dp, vertical = 10.dp)
                    val columnPolicy = columnMeasurePolicy(Arrangement.spacedBy(2.dp), Alignment.Companion.Start)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(sidebarPadded)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        // This follows the same create-or-reuse rule as the row node, now for the
                        // sidebar column, which stays open until the loop below has emitted its
                        // rows.
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocals)
                    if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
                        // As with the row, the column's key hash is written only on insert or when
                        // it has changed.
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    composer.startReplaceGroup(683615912)
                    for (section in SettingsSection.entries) {
                        // At most one row is selected, because the selection holds one
                        // SettingsSection value.
                        val selected = section == selection.value
                        // The handler is keyed on the section's ordinal. It is rebuilt when the
                        // ordinal at this position changes or the slot is empty.
                        val sectionChanged = composer.changed(section.ordinal)
                        var onClick = composer.rememberedValue()
                        if (sectionChanged || onClick === emptyMarker) {
                            onClick = MainActivityKtExternalSyntheticLambda4(section, 4, selection)
                            composer.updateRememberedValue(onClick)
                        }
                        SidebarRow(section, selected, onClick as () -> Unit)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()

                    // Vertical divider between sidebar and pane
                    Box(
                        companion.width(1.dp).fillMaxHeight().background(
                            MaterialTheme.colorScheme.outlineVariant,
                            rectangleShape),
                    )

                    // Pane of the selected section
                    val paneModifier = RowScopeInstance.run { companion.weight(1f) }.fillMaxHeight()
                    val boxPolicy = maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
                    val paneKeyHash = composer.compoundKeyHash
                    val paneLocals = composer.currentCompositionLocalMap
                    val paneMaterialized = composer.materialize(paneModifier)
                    val paneConstructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        // Same create-or-reuse rule for the pane's box node.
                        composer.createNode(paneConstructor)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(boxPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(paneLocals, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val paneSetKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != paneKeyHash) {
                        // The pane's key hash is written only on insert or when it has changed.
                        `BackEventCompat$$ExternalSyntheticOutline0`.m(paneKeyHash, composer, paneKeyHash, paneSetKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(paneMaterialized, ComposeUiNode.Companion.SetModifier)
                    val ordinal = (selection.value as SettingsSection).ordinal
                    when (ordinal) {
                        // Each case opens its own replace group, so switching sections replaces
                        // the previous pane's slots instead of reusing them.
                        0 -> {
                            composer.startReplaceGroup(-814574739)
                            // The license count is read from the state on each composition, so a
                            // change to the state recomposes this pane with the new number.
                            val licenseCount = (licenseState.value as Number).toInt()
                            var onLicense = composer.rememberedValue()
                            // The handler is remembered with no key, so it is built once and kept
                            // for as long as this slot exists.
                            if (onLicense === emptyMarker) {
                                onLicense = MainActivityKtExternalSyntheticLambda3(licenseState, 8)
                                composer.updateRememberedValue(onLicense)
                            }
                            LicensePane(licenseCount, onLicense as () -> Unit)
                            composer.endReplaceGroup()
                        }
                        1 -> {
                            composer.startReplaceGroup(-814568287)
                            // The menu pane receives the model itself and reads whatever it needs
                            // from it.
                            MenuPane(model)
                            composer.endReplaceGroup()
                        }
                        2 -> {
                            composer.startReplaceGroup(-814566010)
                            LanguagesPane(model)
                            composer.endReplaceGroup()
                        }
                        3 -> {
                            composer.startReplaceGroup(-814563717)
                            AboutPane()
                            composer.endReplaceGroup()
                        }
                        else -> {
                            composer.startReplaceGroup(-814576653)
                            composer.endReplaceGroup()
                            `ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0`.`m$1`()
                        }
                    }
                    composer.endNode()
                    composer.endNode()
                    }
                    (layout as (Composer, Int) -> Unit)(composer, 0)
                }
                return unit
            }
        }
    }
}
