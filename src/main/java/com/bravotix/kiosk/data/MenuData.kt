package com.bravotix.kiosk.data

import com.bravotix.kiosk.data.models.Language
import com.bravotix.kiosk.data.models.MenuBook
import com.bravotix.kiosk.data.models.MenuCategory
import com.bravotix.kiosk.data.models.MenuItem
import com.bravotix.kiosk.data.models.ModifierCategory
import com.bravotix.kiosk.data.models.ModifierItem
import org.json.JSONObject

/** The names this file gives the menu's modifier options and offered languages. */
typealias ModifierOption = ModifierItem
typealias KioskLanguage = Language

/**
 * The loaded menu graph: books, categories, items, modifiers and the languages
 * loaded alongside them.
 */
data class MenuData(
    val menuBooks: List<MenuBook>,
    val categories: List<MenuCategory>,
    val categoryGroups: List<MenuCategoryGroup>,
    val items: List<MenuItem>,
    val modifierCategories: List<ModifierCategory>,
    val modifiers: List<ModifierOption>,
    val itemModifierGroups: List<ItemModifierCategoryGroup>,
    val optionOverrides: List<MenuItemModifierOverride>,
    val languages: List<KioskLanguage>,
    /** Server timestamp of the load. */
    val serverTime: String,
) {
    /** Non-void overrides keyed by (menu item id, modifier id). */
    val overrideIndex: Map<Pair<String, String>, MenuItemModifierOverride> by lazy {
        // Void overrides are dropped before indexing; where several remain for one pair,
        // associateBy keeps the last one in the list.
        optionOverrides
            .filterNot { it.isVoid }
            .associateBy { it.menuItemId to it.modifierId }
    }

    /** Active, non-void menu books in display order. */
    val activeMenuBooks: List<MenuBook>
        get() = menuBooks.filter { it.is_active && !it.is_void }.sortedBy { it.sort_order }

    /** Active, non-void modifier categories linked to one item, in group order. */
    fun modifierCategoriesFor(menuItemId: String): List<ModifierCategory> =
        itemModifierGroups
            .filter { it.menuItemId == menuItemId && it.isActive }
            .sortedBy { it.sortOrder }
            .mapNotNull { group -> modifierCategories.firstOrNull { it.menu_item_modifier_category_id == group.modifierCategoryId } }
            .filter { it.is_active && !it.is_void }

    /** Active, non-void modifiers of one category by sort_order; per-item overrides are not applied here. */
    fun modifierItemsFor(categoryId: String): List<ModifierItem> =
        modifiers
            .filter { it.menu_item_modifier_category_id == categoryId && it.is_active && !it.is_void }
            .sortedBy { it.sort_order }

    /**
     * The displayable sellable items of [list], sorted, each flagged with whether it has modifiers.
     * When no item in the menu is available on the kiosk, availability falls back to the
     * "pos" flag of the item's is_available JSON.
     */
    fun sellable(list: List<MenuItem>): List<MenuItem> {
        // Checked over the whole menu, not just list: one kiosk-available item anywhere switches
        // every item to the kiosk flag.
        val anyHasKioskFlag = items.any { it.isAvailableOnKiosk() }
        val shown = list.filter { item ->
            item.is_active && !item.is_void && if (anyHasKioskFlag) {
                item.isAvailableOnKiosk()
            } else {
                try {
                    // A blank value parses as "{}", and a missing "pos" key counts as true, so
                    // such items stay shown.
                    JSONObject(item.is_available.ifBlank { "{}" }).optBoolean("pos", true)
                } catch (_: Exception) {
                    true // unparsable availability leaves the item shown
                }
            }
        }.sortedBy { it.sort_order }
        // Each item rescans itemModifierGroups, so hasOptions is true only when an active,
        // non-void category is linked.
        return shown.map { item ->
            item.copy(hasOptions = modifierCategoriesFor(item.menu_item_id).isNotEmpty())
        }
    }
}
