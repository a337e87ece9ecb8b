/*
 * On invoke, passes value minus one to onChange only when value exceeds min.
 */
package com.bravotix.kiosk.ui

internal class DecrementAction(@JvmField val value: Int, @JvmField val min: Int, @JvmField val onChange: Function1<Int, Unit>) : Function0<Any> {
    override fun invoke(): Any {
value.takeIf { it > min }?.let { onChange(it - 1) }
return Unit
    }
}
