package com.bravotix.kiosk.data

import android.content.Context
import com.bravotix.kiosk.data.models.OptionSelectType
import com.bravotix.kiosk.managers.StandIn
import com.bravotix.kiosk.managers.prefs
import com.bravotix.kiosk.update.AppUpdater
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MenuRepositoryTest {
    companion object {
        @ClassRule @JvmField val standIn = StandIn()
        const val STORE = "5c0f7a3e-2b1d-4e8a-9c6f-1a2b3c4d5e6f"
    }

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        AppUpdater.appContext = context
        prefs(context).edit().putString("kiosk.server.url", standIn.url).commit()
    }

    /** What a successful activation leaves in the kiosk preferences. */
    private fun activated(storeId: String) {
        // Only the license key and store id are written. Without them, sync stops with the "not
        // activated" message.
        prefs(context).edit()
            .putString("kiosk.license.key", "ABCD-EFGH-1234-5678")
            .putString("kiosk.store.id.uuid", storeId)
            .commit()
    }

    /**
     * Gives the thrown exception's message, or null when the sync succeeds.
     */
    private fun syncError(): String? = runCatching { runBlocking { MenuRepository.syncMenu(context) } }.exceptionOrNull()?.message

    @Test
    fun syncGivesTheStoresMenuAndCachesIt() {
        activated(STORE)
        // Nothing is cached before the first sync.
        assertNull(MenuRepository.loadCachedMenu(context))
        val menu = runBlocking { MenuRepository.syncMenu(context) }

        assertEquals(listOf("book-lunch", "book-drinks"), menu.activeMenuBooks.map { it.menu_id })
        assertEquals(listOf("en", "ko", "es"), menu.languages.map { it.code })
        assertEquals("한국어", menu.languages[1].nativeName)
        assertEquals(5, menu.categories.size)
        assertEquals(listOf("cat-drinks", "cat-desserts"), menu.categoryGroups.filter { it.menuId == "book-drinks" }.map { it.menuCategoryId })
        val pho = menu.items.first()
        assertEquals("소고기 쌀국수", JSONObject(pho.menu_item_name).getString("ko"))
        assertEquals("13.50", pho.getBasePriceKiosk().toPlainString())
        assertEquals(listOf("mc-size", "mc-spice", "mc-toppings", "mc-extras"),
            menu.modifierCategoriesFor(pho.menu_item_id).map { it.menu_item_modifier_category_id })
        assertEquals(OptionSelectType.values().toSet(), menu.modifierCategories.map { it.modifier_category_meta.select_type }.toSet())
        assertEquals(3, menu.modifierCategories.single { it.menu_item_modifier_category_id == "mc-toppings" }.modifier_category_meta.item_count)
        assertEquals(14, menu.modifiers.size)
        assertEquals("1.00", menu.optionOverrides.single { it.menuItemId == "item-iced-tea" }.priceAdjustment)
        // Items without options: nothing links them to a modifier category.
        assertEquals(emptyList<Any>(), menu.modifierCategoriesFor("item-spring-rolls"))
        // Instant.parse throws unless serverTime is an ISO-8601 instant, which fails the test.
        Instant.parse(menu.serverTime)

        // Data-class equality: the cached menu must equal the returned one in every field.
        assertEquals(menu, MenuRepository.loadCachedMenu(context))
    }

    @Test
    fun syncFailsWithAMessage() {
        // The failures run in order: not activated, then an unknown store giving 404, then an
        // unreachable port 1. None of them leaves a cached menu behind.
        assertEquals("This kiosk is not activated. Activate a license first.", syncError())
        activated("no-such-store")
        assertEquals("Menu sync failed (HTTP 404).", syncError())
        prefs(context).edit().putString("kiosk.server.url", "http://127.0.0.1:1").commit()
        assertEquals("Menu sync failed: Connection refused", syncError())
        assertNull(MenuRepository.loadCachedMenu(context))
    }
}
