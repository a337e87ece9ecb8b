/*
 * Holds order lines and an optional order type, and derives their subtotal.
 */
package com.bravotix.kiosk.data.models

import java.math.BigDecimal
import java.math.RoundingMode

data class Cart(
    val items: List<OrderItem>     = emptyList(),
    val orderType: OrderType?      = null
) {
    val subTotal: BigDecimal get() = items.fold(BigDecimal.ZERO) { acc, item ->
        val modTotal = item.orderModifierItems.fold(BigDecimal.ZERO) { m, mod ->
            m + mod.price_adjustment
        }
        // E.g. (4.50 + 0.75 of modifiers) × qty 2 adds 10.50; rounding to two places happens once,
        // after all lines are summed.
        acc + ((item.unit_price + modTotal) * BigDecimal(item.qty))
    }.setScale(2, RoundingMode.HALF_UP)
}
