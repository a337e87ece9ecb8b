package com.bravotix.kiosk.ui

import androidx.compose.foundation.lazy.LazyListInterval
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.`GlobalSnapshot$1$1$1`
import androidx.compose.ui.window.`AndroidPopup_androidKt$Popup$4$1`
import com.bravotix.kiosk.MainActivityLambda0

/** Adds one indexed interval of menu items to a lazy list; [classId] selects the item layout. */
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
     * One interval covers the whole list, so an empty list adds an interval of zero items. Calling
     * this twice on the same content adds the items twice.
     */
    override fun invoke(listScope: Any?): Any? {
        val unit = Unit
        val content = listScope as LazyListIntervalContent
        when (classId) {
            0 -> {
                // The branches differ only in the key selector, the factory variants and the
                // layout flag. Branch 0 passes 1 to MenuBookCarouselItems and the other branch
                // passes 0.
                val keySelector = MainActivityLambda0(22)
                val list = items
                val size = list.size
                val keyFactory = `AndroidPopup_androidKt$Popup$4$1`(keySelector, 11, list)
                val typeFactory = `GlobalSnapshot$1$1$1`(4, list)
                val itemContent = MenuBookCarouselItems(list, onItemClick, cartQtyByItemId, onAddQuickItemClick, 1)
                // Both branches use the same composable key. The item layout comes only from the
                // last argument of MenuBookCarouselItems.
                val impl = ComposableLambdaImpl(-1091073711, true, itemContent)
                content.intervals.addInterval(size, LazyListInterval(keyFactory, typeFactory, impl))
                return unit
            }
            else -> {
                val keySelector = MainActivityLambda0(21)
                val list = items
                val size = list.size
                val keyFactory = `AndroidPopup_androidKt$Popup$4$1`(keySelector, 10, list)
                val typeFactory = `GlobalSnapshot$1$1$1`(3, list)
                val itemContent = MenuBookCarouselItems(list, onItemClick, cartQtyByItemId, onAddQuickItemClick, 0)
                val impl = ComposableLambdaImpl(-1091073711, true, itemContent)
                content.intervals.addInterval(size, LazyListInterval(keyFactory, typeFactory, impl))
                return unit
            }
        }
    }
}
