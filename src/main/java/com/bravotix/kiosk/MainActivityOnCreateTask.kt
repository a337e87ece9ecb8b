package com.bravotix.kiosk

import com.bravotix.kiosk.update.AppUpdater
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Update work launched from a click: variant 1 downloads the available update, any other checks again. */
class MainActivityOnCreateTask(
    private val arity: Int,
    private val completion: Continuation<*>?,
    private val variant: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val available = AppUpdater.state as? AppUpdater.State.Available
        if (variant == 1 && available != null) {
            AppUpdater.download(AppUpdater.appContext, available.manifest)
        } else {
            AppUpdater.check()
        }
    }
}
