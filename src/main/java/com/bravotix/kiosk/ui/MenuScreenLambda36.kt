/*
 * A no-argument callback that writes the captured category's menu_category_id into the shared
 * selection state. Both classId branches make the same write, so classId does not affect the
 * result.
 */
package com.bravotix.kiosk.ui

import androidx.compose.runtime.MutableState
import com.bravotix.kiosk.data.models.MenuCategory

/** Selects [cat] by storing its id in [selectedCategoryIdState]. */
class MenuScreenLambda36 : Function0<Any?> {
    @JvmField val classId: Int
    @JvmField val cat: MenuCategory
    @JvmField val selectedCategoryIdState: MutableState<*>

    constructor(cat: MenuCategory, selectedCategoryIdState: MutableState<*>, classId: Int) {
        this.classId = classId
        this.cat = cat
        this.selectedCategoryIdState = selectedCategoryIdState
    }

    override fun invoke(): Any? {
        val unit = Unit
        @Suppress("UNCHECKED_CAST")
        val state = selectedCategoryIdState as MutableState<Any?>
        when (classId) {
            0 -> {
                state.value = cat.menu_category_id
                return unit
            }
            else -> {
                state.value = cat.menu_category_id
                return unit
            }
        }
    }
}
