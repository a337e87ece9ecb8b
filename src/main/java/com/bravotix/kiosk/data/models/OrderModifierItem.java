/*
 * Immutable record of a modifier as chosen on an order: the ids of the modifier and its category,
 * a display name, and the price adjustment as a BigDecimal. All four fields drive equals, hashCode
 * and toString.
 */
package com.bravotix.kiosk.data.models;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;

import java.math.BigDecimal;

public final class OrderModifierItem {
    public final String menu_item_modifier_category_id;
    public final String menu_item_modifier_id;
    public final String name;
    /**
     * BigDecimal.equals counts scale, so 1.5 and 1.50 make unequal order modifiers even though
     * compareTo treats them as the same amount; BigDecimal.hashCode also varies with scale, which
     * keeps hashCode consistent with equals.
     */
    public final BigDecimal price_adjustment;

    public OrderModifierItem(String menu_item_modifier_id, String menu_item_modifier_category_id, String name, BigDecimal price_adjustment) {
        this.menu_item_modifier_id = menu_item_modifier_id;
        this.menu_item_modifier_category_id = menu_item_modifier_category_id;
        this.name = name;
        this.price_adjustment = price_adjustment;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OrderModifierItem)) {
            return false;
        }
        OrderModifierItem orderModifierItem = (OrderModifierItem) obj;
        return this.menu_item_modifier_id.equals(orderModifierItem.menu_item_modifier_id) && this.menu_item_modifier_category_id.equals(orderModifierItem.menu_item_modifier_category_id) && this.name.equals(orderModifierItem.name) && this.price_adjustment.equals(orderModifierItem.price_adjustment);
    }

    @Override
    public int hashCode() {
        // Adds the price's hash to a value built from the two ids and the name; a null price or
        // modifier id throws NullPointerException.
        return this.price_adjustment.hashCode() + BackEventCompat$$ExternalSyntheticOutline0.m(BackEventCompat$$ExternalSyntheticOutline0.m(this.menu_item_modifier_id.hashCode() * 31, 31, this.menu_item_modifier_category_id), 31, this.name);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("OrderModifierItem(menu_item_modifier_id=");
        sb.append(this.menu_item_modifier_id);
        sb.append(", menu_item_modifier_category_id=");
        sb.append(this.menu_item_modifier_category_id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", price_adjustment=");
        sb.append(this.price_adjustment);
        sb.append(")");
        return sb.toString();
    }
}
