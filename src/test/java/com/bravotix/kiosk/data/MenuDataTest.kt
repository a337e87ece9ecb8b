/*
 * Tests how MenuData filters and orders items, modifier categories, options, overrides and menu
 * books, and how MenuItem reads its kiosk price. Small factory helpers with defaults build each
 * record, so every test changes only the fields it checks. menu() puts the lists into the MenuData
 * constructor at their positions and leaves the rest empty.
 */
package com.bravotix.kiosk.data

import com.bravotix.kiosk.data.models.MenuBook
import com.bravotix.kiosk.data.models.MenuItem
import com.bravotix.kiosk.data.models.ModifierCategory
import com.bravotix.kiosk.data.models.ModifierCategoryMeta
import com.bravotix.kiosk.data.models.ModifierItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

// Robolectric because availability and price are JSON read through org.json.
@RunWith(RobolectricTestRunner::class)
class MenuDataTest {
    /**
     * available and price are raw JSON strings, which is how the item stores them. active, void
     * and sort can be overridden per test.
     */
    private fun item(id: String, available: String = "", sort: Int = 0, active: Boolean = true, void: Boolean = false, price: String = "") =
        MenuItem(id, null, "m", id, "", "", price, available, false, active, void, true, sort, null, false)

    private fun category(id: String, active: Boolean = true, void: Boolean = false) =
        ModifierCategory(id, id, "", 0, false, active, void, ModifierCategoryMeta())

    /**
     * itemId defaults to "i", the item the modifier-category tests look up.
     */
    private fun link(categoryId: String, sort: Int = 0, active: Boolean = true, itemId: String = "i") =
        ItemModifierCategoryGroup(itemId, categoryId, sort, active)

    private fun menu(
        items: List<MenuItem> = emptyList(),
        categories: List<ModifierCategory> = emptyList(),
        links: List<ItemModifierCategoryGroup> = emptyList(),
        modifiers: List<ModifierItem> = emptyList(),
        overrides: List<MenuItemModifierOverride> = emptyList(),
        books: List<MenuBook> = emptyList(),
    ) = MenuData(books, emptyList(), emptyList(), items, categories, modifiers, links, overrides, emptyList(), "")

    @Test
    fun kioskPriceIsUsedWhenPositiveRoundedToCents() {
        // 3.455 rounds up to cents as 3.46, and the positive kiosk price is used instead of pos 9.
        assertEquals(BigDecimal("3.46"), item("a", price = """{"kiosk":3.455,"pos":9}""").getBasePriceKiosk())
    }

    @Test
    fun kioskPriceFallsBackToPosAndMalformedGivesZero() {
        // A kiosk price of 0 or null falls back to pos, giving 4.50. Malformed JSON gives
        // BigDecimal.ZERO with scale 0. assertEquals uses BigDecimal.equals, which compares scale,
        // so "0.00" would fail.
        assertEquals(BigDecimal("4.50"), item("a", price = """{"kiosk":0,"pos":4.5}""").getBasePriceKiosk())
        assertEquals(BigDecimal("4.50"), item("a", price = """{"kiosk":null,"pos":4.5}""").getBasePriceKiosk())
        assertEquals(BigDecimal.ZERO, item("a", price = "{oops").getBasePriceKiosk())
    }

    @Test
    fun sellableUsesTheKioskFlagWhenAnyMenuItemHasIt() {
        // Two kiosk items are given out of sort order, so the result must come back sorted as
        // first(1), later(2).
        val later = item("later", """{"kiosk":true}""", sort = 2)
        val first = item("first", """{"kiosk":true}""", sort = 1)
        val posOnly = item("pos", """{"kiosk":false,"pos":true}""")
        val inactive = item("inactive", """{"kiosk":true}""", active = false)
        val voided = item("void", """{"kiosk":true}""", void = true)
        val data = menu(
            items = listOf(later, first, posOnly, inactive, voided),
            categories = listOf(category("c")),
            links = listOf(link("c", itemId = "later")),
        )
        // posOnly is dropped because some item is on kiosk. inactive and voided are dropped by
        // their flags.
        val result = data.sellable(data.items)
        assertEquals(listOf("first", "later"), result.map { it.menu_item_id })
        // Only "later" has a link to the active category c, so only its hasOptions is true.
        assertEquals(listOf(false, true), result.map { it.hasOptions })
        // The kiosk flag is chosen over the whole menu, not only the list passed in.
        assertTrue(data.sellable(listOf(posOnly)).isEmpty())
    }

