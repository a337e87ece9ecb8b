package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.bravotix.kiosk.data.models.MenuItem
import com.bravotix.kiosk.data.models.OrderItem
import com.bravotix.kiosk.ui.components.KioskItemBox

// Item content: classId 0 draws a cart line row, any other id a menu item box.
internal class CartPanelItemsLambda(
    private val items: List<*>,
    private val vm: KioskViewModel,
    private val onEditLine: Function1<Any?, Unit>,
    private val classId: Int
) : Function4<Any?, Any?, Any?, Any?, Unit> {
    override fun invoke(scope: Any?, index: Any?, composer: Any?, changed: Any?) {
        val content: @Composable () -> Unit = {
        when (this.classId) {
            0 -> {
                // index arrives boxed and must be a valid position in items.
                val orderItem = items[(index as Number).toInt()] as OrderItem
                // Keyed on vm and the line, so the callback keeps its identity across
                // recompositions until either one changes.
                val changeLine =
                    remember(vm, orderItem) {
                        CartPanelQtyLambda(vm, orderItem)
                    }

                val removeLine = remember(vm, orderItem) { { vm.removeLine(orderItem.id) } }
                val editLine =
                    remember(onEditLine, orderItem) { { onEditLine.invoke(orderItem) } }

                CartLineRow(
                    orderItem,
                    changeLine,
                    removeLine,
                    editLine
                )
            }

            else -> {
                val menuItem = items[(index as Number).toInt()] as MenuItem
                // The raw menu_item_name is parsed first, and vm.name gets the parsed result.
                val name = vm.name(parseNameJson(menuItem.menu_item_name))
                // Keyed on the callback and item, so KioskItemBox sees the same lambda until
                // either one changes.
                val onClick = remember(this.onEditLine, menuItem) {
                    { onEditLine.invoke(menuItem) }
                }

                KioskItemBox(
                    menuItem,
                    name,
                    onClick,
                    null
                )
            }
        }
        }
        // A composable lambda runs as a function of the composer and its changed flags. The lazy
        // list's flags describe its own scope and index, not this lambda, so none are passed on.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer as Composer, 0)
    }
}
