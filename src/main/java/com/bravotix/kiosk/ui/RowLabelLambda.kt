package com.bravotix.kiosk.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.unit.sp

// Button label: classId 0 shows the cancel text of the view model, any other id the given string.
internal class RowLabelLambda(val value: Any?, val classId: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is the RowScope, p2 the Composer and p3 the changed flags; value must be a KioskViewModel
     * for id 0 and a String otherwise, or the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val content: @Composable RowScope.() -> Unit = when (classId) {
            0 -> {
                {
Text((value as KioskViewModel).strings.cancel, fontSize = 16.sp)
                }
            }
            else -> {
                {
Text(value as String)
                }
            }
        }
        // A composable row lambda runs as a function of the scope, the composer and its changed flags
        // (through ComposableLambda: a cast to a three-argument function type fails its arity check).
        val run = content as ComposableLambda
        run(p1 as RowScope, p2 as Composer, p3 as Int)
        return Unit
    }
}
