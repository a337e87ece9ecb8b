package com.bravotix.kiosk.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.Composer

/** Recomposition entry for [MenuScreen]; [classId] selects which captured call to replay. */
class MenuScreenSyntheticLambda0(
    private val viewModel: KioskViewModel,
    private val text: String,
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    mask: Int,
    private val classId: Int
) : Function2<Composer, Int, Unit> {

    /**
     * Both branches replay the same MenuScreen call with the captured arguments; the changed flags
     * always come from a fixed value, never from the incoming changed.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (classId) {
            0 -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(3081)
                MenuScreen(viewModel, text, firstAction, secondAction, composer, updateChangedFlags)
            }
            else -> {
                val updateChangedFlags = AnchoredGroupPath.updateChangedFlags(3081)
                MenuScreen(viewModel, text, firstAction, secondAction, composer, updateChangedFlags)
            }
        }
    }
}
