/*
 * Holds the kiosk's menu, current language and cart as Compose state, so screens that read them
 * update when they change. Menu data comes from loadCachedMenu or syncMenu and always passes
 * through applyMenuData. applyMenuData switches to the default language if the current one is no
 * longer offered. The offered languages are the menu's languages filtered by the Prefs enabled
 * set, and the default comes from a SharedPreferences key. Cart edits replace the Cart with a copy
 * instead of mutating it.
 */
package com.bravotix.kiosk.ui

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.mutableStateOf
import com.bravotix.kiosk.data.MenuData
import com.bravotix.kiosk.data.MenuRepository
import com.bravotix.kiosk.data.models.Cart
import com.bravotix.kiosk.data.models.Language
import com.bravotix.kiosk.data.models.MenuItem
import com.bravotix.kiosk.data.models.OrderItem
import com.bravotix.kiosk.data.models.OrderModifierItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class KioskViewModel(private val appContext: Context) {
    private val menuDataState = mutableStateOf<MenuData?>(null)
    private val currentLangCodeState = mutableStateOf("en")
    private val cartState = mutableStateOf(Cart())
    /**
     * Source of ids for new cart lines. It only increases, so ids of removed lines are not reused
     * by this instance.
     */
    private var nextLineId = 1

    val menuData: MenuData? get() = menuDataState.value
    val strings: KioskUiStrings get() = forLanguage(currentLangCodeState.value)

    /** The customer's language; the welcome screen's language buttons set it. */
    var currentLangCode: String
        get() = currentLangCodeState.value
        set(value) {
            currentLangCodeState.value = value
        }

    suspend fun loadCachedMenu() {
        // Loading runs on the IO dispatcher. A null result leaves the current menu in place, but
        // the language is still reset below.
        withContext(Dispatchers.IO) { MenuRepository.loadCachedMenu(appContext) }?.let { applyMenuData(it) }
        // At start the welcome screen opens in the starting language chosen in Settings.
        currentLangCodeState.value = defaultLangCode
    }

    suspend fun syncMenu() {
        applyMenuData(MenuRepository.syncMenu(appContext))
    }

    fun applyMenuData(data: MenuData) {
        menuDataState.value = data
        val offered = offeredLanguages
        // Example: current "fr" with only en and es offered switches to the default. An empty
        // offered list also resets.
        if (offered.isEmpty() || offered.none { it.code == currentLangCodeState.value }) {
            currentLangCodeState.value = defaultLangCode
        }
    }

    /**
     * Tries the current language, then "en", then the first non-empty value in map order, else "".
     * Empty strings count as missing.
     */
    fun name(map: Map<String, String>): String {
        val lang = currentLangCodeState.value
        map[lang]?.takeIf { it.isNotEmpty() }?.let { return it }
        map["en"]?.takeIf { it.isNotEmpty() }?.let { return it }
        return map.values.firstOrNull { it.isNotEmpty() } ?: ""
    }

    fun addToCart(item: MenuItem, qty: Int, modifiers: List<OrderModifierItem>) {
        if (qty <= 0) return
        val id = item.menu_item_id
        // Lines without modifiers for the same item are merged into one line
        if (modifiers.isEmpty()) {
            // Adding 2 of an item that already has a modifier-free line with qty 1 gives qty 3 and
            // keeps that line's id. Lines with modifiers are never merged.
            val idx = cart.items.indexOfFirst { it.menu_item_id == id && it.orderModifierItems.isEmpty() }
            if (idx >= 0) {
                val items = cart.items.toMutableList()
                items[idx] = items[idx].copy(qty = items[idx].qty + qty)
                cart = cart.copy(items = items)
                return
            }
        }
        val line = OrderItem(
            id = nextLineId++,
            menu_item_id = id,
            name = name(parseNameJson(item.menu_item_name)),
            unit_price = item.getBasePriceKiosk(),
            qty = qty,
            orderModifierItems = modifiers,
            is_taxable = item.is_taxable,
            memo = "",
        )
        cart = cart.copy(items = cart.items + line)
    }

    fun removeLine(id: Int) {
        // An unknown id leaves the items unchanged.
        cart = cart.copy(items = cart.items.filter { it.id != id })
    }

    var cart: Cart
        get() = cartState.value
        set(value) {
            cartState.value = value
        }

    val offeredLanguages: List<Language>
        get() {
            val all = menuData?.languages?.sortedWith(compareBy { it.sortOrder }) ?: emptyList()
            // A null result means no restriction, so every menu language is offered.
            val enabled = Prefs.enabledLanguages(appContext) ?: return all
            // Fall back to all languages if none of the enabled ones is offered
            return all.filter { it.code in enabled }.ifEmpty { all }
        }

    val defaultLangCode: String
        get() {
            val langs = offeredLanguages
            val prefs: SharedPreferences = appContext.getSharedPreferences("kiosk", Context.MODE_PRIVATE)
            val configured = prefs.getString("kiosk.languages.default", null)?.takeIf { it.isNotEmpty() }
            // The configured default is used only if it is offered. Otherwise the first offered
            // language is used, or "en" when none is offered.
            if (configured != null && langs.any { it.code == configured }) return configured
            return langs.firstOrNull()?.code ?: "en"
        }

    fun onLanguageSettingsChanged() {
        val offered = offeredLanguages
        // Keeps the current language when it is still offered.
        if (offered.none { it.code == currentLangCodeState.value }) {
            currentLangCodeState.value = defaultLangCode
        }
    }

}
