/*
 * Reruns EmptyMenuState with the captured strings and both action callbacks whenever the Composer
 * restarts this scope.
 */
package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

// Restart lambda for EmptyMenuState.
internal class MenuScreenSyntheticLambda9(
    private val strings: KioskUiStrings,
    private val onPrimaryAction: Function0<Unit>,
    private val onSecondaryAction: Function0<Unit>
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed flags are not passed on, and the content is always invoked with 1.
     */
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
        EmptyMenuState(strings, onPrimaryAction, onSecondaryAction)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 1)
    }
}
