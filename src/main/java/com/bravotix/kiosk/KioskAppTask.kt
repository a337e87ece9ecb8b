package com.bravotix.kiosk

import com.bravotix.kiosk.update.AppUpdater
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Variant 10: Retry after an update error runs a fresh check. */
class KioskAppTask(
    private val error: AppUpdater.State.Error,
    private val completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppUpdater.check()
    }
}
