/*
 * Function2 that re-runs the item image composable: given a composer and an integer it only
 * null-checks, it calls ItemImage_RPmYEkk with the image URL and color captured at construction
 * and returns Unit.
 */
package com.bravotix.kiosk.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerImpl;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KioskItemBoxImageLambda implements Function2 {

    public final /* synthetic */ long $color;
    public final /* synthetic */ String $imageUrl;

    public /* synthetic */ KioskItemBoxImageLambda(String str, long j, int i) {
        this.$imageUrl = str;
        this.$color = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // The changed-flag value 1 goes through updateChangedFlags before being handed to
        // ItemImage_RPmYEkk.
        KioskItemBoxKt.ItemImage_RPmYEkk(this.$imageUrl, this.$color, composer, RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
