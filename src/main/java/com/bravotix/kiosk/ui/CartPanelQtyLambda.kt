package com.bravotix.kiosk.ui

import com.bravotix.kiosk.data.models.OrderItem

// A cart line's quantity change: the line takes the new quantity, the cart is replaced.
internal class CartPanelQtyLambda(private val vm: KioskViewModel, private val line: OrderItem) :
    (Int) -> Unit {
    override fun invoke(qty: Int) {
        vm.cart = vm.cart.copy(items = vm.cart.items.map { if (it.id == line.id) it.copy(qty = qty) else it })
    }
}
