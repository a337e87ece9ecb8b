/*
 * Immutable value record linking a menu id to a menu category id with an active flag; equals,
 * hashCode and toString all work off those three fields.
 */
package com.bravotix.kiosk.data;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;

public final class MenuCategoryGroup {
    public final boolean isActive;
    public final String menuCategoryId;
    public final String menuId;

    /**
     * Parameters arrive in menu, category, flag order, which differs from the field declaration
     * order; equals and toString follow this parameter order.
     */
    public MenuCategoryGroup(String menuId, String menuCategoryId, boolean isActive) {
        this.menuId = menuId;
        this.menuCategoryId = menuCategoryId;
        this.isActive = isActive;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MenuCategoryGroup)) return false;
        MenuCategoryGroup menuCategoryGroup = (MenuCategoryGroup) o;
        return this.menuId.equals(menuCategoryGroup.menuId) && this.menuCategoryId.equals(menuCategoryGroup.menuCategoryId) && this.isActive == menuCategoryGroup.isActive;
    }

    @Override
    public int hashCode() {
        // Uses all three fields that equals compares, so equal groups share a hash code; a null
        // menuId throws NullPointerException.
        return Boolean.hashCode(this.isActive) + BackEventCompat$$ExternalSyntheticOutline0.m(this.menuId.hashCode() * 31, 31, this.menuCategoryId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MenuCategoryGroup(menuId=");
        sb.append(this.menuId);
        sb.append(", menuCategoryId=");
        sb.append(this.menuCategoryId);
        sb.append(", isActive=");
        sb.append(this.isActive);
        sb.append(")");
        return sb.toString();
    }
}
