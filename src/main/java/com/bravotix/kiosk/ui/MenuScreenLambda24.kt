/*
 * Picks one of two composable bodies by classId, which the constructor fixes. The Modifier and
 * content constructor sets 0 and draws ChipScrollRow. The Context and state constructor sets 1 and
 * draws a TextButton whose click handler is a remembered MainActivityLambda4 built from that
 * context and state. The composer and changed values arrive untyped and are cast on each invoke,
 * so the caller must pass a ComposerImpl and, for branch 1, an Int.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import com.bravotix.kiosk.MainActivityLambda4

/** Composable call site chosen by [classId]: 0 draws the chip row, any other value a remembered text button. */
class MenuScreenLambda24 : Function2<Any?, Any?, Any?> {
    @JvmField val classId: Int
    /**
     * primary and secondary hold a Context and a MutableState when classId is 1, or a Modifier and
     * a ComposableLambda when it is 0. invoke casts them back by classId, so a pairing that does
     * not match throws ClassCastException.
     */
    @JvmField val primary: Any?
    @JvmField val secondary: Any?

    constructor(context: Context, state: MutableState<*>) {
        classId = 1
        primary = context
        secondary = state
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Any?, changed: Any?): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                val modifier = primary as Modifier
                val content = secondary as ComposableLambda
                val impl = composer as ComposerImpl
                val body: @Composable () -> Unit = { ChipScrollRow(modifier, content as @Composable RowScope.() -> Unit) }
                (body as (Composer, Int) -> Unit)(impl, 55)
                return unit
            }
            else -> {
                val context = primary as Context
                val state = secondary as MutableState<*>
                val impl = composer as ComposerImpl
                // When the low two bits of changed equal 2 and the composer is skipping, nothing
                // is emitted and the current group is skipped.
                if (((changed as Int) and 3) == 2 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    val changedInstance = impl.changedInstance(context)
                    var onClick = impl.rememberedValue()
                    // The handler is rebuilt only when the Context instance differs from the last
                    // composition or nothing has been remembered yet. Only the context is
                    // compared; the state is captured when the handler is built.
                    if (changedInstance || onClick === Composer.Companion.Empty) {
                        onClick = MainActivityLambda4(context, 5, state)
                        impl.updateRememberedValue(onClick)
                    }
                    val button: @Composable () -> Unit = {
                        // The label is the settings screen's "Open Settings" content.
                        TextButton(onClick as () -> Unit, content = `ComposableSingletons$SettingsScreenKt$$ExternalSyntheticLambda4`(4) as @Composable RowScope.() -> Unit)
                    }
                    (button as (Composer, Int) -> Unit)(impl, 0)
                }
                return unit
            }
        }
    }

    /**
     * The changed argument is not stored, and classId 0 sends invoke to the chip row.
     */
    constructor(modifier: Modifier, content: ComposableLambda, changed: Int) {
        classId = 0
        primary = modifier
        secondary = content
    }
}
