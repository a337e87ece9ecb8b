/*
 * Renders one carousel entry for a list of menu books: it takes the book at the given index,
 * derives its label and emoji, and passes a remembered click handler to MenuBookCarouselItem.
 */
package com.bravotix.kiosk.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.bravotix.kiosk.data.models.MenuBook

internal class MenuBookCarouselItemContent(
    private val items: List<MenuBook>,
    private val nameOf: (MenuBook) -> String,
    private val selectedMenuId: String,
    private val onSelect: (String) -> Unit,
    private val classId: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or this lookup throws.
        val book = items[index]
        val label = nameOf(book)
        // A null or blank emoji falls back to BookEmojis by index, so index 7 with five entries
        // picks entry 2.
        val emoji = book.emoji?.takeIf { it.isNotBlank() } ?: BookEmojis[index % BookEmojis.size]
        // The handler is reused across recompositions while book and onSelect stay the same.
        val onClick = remember(book, onSelect) {
            // Only variant 0 is kept as is; every other classId selects variant 1.
            MenuBookSelectLambda(onSelect, book, if (classId == 0) 0 else 1)
        }
        MenuBookCarouselItem(
            label = label,
            emoji = emoji,
            selected = book.menu_id == selectedMenuId,
            onClick = onClick,
        )
    }
}
