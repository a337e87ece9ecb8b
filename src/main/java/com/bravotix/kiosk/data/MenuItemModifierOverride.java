/*
 * Immutable record of a per-item setting for one modifier: the modifier and menu item it ties
 * together, a price adjustment kept as text, and active and void flags. All five fields feed
 * equals, hashCode and toString, so records are equal only when every field matches.
 */
package com.bravotix.kiosk.data;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;

public final class MenuItemModifierOverride {
    public final boolean isActive;
    public final boolean isVoid;
    public final String menuItemId;
    public final String modifierId;
    public final String priceAdjustment;

    /**
     * modifierId comes before menuItemId and both are String, so swapping the two arguments still
     * compiles and yields a different record.
     */
    public MenuItemModifierOverride(String modifierId, String menuItemId, String priceAdjustment, boolean isActive, boolean isVoid) {
        this.modifierId = modifierId;
        this.menuItemId = menuItemId;
        this.priceAdjustment = priceAdjustment;
        this.isActive = isActive;
        this.isVoid = isVoid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuItemModifierOverride)) return false;
        MenuItemModifierOverride menuItemModifierOverride = (MenuItemModifierOverride) o;
        // priceAdjustment is compared as text, so "1.5" and "1.50" make unequal records even
        // though they name the same amount.
        return this.modifierId.equals(menuItemModifierOverride.modifierId) && this.menuItemId.equals(menuItemModifierOverride.menuItemId) && this.priceAdjustment.equals(menuItemModifierOverride.priceAdjustment) && this.isActive == menuItemModifierOverride.isActive && this.isVoid == menuItemModifierOverride.isVoid;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.isVoid) + BackEventCompat$$ExternalSyntheticOutline0.m(BackEventCompat$$ExternalSyntheticOutline0.m(BackEventCompat$$ExternalSyntheticOutline0.m(this.modifierId.hashCode() * 31, 31, this.menuItemId), 31, this.priceAdjustment), 31, this.isActive);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MenuItemModifierOverride(modifierId=");
        sb.append(this.modifierId);
        sb.append(", menuItemId=");
        sb.append(this.menuItemId);
        sb.append(", priceAdjustment=");
        sb.append(this.priceAdjustment);
        sb.append(", isActive=");
        sb.append(this.isActive);
        sb.append(", isVoid=");
        sb.append(this.isVoid);
        sb.append(")");
        return sb.toString();
    }
}
