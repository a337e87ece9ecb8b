@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.vector.ImageVector

class MenuScreenLambda43 : Function2<Any?, Any?, Any?> {
    @JvmField val icon: ImageVector
    @JvmField val contentDescription: Function0<*>
    @JvmField val enabled: Boolean
    @JvmField val default: Int

    /**
     * changed is dropped. default is kept and passed as the last argument of ScrollArrowButton.
     */
    constructor(icon: ImageVector, contentDescription: Function0<*>, enabled: Boolean, changed: Int, default: Int) {
        this.icon = icon
        this.contentDescription = contentDescription
        this.enabled = enabled
        this.default = default
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val impl = composer as ComposerImpl
        // The flags are fixed, so the incoming changed value is ignored on every recomposition.
        // A source call passes all three arguments, so default has no form here.
        val content: @Composable () -> Unit = { ScrollArrowButton(icon, contentDescription as () -> Unit, enabled) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(impl, updateChangedFlags(1))
        return Unit
    }
}
