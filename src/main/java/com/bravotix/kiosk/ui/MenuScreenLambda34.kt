/*
 * Recomposes the menu book from captured items, a cart quantity string and two callbacks. classId
 * 0 calls MenuBookVerticalList and any other value calls MenuBookCarousel, both with the same four
 * arguments. Each branch passes fixed flags through updateChangedFlags instead of the changed
 * value given to invoke. The changed constructor argument is not kept.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import com.bravotix.kiosk.data.models.MenuBook

/** Recomposes the menu book: [classId] 0 as a vertical list, otherwise as a carousel. */
@Suppress("UNCHECKED_CAST")
class MenuScreenLambda34 : Function2<Any?, Any?, Any?> {
    @JvmField val classId: Int
    @JvmField val items: List<*>
    @JvmField val cartQtyByItemId: String
    @JvmField val onItemClick: Function1<*, *>
    @JvmField val onAddQuickItemClick: Function1<*, *>

    constructor(items: List<*>, cartQtyByItemId: String, onItemClick: Function1<*, *>,
            onAddQuickItemClick: Function1<*, *>, changed: Int, classId: Int) {
        this.classId = classId
        this.items = items
        this.cartQtyByItemId = cartQtyByItemId
        this.onItemClick = onItemClick
        this.onAddQuickItemClick = onAddQuickItemClick
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                val impl = composer as ComposerImpl
                // items is cast to List<MenuBook> without a check, so an element of another type
                // fails only when the list reads it.
                val list: @Composable () -> Unit = {
                    MenuBookVerticalList(items as List<MenuBook>, cartQtyByItemId, onItemClick as (Map<String, String>) -> String,
                        onAddQuickItemClick as (String) -> Unit)
                }
                (list as (Composer, Int) -> Unit)(impl, updateChangedFlags(3073))
                return unit
            }
            else -> {
                val impl = composer as ComposerImpl
                val carousel: @Composable () -> Unit = {
                    MenuBookCarousel(items as List<MenuBook>, cartQtyByItemId, onItemClick as (Map<String, String>) -> String,
                        onAddQuickItemClick as (String) -> Unit)
                }
                (carousel as (Composer, Int) -> Unit)(impl, updateChangedFlags(3073))
                return unit
            }
        }
    }
}
