/*
 * Immutable value record linking a menu item id to a modifier category id, with a sort position
 * and an active flag. Equality, hashing and the text form all use the same four fields, so two
 * records built from the same values compare equal and behave alike as set members or map keys.
 */
package com.bravotix.kiosk.data;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;
import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;

public final class ItemModifierCategoryGroup {
    public final String menuItemId;
    public final String modifierCategoryId;
    public final int sortOrder;
    public final boolean isActive;

    public ItemModifierCategoryGroup(String menuItemId, String modifierCategoryId, int sortOrder, boolean isActive) {
        this.menuItemId = menuItemId;
        this.modifierCategoryId = modifierCategoryId;
        this.sortOrder = sortOrder;
        this.isActive = isActive;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ItemModifierCategoryGroup)) return false;
        ItemModifierCategoryGroup itemModifierCategoryGroup = (ItemModifierCategoryGroup) o;
        // Strings are compared by content and the int and flag by value; a null menuItemId or
        // modifierCategoryId in this object throws NullPointerException here instead of returning
        // false.
        return menuItemId.equals(itemModifierCategoryGroup.menuItemId) && modifierCategoryId.equals(itemModifierCategoryGroup.modifierCategoryId) && sortOrder == itemModifierCategoryGroup.sortOrder && isActive == itemModifierCategoryGroup.isActive;
    }

    @Override
    public int hashCode() {
        // Reads every field that equals compares, so equal records get equal hash codes;
        // menuItemId.hashCode() is called directly, so a null menuItemId throws.
        return Boolean.hashCode(this.isActive) + AnimationEndReason$EnumUnboxingLocalUtility.m(this.sortOrder, BackEventCompat$$ExternalSyntheticOutline0.m(this.menuItemId.hashCode() * 31, 31, this.modifierCategoryId), 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ItemModifierCategoryGroup(menuItemId=");
        sb.append(this.menuItemId);
        sb.append(", modifierCategoryId=");
        sb.append(this.modifierCategoryId);
        sb.append(", sortOrder=");
        sb.append(this.sortOrder);
        sb.append(", isActive=");
        sb.append(this.isActive);
        sb.append(")");
        return sb.toString();
    }
}
