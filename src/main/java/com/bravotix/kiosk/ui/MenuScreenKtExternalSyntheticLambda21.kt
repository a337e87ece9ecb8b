package com.bravotix.kiosk.ui

import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

/** Recomposes the item grid area with the captured arguments. */
class MenuScreenKtExternalSyntheticLambda21(
    @JvmField val items: List<*>,
    @JvmField val model: KioskViewModel,
    @JvmField val strings: KioskUiStrings,
    @JvmField val callback: Function1<*, *>,
    @JvmField val cells: GridCells,
    @JvmField val contentPadding: PaddingValuesImpl,
    @JvmField val spacing: Float,
    flags: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The incoming flags are ignored; the grid area always gets the change mask derived from the
     * same fixed value, and nothing is skipped here.
     */
    override fun invoke(composerArg: Any?, flagsArg: Any?): Any? {
        val composer = composerArg as ComposerImpl
        val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(1769473)
        MenuScreenKt.ItemGridArea_nYkSgmE(items, model, strings, callback, cells, contentPadding, spacing, composer,
            updateChangedFlags)
        return Unit
    }
}
