package com.bravotix.kiosk.data.models

import java.math.BigDecimal
import java.math.RoundingMode

import org.json.JSONObject

data class MenuItem(
    val menu_item_id:       String,
    val menu_category_id:   String?,
    val menu_id:            String,
    val menu_item_name:     String,
    val menu_item_alias:    String,
    val menu_item_desc:     String,
    val base_price:         String,   // raw JSON string — parsed via getBasePriceKiosk()
    val is_available:       String,   // raw JSON string — parsed via isAvailableOnKiosk()
    val is_special:         Boolean,
    val is_active:          Boolean,
    val is_void:            Boolean,
    val is_taxable:         Boolean,
    val sort_order:         Int,
    val menu_item_meta:     String?,
    val hasOptions:         Boolean
) {
    /** Returns the kiosk price, falling back to the POS price when no positive kiosk price is set */
    fun getBasePriceKiosk(): BigDecimal = try {
        // A blank string parses as an empty object and yields 0.00.
        val jsonStr = base_price.ifBlank { "{}" }
        val json = JSONObject(jsonStr)
        // A null "kiosk" value counts as 0, so the POS price is used.
        val price = if (json.has("kiosk") && !json.isNull("kiosk")) json.optDouble("kiosk", 0.0) else 0.0
        val pos = json.optDouble("pos", 0.0)
        // A kiosk price of zero or below falls back to POS: {"kiosk":0,"pos":4.5} gives 4.50.
        if (price > 0) {
            BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP)
        } else {
            BigDecimal.valueOf(pos).setScale(2, RoundingMode.HALF_UP)
        }
    } catch (e: Exception) {
        // Malformed JSON yields zero instead of throwing.
        BigDecimal.ZERO
    }

    /** Returns true only if this item is marked available on Kiosk */
    fun isAvailableOnKiosk(): Boolean = try {
        val jsonStr = is_available.ifBlank { "{}" }
        val json = JSONObject(jsonStr)
        // A missing "kiosk" key means unavailable.
        json.optBoolean("kiosk", false)
    } catch (e: Exception) {
        false
    }
}
