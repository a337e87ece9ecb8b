/*
 * Adds a single items block to a LazyListScope, covering every entry of items. Each entry is keyed
 * by a MainActivityLambda0 selector and drawn by MenuBookCarouselItemContent. The two branches
 * differ only in the selector number (22 or 21) and the last argument to the item content (1 or
 * 0). cartQtyByItemId and onAddQuickItemClick pass through unchanged.
 */
package com.bravotix.kiosk.ui

import androidx.compose.foundation.lazy.LazyListScope
import com.bravotix.kiosk.MainActivityLambda0
import com.bravotix.kiosk.data.models.MenuBook

/** Adds one indexed interval of menu items to a lazy list; [classId] selects the item layout. */
@Suppress("UNCHECKED_CAST")
class MenuScreenLambda32 : Function1<Any?, Any?> {
    @JvmField val classId: Int
    @JvmField val items: List<*>
    @JvmField val onItemClick: Function1<*, *>
    @JvmField val cartQtyByItemId: String
    @JvmField val onAddQuickItemClick: Function1<*, *>

    constructor(items: List<*>, onItemClick: Function1<*, *>, cartQtyByItemId: String,
            onAddQuickItemClick: Function1<*, *>, classId: Int) {
        this.classId = classId
        this.items = items
        this.onItemClick = onItemClick
        this.cartQtyByItemId = cartQtyByItemId
        this.onAddQuickItemClick = onAddQuickItemClick
    }

    /**
     * The untyped argument must be a LazyListScope or the cast throws.
     */
    override fun invoke(listScope: Any?): Any? {
        val unit = Unit
        val content = listScope as LazyListScope
        when (classId) {
            0 -> {
                val keySelector = MainActivityLambda0(22)
                val list = items
                // size is read once, so the block covers exactly the entries present at invoke. An
                // empty list adds zero items.
                val size = list.size
                val nameOf = onItemClick as (Map<String, String>) -> String
                // A book's name is made by parsing its menu_name with parseNameJson and passing
                // the resulting map to onItemClick, which is cast to return a String.
                val itemContent = MenuBookCarouselItemContent(list as List<MenuBook>, { book: MenuBook -> nameOf(parseNameJson(book.menu_name)) },
                    cartQtyByItemId, onAddQuickItemClick as (String) -> Unit, 1)
                // The item layout comes only from the last argument of MenuBookCarouselItemContent.
                content.items(size, key = { keySelector(list[it]) }) { index -> itemContent(this, index) }
                return unit
            }
            else -> {
                // Any classId other than 0 uses selector 21 and item-content argument 0.
                val keySelector = MainActivityLambda0(21)
                val list = items
                val size = list.size
                val nameOf = onItemClick as (Map<String, String>) -> String
                val itemContent = MenuBookCarouselItemContent(list as List<MenuBook>, { book: MenuBook -> nameOf(parseNameJson(book.menu_name)) },
                    cartQtyByItemId, onAddQuickItemClick as (String) -> Unit, 0)
                content.items(size, key = { keySelector(list[it]) }) { index -> itemContent(this, index) }
                return unit
            }
        }
    }
}
