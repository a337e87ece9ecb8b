package com.bravotix.kiosk.ui

import com.bravotix.kiosk.data.models.MenuBook

// Passes the menu id of the book to the selection callback.
internal class MenuBookSelectLambda(private val onSelect: Function1<String, Unit>, private val book: MenuBook?, private val classId: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (this.classId) {
            // book must not be null, or !! throws NullPointerException.
            0 -> this.onSelect.invoke(this.book!!.menu_id)
            else -> this.onSelect.invoke(this.book!!.menu_id)
        }
    }
}
