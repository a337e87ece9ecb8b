/*
 * Replays the ItemGridArea call with the captured arguments each time it is invoked. The incoming
 * flagsArg is ignored, and the flags passed on always come from updateChangedFlags applied to the
 * same constant.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import com.bravotix.kiosk.data.models.MenuItem

/** Recomposes the item grid area with the captured arguments. */
@Suppress("UNCHECKED_CAST")
class MenuScreenKtExternalSyntheticLambda21(
    @JvmField val items: List<*>,
    @JvmField val model: KioskViewModel,
    @JvmField val strings: KioskUiStrings,
    @JvmField val callback: Function1<*, *>,
    @JvmField val cells: GridCells,
    @JvmField val contentPadding: PaddingValues,
    @JvmField val spacing: Float,
    flags: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The spacing is stored as a raw Float and wrapped back into Dp, so 8f becomes 8.dp.
     */
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        val grid: @Composable () -> Unit = {
            ItemGridArea(items as List<MenuItem>, model, strings, callback as (MenuItem) -> Unit, cells, contentPadding, Dp(spacing))
        }
        (grid as (Composer, Int) -> Unit)(composer, updateChangedFlags(1769473))
        return Unit
    }
}
