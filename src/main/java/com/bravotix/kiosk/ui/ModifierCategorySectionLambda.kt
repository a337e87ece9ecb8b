/*
 * Keeps the arguments of one ModifierCategorySection call and replays that call on invoke, wrapped
 * in a composable lambda and run with p1 as the Composer, while p2 is ignored. The changed
 * constructor argument is not stored, so each replay passes updateChangedFlags(1) rather than any
 * flags from the caller.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.bravotix.kiosk.data.models.ModifierCategory
import com.bravotix.kiosk.data.models.ModifierItem
import com.bravotix.kiosk.data.models.OrderModifierItem

// Recomposes ModifierCategorySection with the captured arguments.
internal class ModifierCategorySectionLambda(val model: KioskViewModel, val category: ModifierCategory, val modifiers: List<ModifierItem>, val selectedModifiers: List<OrderModifierItem>, val onChange: (ModifierItem) -> Unit, changed: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val content: @Composable () -> Unit = { ModifierCategorySection(model, category, modifiers, selectedModifiers, onChange) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(p1 as Composer, updateChangedFlags(1))
        return Unit
    }
}
