/*
 * Re-runs MenuScreen with the captured view model, text and two actions when called with a
 * Composer and a changed value. invoke wraps the call in a composable lambda and then calls it
 * through the composer, passing flags made by updateChangedFlags from a fixed constant.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/** Recomposition entry for [MenuScreen]; [classId] selects which captured call to replay. */
class MenuScreenSyntheticLambda0(
    private val viewModel: KioskViewModel,
    private val text: String,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    mask: Int,
    private val classId: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
        when (classId) {
            0 -> {
                MenuScreen(viewModel, text, firstAction, secondAction)
            }
            else -> {
                MenuScreen(viewModel, text, firstAction, secondAction)
            }
        }
        }
        // The cast treats the composable lambda as a plain function of a composer and a flags int,
        // which is how it is called on the next line.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, updateChangedFlags(3081))
    }
}
