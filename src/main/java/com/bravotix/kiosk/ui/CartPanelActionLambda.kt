/*
 * On invoke, casts the stored receiver and line to the types the class id expects, so a mismatched
 * pair is only caught at click time, as a ClassCastException.
 */
package com.bravotix.kiosk.ui

import com.bravotix.kiosk.data.models.MenuItem
import com.bravotix.kiosk.data.models.OrderItem

// classId 0 removes a cart line, 1 and 2 pass the line to a callback.
internal class CartPanelActionLambda : Function0<Unit> {
    private val vm: Any?
    private val line: Any?
    private val classId: Int

    constructor(vm: Any?, classId: Int, line: Any?) {
        this.classId = classId
        this.vm = vm
        this.line = line
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (this.classId) {
            0 -> {
                val orderItem = line as OrderItem
                (vm as KioskViewModel).removeLine(orderItem.id)
            }

            // Any id other than 0 or 1 takes the else branch, which expects a MenuItem.
            1 -> (vm as Function1<OrderItem, Unit>).invoke(line as OrderItem)
            else -> (vm as Function1<MenuItem, Unit>).invoke(line as MenuItem)
        }
    }
}
