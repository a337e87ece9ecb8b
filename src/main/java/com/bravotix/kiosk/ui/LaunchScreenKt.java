package com.bravotix.kiosk.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.graphics.ColorKt;

import com.bravotix.kiosk.MainActivityKt$$ExternalSyntheticLambda0;

public abstract class LaunchScreenKt {
    /**
     * Color(Long) reads the value as packed ARGB.
     */
    public static final long BrandNavy = ColorKt.Color(4280036429L);
    public static final void LaunchScreen(int changedStructure, ComposerImpl composer) {
        composer.startRestartGroup(1434708740);
        // The surface is drawn when any changed flag is set or skipping is not allowed. Otherwise
        // the whole group is skipped.
        if (changedStructure != 0 || !composer.getSkipping()) {
            SurfaceKt.Surface_T9BRK9s(SizeKt.fillMaxSize(Modifier$Companion.$$INSTANCE, 1.0f), null, BrandNavy, 0L, 0.0f, KioskStrings._lambda$_748977079, composer, 12583302, 122);
        } else {
            composer.skipToGroupEnd();
        }
        RecomposeScopeImpl endRestartGroup = composer.endRestartGroup();
        // The scope is null when nothing in the group can trigger recomposition. Otherwise the
        // restart block reruns this screen with the same flags.
        if (endRestartGroup != null) {
            endRestartGroup.block = new MainActivityKt$$ExternalSyntheticLambda0(changedStructure, 20);
        }
    }
}
