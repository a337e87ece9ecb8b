/*
 * Selection rules for a modifier category: a select type, an item count and a minimum count.
 * getEffectiveMin turns these into the minimum number of picks to enforce, based on the select
 * type's position in OptionSelectType. The no-argument constructor gives OptionSelectType.single
 * with both counts at zero.
 */
package com.bravotix.kiosk.data.models;

import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;
import androidx.compose.ui.platform.ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0;

import coil.size.Dimension;

public final class ModifierCategoryMeta {
    public final int item_count;
    public final int min_count;
    public final OptionSelectType select_type;

    public ModifierCategoryMeta() {
        this(OptionSelectType.single, 0, 0);
    }

    public ModifierCategoryMeta(OptionSelectType select_type, int item_count, int min_count) {
        this.select_type = select_type;
        this.item_count = item_count;
        this.min_count = min_count;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModifierCategoryMeta)) {
            return false;
        }
        ModifierCategoryMeta modifierCategoryMeta = (ModifierCategoryMeta) obj;
        return this.select_type == modifierCategoryMeta.select_type && this.item_count == modifierCategoryMeta.item_count && this.min_count == modifierCategoryMeta.min_count;
    }

    /**
     * Chooses by the select type's ordinal, so reordering OptionSelectType's constants changes the
     * result: position 0 gives 0, position 3 gives 1, and position 1 floors min_count at 0 (for
     * example -2 gives 0).
     */
    public final int getEffectiveMin() {
        int minCount = this.min_count;
        int ordinal = this.select_type.ordinal();
        if (ordinal == 0) {
            return 0;
        }
        if (ordinal == 1) {
            return Math.max(0, minCount);
        }
        // For position 2 with min_count 5: item_count 3 gives coerceIn(5, 0, 3) = 3, while
        // item_count 0 skips clamping and gives 5.
        if (ordinal == 2) {
            // Clamp to the item count only when one is set
            return this.item_count > 0 ? kotlin.ranges.RangesKt.coerceIn(minCount, 0, this.item_count) : Math.max(0, minCount);
        }
        if (ordinal == 3) {
            return 1;
        }
        // Unhandled select type
        ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0.m$1();
        return 0;
    }

    @Override
    public int hashCode() {
        // Uses all three compared fields; select_type.hashCode() is called directly, so a null
        // select type throws.
        return Integer.hashCode(this.min_count) + AnimationEndReason$EnumUnboxingLocalUtility.m(this.item_count, this.select_type.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ModifierCategoryMeta(select_type=");
        sb.append(this.select_type);
        sb.append(", item_count=");
        sb.append(this.item_count);
        sb.append(", min_count=");
        sb.append(this.min_count);
        sb.append(")");
        return sb.toString();
    }
}
