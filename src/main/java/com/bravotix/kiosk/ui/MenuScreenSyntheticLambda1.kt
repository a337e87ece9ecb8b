/*
 * Groups the menu screen's single-argument callbacks in one Function1 and picks the behaviour by
 * classId. Each branch reads the three captured slots back with casts, so those casts depend on
 * the id. The public constructors reorder their arguments into the private one so that each branch
 * finds its values in the slots it reads. Branches 0 and 3 set the state that selects an item for
 * the options dialog. Branches 1 and 2 fill a lazy grid or list with CartPanelItemsLambda content,
 * and the last branch rewrites the modifier selection.
 */
package com.bravotix.kiosk.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.bravotix.kiosk.data.MenuData
import com.bravotix.kiosk.data.models.Cart
import com.bravotix.kiosk.data.models.MenuItem
import com.bravotix.kiosk.data.models.ModifierCategory
import com.bravotix.kiosk.data.models.ModifierItem
import com.bravotix.kiosk.data.models.OptionSelectType
import com.bravotix.kiosk.data.models.OrderItem
import com.bravotix.kiosk.data.models.OrderModifierItem

/** Shared single-argument callbacks of the menu screen; [classId] selects the behaviour. */
class MenuScreenSyntheticLambda1 private constructor(
    private val classId: Int,
    private val capturedModel: Any?,
    private val capturedValue: Any?,
    private val capturedExtra: Any?
) : Function1<Any?, Unit> {

    /**
     * classId 4 matches no numbered branch, so these callbacks run the modifier toggle in the else
     * branch, which reads the category from capturedExtra.
     */
    constructor(category: ModifierCategory, viewModel: KioskViewModel, state: MutableState<*>) :
        this(4, viewModel, state, category)

    /**
     * source goes into the model slot, where branch 0 reads it as a KioskViewModel and branch 3 as
     * MenuData, so its type must match classId.
     */
    constructor(source: Any?, state: MutableState<*>, otherState: MutableState<*>, classId: Int) :
        this(classId, source, state, otherState)

    /**
     * value goes to capturedValue and the view model to capturedModel, which is where branches 1
     * and 2 read them.
     */
    constructor(value: Any?, viewModel: KioskViewModel, itemAction: Function1<*, *>, classId: Int) :
        this(classId, viewModel, value, itemAction)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (classId) {
            // Menu item tapped: open the options dialog or add it straight to the cart.
            0 -> {
                val viewModel = capturedModel as KioskViewModel
                val editingItemState = capturedValue as MutableState<Any?>
                val selectedItemState = capturedExtra as MutableState<Any?>
                val menuItem = p1 as MenuItem
                // An item with options clears any cart entry being edited before it is selected.
                // An item without options goes straight to the cart with quantity 1 and no
                // modifiers.
                if (menuItem.hasOptions) {
                    editingItemState.value = null
                    selectedItemState.value = menuItem
                } else {
                    viewModel.addToCart(menuItem, 1, emptyList())
                }
            }
            // Grid of menu items.
            1 -> {
                val list = capturedValue as List<*>
                val viewModel = capturedModel as KioskViewModel
                val itemAction = capturedExtra as Function1<Any?, Unit>
                val content = p1 as LazyGridScope
                val size = list.size
                val itemContent = CartPanelItemsLambda(
                    list, viewModel, itemAction, 1
                )
                // Keying cells by menu_item_id lets the grid keep each cell's state when the list
                // reorders, and Compose lazy layouts reject duplicate keys.
                content.items(
                    size,
                    key = { (list[it] as MenuItem).menu_item_id },
                    itemContent = itemContent as @Composable LazyGridItemScope.(Int) -> Unit
                )
            }
            // List of cart entries.
            2 -> {
                val cart = capturedValue as Cart
                val viewModel = capturedModel as KioskViewModel
                val itemAction = capturedExtra as Function1<Any?, Unit>
                val content = p1 as LazyListScope
                val cartItems = cart.items
                val size = cartItems.size
                val itemContent = CartPanelItemsLambda(
                    cartItems, viewModel, itemAction, 0
                )
                content.items(size, key = { cartItems[it].id }, itemContent = itemContent as @Composable LazyItemScope.(Int) -> Unit)
            }
            // Cart entry tapped: reopen its options if the menu item has modifiers.
            3 -> {
                val menuData = capturedModel as MenuData
                val editingItemState = capturedValue as MutableState<Any?>
                val selectedItemState = capturedExtra as MutableState<Any?>
                val orderItem = p1 as OrderItem
                // If no menu item has the entry's id, or that item has no modifier categories, the
                // tap changes nothing.
                val menuItem = menuData.items.firstOrNull { (it as MenuItem).menu_item_id == orderItem.menu_item_id } as MenuItem?
                if (menuItem != null && menuData.modifierCategoriesFor(menuItem.menu_item_id).isNotEmpty()) {
                    editingItemState.value = orderItem
                    selectedItemState.value = menuItem
                }
            }
            // Modifier toggled within its category.
            else -> {
                val category = capturedExtra as ModifierCategory
                val viewModel = capturedModel as KioskViewModel
                val selectionState = capturedValue as MutableState<List<OrderModifierItem>>
                val modifierItem = p1 as ModifierItem
                val modifierId = modifierItem.menu_item_modifier_id
                val modifierCategoryMeta = category.modifier_category_meta
                val selectType = modifierCategoryMeta.select_type
                val categoryId = category.menu_item_modifier_category_id
                // A modifier that is already chosen is removed, whatever the select type. Under
                // single and oneRequired, a new choice replaces any other in the same category.
                // Under limited, a choice is added only while the category holds fewer than
                // item_count choices, and an item_count of 0 or less sets no cap. Any other type
                // simply appends. Example: with limited, item_count 2 and two picks already in the
                // category, a third tap leaves the list unchanged.
                val alreadySelected = selectionState.value.any { it.menu_item_modifier_id == modifierId }
                val orderModifierItem = OrderModifierItem(
                    modifierId,
                    categoryId,
                    viewModel.name(parseNameJson(modifierItem.menu_item_modifier_name)),
                    modifierItem.getPriceAdjustmentDecimal()
                )
                val updated: List<OrderModifierItem>
                if (alreadySelected) {
                    updated = selectionState.value.filter { it.menu_item_modifier_id != modifierId }
                } else if (selectType == OptionSelectType.single || selectType == OptionSelectType.oneRequired) {
                    updated = selectionState.value.filter { it.menu_item_modifier_category_id != categoryId } + orderModifierItem
                } else if (selectType == OptionSelectType.limited) {
                    val itemCount = modifierCategoryMeta.item_count
                    val selectedInCategory = selectionState.value.count { it.menu_item_modifier_category_id == categoryId }
                    updated = if (itemCount > 0 && selectedInCategory >= itemCount) {
                        selectionState.value
                    } else {
                        selectionState.value + orderModifierItem
                    }
                } else {
                    updated = selectionState.value + orderModifierItem
                }
                // Assigning a new list, rather than changing the old one, is what lets readers of
                // the state see the change.
                selectionState.value = updated
            }
        }
    }
}
