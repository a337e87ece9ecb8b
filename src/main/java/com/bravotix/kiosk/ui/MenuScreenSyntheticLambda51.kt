/*
 * Captures one composable call's arguments so the Composer can rerun it on recomposition, and
 * invoke rebuilds the call with an empty title and the default Modifier in place of nulls.
 */
package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import java.math.BigDecimal

// Restart lambda: classId 0 draws a MenuBookCarouselItem, any other id an OptionChip.
internal class MenuScreenSyntheticLambda51(
    private val title: String?,
    private val value: Any?,
    private val selected: Boolean,
    private val onClick: Function0<Unit>,
    private val modifier: Modifier?,
    private val classId: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
        when (classId) {
            // value must be a String here and a BigDecimal in the else branch, and any other type
            // throws ClassCastException.
            0 -> MenuBookCarouselItem(title.orEmpty(), value as String, selected, onClick, modifier ?: Modifier)
            else -> OptionChip(title.orEmpty(), value as BigDecimal, selected, onClick, modifier ?: Modifier)
        }
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
