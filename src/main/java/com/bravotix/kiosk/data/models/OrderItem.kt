/*
 * Holds one cart line: the menu item, unit price, quantity, chosen modifiers, tax flag and memo.
 */
package com.bravotix.kiosk.data.models

import java.math.BigDecimal

data class OrderItem(
    val id: Int,
    val menu_item_id: String,
    val name: String,
    val unit_price: BigDecimal,
    val qty: Int,
    val orderModifierItems: List<OrderModifierItem>,
    val is_taxable: Boolean,
    val memo: String
)
