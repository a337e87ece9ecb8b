package com.bravotix.kiosk.ui

import androidx.compose.runtime.AnchoredGroupPath
import androidx.compose.runtime.ComposerImpl

class MenuScreenLambda48 : Function2<Any?, Any?, Any?> {
    @JvmField val classId: Int
    @JvmField val count: Int

    constructor(count: Int, changed: Int, classId: Int) {
        this.classId = classId
        this.count = count
    }

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val unit = Unit
        val impl = composer as ComposerImpl
        // Both branches are the same. Note that CountBadge takes its flags before the composer,
        // not after.
        when (classId) {
            0 -> {
                MenuScreenKt.CountBadge(count, AnchoredGroupPath.updateChangedFlags(1), impl)
                return unit
            }
            else -> {
                MenuScreenKt.CountBadge(count, AnchoredGroupPath.updateChangedFlags(1), impl)
                return unit
            }
        }
    }
}
