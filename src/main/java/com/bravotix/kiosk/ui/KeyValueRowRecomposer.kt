@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bravotix.kiosk.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Re-runs KeyValueRow with the captured key and value; bit 0 forces the call.
 */
class KeyValueRowRecomposer(
        val flags: Int,
        val key: String,
        val value: String,
) : Function2<Composer?, Int, Unit> {

    override fun invoke(composer: Composer?, changed: Int) {
        val body: @Composable () -> Unit = {
        KeyValueRow(
            key = key,
            value = value,
        )
        }
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer!!, updateChangedFlags(flags or 0b0001))
    }

}
