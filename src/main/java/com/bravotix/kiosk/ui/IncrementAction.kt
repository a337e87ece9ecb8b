/*
 * On invoke, passes value plus one to onChange only while value is below 99.
 */
package com.bravotix.kiosk.ui

internal class IncrementAction(@JvmField val value: Int, @JvmField val onChange: Function1<Int, Unit>) : Function0<Any> {
    override fun invoke(): Any {
value.takeIf { it < 99 }?.let { onChange(it + 1) }
return Unit
    }
}