    @Test
    fun sellableFallsBackToThePosFlagWhenNoItemIsOnKiosk() {
        val data = menu(items = listOf(
            item("pos", """{"kiosk":false,"pos":true}"""),
            item("hidden", """{"pos":false}"""),
            item("blank", ""),
            item("broken", "{oops"),
        ))
        // With no kiosk item on the menu, the pos flag decides. pos:false hides "hidden", while
        // blank and unreadable availability are kept. Items with equal sort keep their input
        // order.
        assertEquals(listOf("pos", "blank", "broken"), data.sellable(data.items).map { it.menu_item_id })
    }

    @Test
    fun modifierCategoriesForKeepsActiveLinksAndCategoriesInLinkOrder() {
        // Only a and b survive. The unlinked link is inactive, off is an inactive category, gone
        // is void, missing has no category, and the link to "other" is for another item.
        val data = menu(
            categories = listOf(category("a"), category("b"), category("off", active = false), category("gone", void = true), category("unlinked")),
            links = listOf(
                link("a", sort = 2), link("b", sort = 1), link("unlinked", active = false),
                link("off"), link("gone"), link("missing"), link("a", itemId = "other"),
            ),
        )
        // The links sort a=2 and b=1, so the categories come back as b, a.
        assertEquals(listOf("b", "a"), data.modifierCategoriesFor("i").map { it.menu_item_modifier_category_id })
    }

    @Test
    fun modifierItemsForKeepsActiveOptionsOfTheCategoryBySortOrder() {
        fun mod(id: String, sort: Int = 0, active: Boolean = true, void: Boolean = false, categoryId: String = "c") =
            ModifierItem(id, categoryId, id, "0", sort, active, void)
        // In category c, a(1) and b(2) are kept. off is inactive, gone is void, and x belongs to
        // category d.
        val data = menu(modifiers = listOf(mod("b", 2), mod("a", 1), mod("off", active = false), mod("gone", void = true), mod("x", categoryId = "d")))
        assertEquals(listOf("a", "b"), data.modifierItemsFor("c").map { it.menu_item_modifier_id })
    }

    @Test
    fun overrideIndexDropsVoidOverridesAndKeepsTheLastPerItemAndModifier() {
        // For m1, 1.00 is replaced by the later 2.00, and the void 9.00 is dropped. m2 has only a
        // void override, so it has no entry. The key is the pair (item, modifier).
        val data = menu(overrides = listOf(
            MenuItemModifierOverride("m1", "i", "1.00", true, false),
            MenuItemModifierOverride("m1", "i", "2.00", false, false),
            MenuItemModifierOverride("m1", "i", "9.00", true, true),
            MenuItemModifierOverride("m2", "i", "3.00", true, true),
        ))
        assertEquals("2.00", data.overrideIndex["i" to "m1"]?.priceAdjustment)
        assertNull(data.overrideIndex["i" to "m2"])
    }

    @Test
    fun activeMenuBooksAreActiveNonVoidBySortOrder() {
        fun book(id: String, sort: Int = 0, active: Boolean = true, void: Boolean = false) = MenuBook(id, "s", id, "", active, void, sort, null)
        // Only the active, non-void books remain, ordered by sort as a(1), b(2).
        val data = menu(books = listOf(book("b", 2), book("a", 1), book("off", active = false), book("gone", void = true)))
        assertEquals(listOf("a", "b"), data.activeMenuBooks.map { it.menu_id })
    }
}
