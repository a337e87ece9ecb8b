/*
 * Tests pure model rules with plain JUnit: a modifier category's effective minimum for each select
 * type, cart subtotal rounding, and how an option's price text is read.
 */
package com.bravotix.kiosk.data.models

import org.junit.Assert.assertEquals
import org.junit.Test
import java.math.BigDecimal

class ModelsTest {
    @Test
    fun effectiveMinFollowsTheSelectType() {
        // Constructor order is select type, item_count, then min. single always gives 0 whatever
        // its min.
        assertEquals(0, ModifierCategoryMeta(OptionSelectType.single, 3, 2).effectiveMin)
        assertEquals(2, ModifierCategoryMeta(OptionSelectType.multiple, 1, 2).effectiveMin)
        // For multiple, the min is used as given, and a negative min is raised to 0.
        assertEquals(0, ModifierCategoryMeta(OptionSelectType.multiple, 0, -1).effectiveMin)
        // limited clamps to item_count only when one is set.
        assertEquals(3, ModifierCategoryMeta(OptionSelectType.limited, 3, 5).effectiveMin)
        assertEquals(5, ModifierCategoryMeta(OptionSelectType.limited, 0, 5).effectiveMin)
        // oneRequired gives 1 even when the min is 0.
        assertEquals(1, ModifierCategoryMeta(OptionSelectType.oneRequired, 3, 0).effectiveMin)
    }

    @Test
    fun subTotalAddsModifiersPerUnitThenMultipliesByQtyAndRoundsHalfUp() {
        fun line(price: String, qty: Int, vararg mods: String) =
            OrderItem(0, "i", "n", BigDecimal(price), qty, mods.map { OrderModifierItem("m", "c", "n", BigDecimal(it)) }, true, "")
        // (2.50 + 0.75 - 0.25) x 2 + 1.005 = 7.005
        assertEquals(BigDecimal("7.01"), Cart(listOf(line("2.50", 2, "0.75", "-0.25"), line("1.005", 1))).subTotal)
        // An empty cart still gives a two-decimal 0.00.
        assertEquals(BigDecimal("0.00"), Cart().subTotal)
    }

    @Test
    fun priceAdjustmentParsesTheTextOrGivesZero() {
        fun price(text: String) = ModifierItem("m", "c", "n", text, 0, true, false).priceAdjustmentDecimal
        assertEquals(BigDecimal("1.50"), price("1.50"))
        // Non-numeric text, "NaN" and empty text all give ZERO, never an exception.
        assertEquals(BigDecimal.ZERO, price("abc"))
        assertEquals(BigDecimal.ZERO, price("NaN"))
        assertEquals(BigDecimal.ZERO, price(""))
    }
}
