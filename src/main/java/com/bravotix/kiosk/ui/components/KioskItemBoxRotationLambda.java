/*
 * Graphics-layer block that sets the layer's Z rotation to the angle captured at construction,
 * then returns Unit.
 */
package com.bravotix.kiosk.ui.components;

import androidx.compose.ui.graphics.ReusableGraphicsLayerScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class KioskItemBoxRotationLambda implements Function1 {

    public final /* synthetic */ float rotation;

    public /* synthetic */ KioskItemBoxRotationLambda(float f) {
        this.rotation = f;
    }

    @Override
    public final Object invoke(Object obj) {
        ReusableGraphicsLayerScope scope = (ReusableGraphicsLayerScope) obj;
        // A null scope throws NullPointerException here, before any rotation is set.
        scope.getClass();
        scope.setRotationZ(this.rotation);
        return Unit.INSTANCE;
    }
}
