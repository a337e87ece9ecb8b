/*
 * Serves six fixed pieces of settings-screen content through one Function3 whose branch is picked
 * by classId. Five branches draw a button label inside a row scope and one draws helper text
 * inside a column scope. Each takes the scope, the composer and an int flags value, and returns
 * Unit.
 */
package com.bravotix.kiosk.ui;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.runtime.ComposerImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$SettingsScreenKt$$ExternalSyntheticLambda4 implements Function3 {
    /**
     * Selects the branch in invoke and is set once in the constructor; values 0 to 4 have their
     * own case and any other value falls to the default.
     */
    public final int classId;

    public ComposableSingletons$SettingsScreenKt$$ExternalSyntheticLambda4(int i) {
        this.classId = i;
    }

    /**
     * Callers must pass the scope type that matches the branch, a ComposerImpl and a boxed
     * Integer, because each case casts the arguments without checking them.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0: {
                RowScopeInstance rowScope = (RowScopeInstance) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                int intValue = (Integer) obj3;
                // Dereferences the scope so that a null scope fails here with a
                // NullPointerException.
                rowScope.getClass();
                // Skips drawing only when bit 16 is set, bit 1 is clear and the composer allows
                // skipping: flags 16 may skip, while flags 17 or 0 always draw.
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                SettingsScreenKt.ButtonText("Deactivate This Device", composer, 6);
                return unit;
            }
            case 1: {
                RowScopeInstance rowScope = (RowScopeInstance) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                int intValue = (Integer) obj3;
                rowScope.getClass();
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                SettingsScreenKt.ButtonText("Deactivate", composer, 6);
                return unit;
            }
            case 2: {
                RowScopeInstance rowScope = (RowScopeInstance) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                int intValue = (Integer) obj3;
                rowScope.getClass();
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                SettingsScreenKt.ButtonText("Cancel", composer, 6);
                return unit;
            }
            case 3: {
                // Unlike the other branches this one expects a column scope, so passing a row
                // scope throws ClassCastException.
                ColumnScopeInstance column = (ColumnScopeInstance) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                int intValue = (Integer) obj3;
                column.getClass();
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                SettingsScreenKt.HelperText("Sync the menu first \u2014 the language catalog comes with it.", false, composer, 6, 2);
                return unit;
            }
            case 4: {
                RowScopeInstance rowScope = (RowScopeInstance) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                int intValue = (Integer) obj3;
                rowScope.getClass();
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                SettingsScreenKt.ButtonText("Open Settings", composer, 6);
                return unit;
            }
            // Covers classId 5 and any other value outside 0 to 4, and draws the same "Cancel"
            // label as case 2.
            default: {
                RowScopeInstance rowScope = (RowScopeInstance) obj;
                ComposerImpl composer = (ComposerImpl) obj2;
                int intValue = (Integer) obj3;
                rowScope.getClass();
                if ((intValue & 17) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return unit;
                }
                SettingsScreenKt.ButtonText("Cancel", composer, 6);
                return unit;
            }
        }
    }
}
