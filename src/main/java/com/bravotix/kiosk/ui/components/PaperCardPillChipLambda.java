/*
 * Function2 that recomposes a pill chip. It keeps the label, selected state, click callback,
 * modifier and enabled flag passed at construction. On invoke it hands them, with the given
 * composer, to PaperCardKt.PillChip and returns Unit.
 */
package com.bravotix.kiosk.ui.components;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;

import coil.size.Dimension;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaperCardPillChipLambda implements Function2 {

    public final /* synthetic */ boolean $enabled;
    public final /* synthetic */ String $label;
    public final /* synthetic */ Modifier $modifier;
    public final /* synthetic */ Function0 $onClick;
    public final /* synthetic */ boolean $selected;

    /**
     * Each invoke reuses these five values, so a recomposition through this object always draws
     * the chip with the arguments given here.
     */
    public /* synthetic */ PaperCardPillChipLambda(String str, boolean z, Function0 function0, Modifier modifier, boolean z2, int i) {
        this.$label = str;
        this.$selected = z;
        this.$onClick = function0;
        this.$modifier = modifier;
        this.$enabled = z2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).getClass();
        // The arguments follow PillChip's order rather than the field order: label, selected,
        // onClick, modifier, enabled, then composer, the adjusted changed flags and 0.
        PaperCardKt.PillChip(this.$label, this.$selected, this.$onClick, this.$modifier, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(196609), 0);
        return Unit.INSTANCE;
    }
}
