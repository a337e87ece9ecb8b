/*
 * One Function2 whose behaviour is fixed by which of four constructors built it. Each constructor
 * fills first to fourth in its own order, and invoke casts them back for its branch. For classId 0
 * the two invocation arguments are a quantity and a modifier list, and the branch edits the cart.
 * For 1, 2 and 3 they are a composer and changed flags. A classId that does not match the slot
 * layout makes a cast throw.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.bravotix.kiosk.data.models.MenuItem
import com.bravotix.kiosk.data.models.OrderItem
import com.bravotix.kiosk.data.models.OrderModifierItem
import com.bravotix.kiosk.ui.components.KioskItemBox

/**
 * Shared lambda body selected by [classId]: 0 confirms an item dialog, 1 recomposes a cart line,
 * 2 draws the menu scaffold and 3 recomposes a kiosk item box.
 */
@Suppress("UNCHECKED_CAST")
class MenuScreenLambda5 : Function2<Any?, Any?, Any?> {
    @JvmField val classId: Int
    /**
     * Slot order depends on the constructor. The item-box constructor puts the label in first and
     * the MenuItem in second, while the dialog constructor puts the model in first and the item in
     * second.
     */
    @JvmField val second: Any?
    @JvmField val first: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(item: MenuItem, label: String, onClick: Function0<*>, modifier: Modifier, changed: Int) {
        classId = 3
        second = item
        first = label
        third = onClick
        fourth = modifier
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // In branch 0, index is the search position. It stays 0 when the first line matches and
        // becomes -1 when no line has the edited id.
        var index = 0
        val unit = Unit
        when (classId) {
            0 -> {
                val model = first as KioskViewModel
                val item = second as MenuItem
                val editingLine = third as MutableState<Any?>
                val dialogState = fourth as MutableState<Any?>
                val quantity = p1 as Int
                val list = p2 as List<OrderModifierItem>
                // editingLine must hold an OrderItem or null; any other value makes the cast
                // throw.
                val value = editingLine.value as OrderItem?
                // Update the line being edited, or add a new line when nothing is being edited.
                if (value != null) {
                    val id = value.id
                    // Linear scan by id. For cart lines [a, b, c] with c's id, index counts 0, 1,
                    // 2 and stops at 2.
                    val iterator = model.cart.items.iterator()
                    while (true) {
                        if (!iterator.hasNext()) {
                            index = -1
                            break
                        }
                        if ((iterator.next() as OrderItem).id == id) {
                            break
                        }
                        index++
                    }
                    // If the edited line is no longer in the cart (index -1), the cart is left as
                    // it is, but both states are still cleared below.
                    if (index >= 0) {
                        // A quantity of zero or less removes the line through removeLine instead
                        // of storing that quantity.
                        if (quantity <= 0) {
                            model.removeLine(id)
                        } else {
                            // The line list is copied with toMutableList, only the entry at index
                            // is replaced, and a new cart is assigned back to model.cart. Other
                            // fields of the line come from line.copy.
                            val lines = model.cart.items.toMutableList()
                            val line = lines[index]
                            lines[index] = line.copy(qty = quantity, orderModifierItems = list)
                            model.cart = model.cart.copy(items = lines)
                        }
                    }
                } else {
                    // With no line being edited, addToCart receives the item, quantity and
                    // modifier list as given.
                    model.addToCart(item, quantity, list)
                }
                // Both states are set to null after every outcome, so the dialog closes and
                // editing ends even when the cart was not changed.
                dialogState.value = null
                editingLine.value = null
                return unit
            }
            1 -> {
                val line = first as OrderItem
                val onSetQty = second as Function1<*, *>
                val onEdit = third as Function0<*>
                val onRemove = fourth as Function0<*>
                // This branch ignores p2 and draws the row with fixed flags.
                val impl = p1 as ComposerImpl
                val row: @Composable () -> Unit = {
                    CartLineRow(line, onSetQty as (Int) -> Unit, onEdit as () -> Unit, onRemove as () -> Unit)
                }
                (row as (Composer, Int) -> Unit)(impl, 9)
                return unit
            }
            2 -> {
                val onBack = second as Function0<*>
                val firstState = third as MutableState<*>
                val model = first as KioskViewModel
                val secondState = fourth as MutableState<*>
                val impl = p1 as ComposerImpl
                // Skips the group when the low two bits of p2 are 2 and the composer is skipping.
                // Otherwise p2 is passed to the scaffold unchanged.
                if (((p2 as Int) and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val scaffold: @Composable () -> Unit = {
                    // The scaffold background follows the theme's background colour from
                    // LocalColorScheme.
                    // The top bar draws onBack's close button, and the content lays out the model
                    // and both states.
                    Scaffold(
                        topBar = { SettingsScreenContent(onBack as () -> Unit, 0, 0.toByte())() },
                        containerColor = MaterialTheme.colorScheme.background,
                        content = MenuScreenKtExternalSyntheticLambda12(firstState, model, secondState) as @Composable (PaddingValues) -> Unit)
                    }
                    (scaffold as (Composer, Int) -> Unit)(impl, p2)
                }
                return unit
            }
            else -> {
                // classId 3, and any value outside 0 to 2, lands here and expects the item-box
                // slot layout.
                val item = second as MenuItem
                val label = first as String
                val onClick = third as Function0<*>
                val modifier = fourth as Modifier
                val impl = p1 as ComposerImpl
                val box: @Composable () -> Unit = { KioskItemBox(item, label, onClick as () -> Unit, modifier) }
                (box as (Composer, Int) -> Unit)(impl, 1)
                return unit
            }
        }
    }

    constructor(line: OrderItem, onSetQty: Function1<*, *>, onEdit: Function0<*>, onRemove: Function0<*>,
            changed: Int) {
        // The changed argument is not stored, since branch 1 uses fixed flags.
        classId = 1
        first = line
        second = onSetQty
        third = onEdit
        fourth = onRemove
    }

    constructor(model: KioskViewModel, item: MenuItem, editingLine: MutableState<*>, dialogState: MutableState<*>) {
        // This constructor takes no changed argument, because branch 0 runs as a plain callback of
        // quantity and modifier list, not as a composable.
        classId = 0
        first = model
        second = item
        third = editingLine
        fourth = dialogState
    }

    constructor(onBack: Function0<*>, firstState: MutableState<*>, model: KioskViewModel,
            secondState: MutableState<*>) {
        // The model goes in first and onBack in second, which matches the casts in branch 2.
        classId = 2
        second = onBack
        third = firstState
        first = model
        fourth = secondState
    }
}
