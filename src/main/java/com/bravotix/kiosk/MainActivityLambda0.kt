package com.bravotix.kiosk

import com.bravotix.kiosk.data.models.MenuBook

/** Key selector of the menu-book lists (variants 21 and 22 alike): a book's menu id. */
class MainActivityLambda0(private val variant: Int) : (Any?) -> Any {
    override fun invoke(book: Any?): Any = (book as MenuBook).menu_id
}
