/*
 * Immutable record of one modifier option: its id, owning category id, name, price adjustment as
 * text, sort position, and active and void flags. getPriceAdjustmentDecimal turns the text price
 * into a BigDecimal, treating unparsable text as zero, while equals, hashCode and toString work on
 * the raw fields.
 */
package com.bravotix.kiosk.data.models;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;
import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;

import java.math.BigDecimal;

import kotlin.text.StringsKt;

public final class ModifierItem {
    public final boolean is_active;
    public final boolean is_void;
    public final String menu_item_modifier_category_id;
    public final String menu_item_modifier_id;
    public final String menu_item_modifier_name;
    /**
     * Kept as the source text; equality compares this text, so "2" and "2.00" differ here even
     * though getPriceAdjustmentDecimal reads both as the amount two.
     */
    public final String price_adjustment;
    public final int sort_order;

    /**
     * Stores each argument as given; price_adjustment is not parsed or checked here, so bad text
     * only shows up later as a zero from getPriceAdjustmentDecimal.
     */
    public ModifierItem(String menu_item_modifier_id, String menu_item_modifier_category_id, String menu_item_modifier_name, String price_adjustment, int sort_order, boolean is_active, boolean is_void) {
        this.menu_item_modifier_id = menu_item_modifier_id;
        this.menu_item_modifier_category_id = menu_item_modifier_category_id;
        this.menu_item_modifier_name = menu_item_modifier_name;
        this.price_adjustment = price_adjustment;
        this.sort_order = sort_order;
        this.is_active = is_active;
        this.is_void = is_void;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModifierItem)) {
            return false;
        }
        ModifierItem modifierItem = (ModifierItem) obj;
        return this.menu_item_modifier_id.equals(modifierItem.menu_item_modifier_id) && this.menu_item_modifier_category_id.equals(modifierItem.menu_item_modifier_category_id) && this.menu_item_modifier_name.equals(modifierItem.menu_item_modifier_name) && this.price_adjustment.equals(modifierItem.price_adjustment) && this.sort_order == modifierItem.sort_order && this.is_active == modifierItem.is_active && this.is_void == modifierItem.is_void;
    }

    /**
     * Parses with Kotlin's toBigDecimalOrNull, which yields null for text that is not a number;
     * null, whether from that or from the NumberFormatException branch, becomes BigDecimal.ZERO.
     * For example "1.25" gives 1.25 with scale 2, while "" or "free" gives 0, so an unreadable
     * price raises no error and adds nothing.
     */
    public final BigDecimal getPriceAdjustmentDecimal() {
        BigDecimal bigDecimal;
        try {
            bigDecimal = StringsKt.toBigDecimalOrNull(this.price_adjustment);
        } catch (NumberFormatException e) {
            bigDecimal = null;
        }
        return bigDecimal == null ? BigDecimal.ZERO : bigDecimal;
    }

    @Override
    public int hashCode() {
        // Adds is_void's hash to a value built from the other six fields, matching the fields
        // equals compares; a null modifier id throws.
        return Boolean.hashCode(this.is_void) + BackEventCompat$$ExternalSyntheticOutline0.m(AnimationEndReason$EnumUnboxingLocalUtility.m(this.sort_order, BackEventCompat$$ExternalSyntheticOutline0.m(BackEventCompat$$ExternalSyntheticOutline0.m(BackEventCompat$$ExternalSyntheticOutline0.m(this.menu_item_modifier_id.hashCode() * 31, 31, this.menu_item_modifier_category_id), 31, this.menu_item_modifier_name), 31, this.price_adjustment), 31), 31, this.is_active);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ModifierItem(menu_item_modifier_id=");
        sb.append(this.menu_item_modifier_id);
        sb.append(", menu_item_modifier_category_id=");
        sb.append(this.menu_item_modifier_category_id);
        sb.append(", menu_item_modifier_name=");
        sb.append(this.menu_item_modifier_name);
        sb.append(", price_adjustment=");
        sb.append(this.price_adjustment);
        sb.append(", sort_order=");
        sb.append(this.sort_order);
        sb.append(", is_active=");
        sb.append(this.is_active);
        sb.append(", is_void=");
        sb.append(this.is_void);
        sb.append(")");
        return sb.toString();
    }
}
