/*
 * Function4 used as the loading or error slot of a SubcomposeAsyncImage, chosen by the variant
 * given at construction. Both branches null-check the scope and state, may skip when the runtime
 * allows it, and otherwise draw ImagePlaceholder_3J_VO9M with the captured color.
 */
package com.bravotix.kiosk.ui.components;

import androidx.compose.runtime.ComposerImpl;

import coil.compose.AsyncImagePainter;
import coil.compose.SubcomposeAsyncImageScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class KioskItemBoxPlaceholderLambda implements Function4 {
    // 0 renders the loading placeholder, anything else the error placeholder
    public final /* synthetic */ int variant;
    public final /* synthetic */ long color;

    public /* synthetic */ KioskItemBoxPlaceholderLambda(long j, int i) {
        this.variant = i;
        this.color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        int i = this.variant;
        Unit unit = Unit.INSTANCE;
        SubcomposeAsyncImageScope scope = (SubcomposeAsyncImageScope) obj;
        switch (i) {
            case 0:
                AsyncImagePainter.State.Loading loading = (AsyncImagePainter.State.Loading) obj2;
                ComposerImpl composer = (ComposerImpl) obj3;
                int changed = ((Integer) obj4).intValue();
                // getClass throws NullPointerException when the scope or state is null, before
                // anything is drawn.
                scope.getClass();
                loading.getClass();
                // Skipping requires bit 7 set and bit 0 clear. For example, changed 128 masks to
                // 128, so the composer may skip. Changed 129 masks to 129, so the placeholder is
                // always drawn.
                if ((changed & 129) == 128) {
                    if (composer.getSkipping()) {
                        composer.skipToGroupEnd();
                        return unit;
                    }
                }
                // The loading and error branches make the same call and differ only in the state
                // type that obj2 is cast to.
                KioskItemBoxKt.ImagePlaceholder_3J_VO9M(this.color, null, composer, 0, 2);
                return unit;
            default:
                // Any variant other than 0 lands here, and obj2 must then be an Error state or the
                // cast throws ClassCastException.
                AsyncImagePainter.State.Error error = (AsyncImagePainter.State.Error) obj2;
                ComposerImpl errorComposer = (ComposerImpl) obj3;
                int errorChanged = ((Integer) obj4).intValue();
                scope.getClass();
                error.getClass();
                if ((errorChanged & 129) == 128) {
                    if (errorComposer.getSkipping()) {
                        errorComposer.skipToGroupEnd();
                        return unit;
                    }
                }
                KioskItemBoxKt.ImagePlaceholder_3J_VO9M(this.color, null, errorComposer, 0, 2);
                return unit;
        }
    }
}
