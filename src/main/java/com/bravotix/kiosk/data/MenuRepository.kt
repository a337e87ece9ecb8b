package com.bravotix.kiosk.data

import android.content.Context
import com.bravotix.kiosk.data.models.Language
import com.bravotix.kiosk.data.models.MenuBook
import com.bravotix.kiosk.data.models.MenuCategory
import com.bravotix.kiosk.data.models.MenuItem
import com.bravotix.kiosk.data.models.ModifierCategory
import com.bravotix.kiosk.data.models.ModifierCategoryMeta
import com.bravotix.kiosk.data.models.ModifierItem
import com.bravotix.kiosk.data.models.OptionSelectType
import com.bravotix.kiosk.managers.KioskApiClient
import com.bravotix.kiosk.managers.KioskApiError
import com.bravotix.kiosk.managers.deviceId
import com.bravotix.kiosk.managers.prefs
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

/**
 * The store's menu: fetched from the server by an activated kiosk (POST /device/menu) and cached
 * as the server's JSON answer, so the menu shows again after a restart without a sync.
 */
object MenuRepository {

    /** Blocking: the caller moves it off the main thread. Null when nothing is cached. */
    fun loadCachedMenu(context: Context): MenuData? {
        val cache = cacheFile(context)
        return if (cache.exists()) parse(JSONObject(cache.readText())) else null
    }

    /** Throws with a message for the settings screen when the kiosk is not activated or the call fails. */
    suspend fun syncMenu(context: Context): MenuData = withContext(Dispatchers.IO) {
        // What activation stored: without the key and the store id there is nothing to ask for.
        val keyCode = prefs(context).getString("kiosk.license.key", null).orEmpty()
        val storeId = prefs(context).getString("kiosk.store.id.uuid", null).orEmpty()
        if (keyCode.isEmpty() || storeId.isEmpty()) {
            throw IllegalStateException("This kiosk is not activated. Activate a license first.")
        }
        val request = JSONObject()
            .put("keyCode", keyCode)
            .put("storeId", storeId)
            .put("deviceId", deviceId(context))
        val answer = try {
            KioskApiClient.syncMenuRequest("/device/menu", request)
        } catch (e: KioskApiError.HttpError) {
            // The status alone: the error body is meant for the server's logs, not the kiosk staff.
            throw IllegalStateException("Menu sync failed (HTTP ${e.statusCode}).", e)
        } catch (e: KioskApiError) {
            throw IllegalStateException("Menu sync failed: ${e.message}", e)
        }
        // Parsed before caching, so a menu that cannot be read never replaces a good cache.
        val data = parse(answer)
        cacheFile(context).writeText(answer.toString())
        data
    }

    private fun cacheFile(context: Context) = File(context.filesDir, "menu_cache.json")

    // Keys are the model fields. Names are {"en": …, "ko": …} maps and prices/availability
    // {"kiosk": …, "pos": …} maps, kept as JSON text for parseNameJson and MenuItem to read.
    private fun parse(o: JSONObject) = MenuData(
        menuBooks = o.getJSONArray("menuBooks").objects {
            MenuBook(
                menu_id = it.getString("menu_id"),
                store_id = it.getString("store_id"),
                menu_name = it.getString("menu_name"),
                menu_desc = it.optString("menu_desc"),
                is_active = it.getBoolean("is_active"),
                is_void = it.getBoolean("is_void"),
                sort_order = it.getInt("sort_order"),
                emoji = it.stringOrNull("emoji"),
            )
        },
        categories = o.getJSONArray("categories").objects {
            MenuCategory(
                menu_category_id = it.getString("menu_category_id"),
                menu_category_name = it.getString("menu_category_name"),
                menu_category_desc = it.optString("menu_category_desc"),
                is_active = it.getBoolean("is_active"),
                is_void = it.getBoolean("is_void"),
                emoji = it.stringOrNull("emoji"),
            )
        },
        categoryGroups = o.getJSONArray("categoryGroups").objects {
            MenuCategoryGroup(it.getString("menuId"), it.getString("menuCategoryId"), it.getBoolean("isActive"))
        },
        items = o.getJSONArray("items").objects {
            MenuItem(
                menu_item_id = it.getString("menu_item_id"),
                menu_category_id = it.stringOrNull("menu_category_id"),
                menu_id = it.getString("menu_id"),
                menu_item_name = it.getString("menu_item_name"),
                menu_item_alias = it.optString("menu_item_alias"),
                menu_item_desc = it.optString("menu_item_desc"),
                base_price = it.getString("base_price"),
                is_available = it.getString("is_available"),
                is_special = it.getBoolean("is_special"),
                is_active = it.getBoolean("is_active"),
                is_void = it.getBoolean("is_void"),
                is_taxable = it.getBoolean("is_taxable"),
                sort_order = it.getInt("sort_order"),
                menu_item_meta = it.stringOrNull("menu_item_meta"),
                // MenuData.sellable works this out from the item's modifier groups.
                hasOptions = false,
            )
        },
        modifierCategories = o.getJSONArray("modifierCategories").objects {
            val meta = it.getJSONObject("modifier_category_meta")
            ModifierCategory(
                it.getString("menu_item_modifier_category_id"),
                it.getString("menu_item_modifier_category_name"),
                it.optString("menu_item_modifier_category_desc"),
                it.getInt("sort_order"),
                it.getBoolean("is_require"),
                it.getBoolean("is_active"),
                it.getBoolean("is_void"),
                ModifierCategoryMeta(
                    OptionSelectType.valueOf(meta.getString("select_type")),
                    meta.getInt("item_count"),
                    meta.getInt("min_count"),
                ),
            )
        },
        modifiers = o.getJSONArray("modifiers").objects {
            ModifierItem(
                it.getString("menu_item_modifier_id"),
                it.getString("menu_item_modifier_category_id"),
                it.getString("menu_item_modifier_name"),
                it.getString("price_adjustment"),
                it.getInt("sort_order"),
                it.getBoolean("is_active"),
                it.getBoolean("is_void"),
            )
        },
        itemModifierGroups = o.getJSONArray("itemModifierGroups").objects {
            ItemModifierCategoryGroup(
                it.getString("menuItemId"),
                it.getString("modifierCategoryId"),
                it.getInt("sortOrder"),
                it.getBoolean("isActive"),
            )
        },
        optionOverrides = o.getJSONArray("optionOverrides").objects {
            MenuItemModifierOverride(
                it.getString("modifierId"),
                it.getString("menuItemId"),
                it.getString("priceAdjustment"),
                it.getBoolean("isActive"),
                it.getBoolean("isVoid"),
            )
        },
        languages = o.getJSONArray("languages").objects {
            Language(it.getInt("id"), it.getString("text"), it.getString("nativeName"), it.getString("code"), it.getInt("sortOrder"))
        },
        serverTime = o.getString("serverTime"),
    )

    private fun <T> JSONArray.objects(make: (JSONObject) -> T): List<T> =
        (0 until length()).map { make(getJSONObject(it)) }

    // optString would turn a JSON null into the text "null".
    private fun JSONObject.stringOrNull(key: String): String? = if (isNull(key)) null else getString(key)
}
