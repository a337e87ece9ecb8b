@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Recomposes QtyStepper with the captured arguments.
internal class QtyStepperRestartLambda(val value: Int, val onChange: Function1<Int, Unit>, val minValue: Int, val maxValue: Int, val changed: Int, val defaultMask: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
// Bit 0 set in the changed flags forces the restarted call to recompose; defaultMask marks which
// parameters take their defaults.
// A source call passes all four.
val content: @Composable () -> Unit = { QtyStepper(value, onChange, minValue, maxValue) }
@Suppress("UNCHECKED_CAST")
(content as (Composer, Int) -> Unit)(p1 as Composer, updateChangedFlags(changed or 1))
return Unit
    }
}
