package com.bravotix.kiosk.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

// Button content: classId 0 shows the open-settings label, any other id the back-to-start label.
internal class MenuScreenSyntheticLambda7(private val strings: KioskUiStrings, private val classId: Int) :
    Function3<RowScope, Composer, Int, Unit> {
    /**
     * Only classId 0 shows openSettings. Every other value, including negatives, shows
     * backToStart.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val content: @Composable RowScope.() -> Unit = {
        when (classId) {
            0 -> Text(strings.openSettings)
            else -> Text(strings.backToStart)
        }
        }
        // A composable row lambda runs through ComposableLambda with the scope, the composer and
        // its changed flags.
        (content as ComposableLambda).invoke(scope, composer, changed)
    }
}
