/*
 * Immutable record of a modifier category: its id, name, description, sort position, required,
 * active and void flags, and a ModifierCategoryMeta holding its selection rules. Equality and
 * hashing take in every field including the nested meta, so two categories with the same id but
 * different selection rules are unequal. toString embeds the meta's own text form.
 */
package com.bravotix.kiosk.data.models;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;
import androidx.compose.animation.core.AnimationEndReason$EnumUnboxingLocalUtility;

public final class ModifierCategory {
    public final boolean is_active;
    public final boolean is_require;
    public final boolean is_void;
    /**
     * Compared and hashed through ModifierCategoryMeta's own equals and hashCode, which look at
     * select type, item count and minimum count; it must not be null, since hashCode calls it
     * directly.
     */
    public final ModifierCategoryMeta modifier_category_meta;
    public final String menu_item_modifier_category_desc;
    public final String menu_item_modifier_category_id;
    public final String menu_item_modifier_category_name;
    public final int sort_order;

    /**
     * Stores each argument as given with no checks; is_require and the meta's minimum count are
     * separate values and nothing here keeps them consistent.
     */
    public ModifierCategory(String menu_item_modifier_category_id, String menu_item_modifier_category_name, String menu_item_modifier_category_desc, int sort_order, boolean is_require, boolean is_active, boolean is_void, ModifierCategoryMeta modifier_category_meta) {
        this.menu_item_modifier_category_id = menu_item_modifier_category_id;
        this.menu_item_modifier_category_name = menu_item_modifier_category_name;
        this.menu_item_modifier_category_desc = menu_item_modifier_category_desc;
        this.sort_order = sort_order;
        this.is_require = is_require;
        this.is_active = is_active;
        this.is_void = is_void;
        this.modifier_category_meta = modifier_category_meta;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ModifierCategory)) {
            return false;
        }
        ModifierCategory modifierCategory = (ModifierCategory) obj;
        // Checks ids, text fields, sort order and the three flags first and the nested meta last;
        // any null field reached in this chain throws NullPointerException instead of returning
        // false.
        return this.menu_item_modifier_category_id.equals(modifierCategory.menu_item_modifier_category_id) && this.menu_item_modifier_category_name.equals(modifierCategory.menu_item_modifier_category_name) && this.menu_item_modifier_category_desc.equals(modifierCategory.menu_item_modifier_category_desc) && this.sort_order == modifierCategory.sort_order && this.is_require == modifierCategory.is_require && this.is_active == modifierCategory.is_active && this.is_void == modifierCategory.is_void && this.modifier_category_meta.equals(modifierCategory.modifier_category_meta);
    }

    @Override
    public int hashCode() {
        // Adds the meta's hash to a value built from the other seven fields, the same set equals
        // compares, so equal categories hash alike.
        return this.modifier_category_meta.hashCode() + BackEventCompat$$ExternalSyntheticOutline0.m(BackEventCompat$$ExternalSyntheticOutline0.m(BackEventCompat$$ExternalSyntheticOutline0.m(AnimationEndReason$EnumUnboxingLocalUtility.m(this.sort_order, BackEventCompat$$ExternalSyntheticOutline0.m(BackEventCompat$$ExternalSyntheticOutline0.m(this.menu_item_modifier_category_id.hashCode() * 31, 31, this.menu_item_modifier_category_name), 31, this.menu_item_modifier_category_desc), 31), 31, this.is_require), 31, this.is_active), 31, this.is_void);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ModifierCategory(menu_item_modifier_category_id=");
        sb.append(this.menu_item_modifier_category_id);
        sb.append(", menu_item_modifier_category_name=");
        sb.append(this.menu_item_modifier_category_name);
        sb.append(", menu_item_modifier_category_desc=");
        sb.append(this.menu_item_modifier_category_desc);
        sb.append(", sort_order=");
        sb.append(this.sort_order);
        sb.append(", is_require=");
        sb.append(this.is_require);
        sb.append(", is_active=");
        sb.append(this.is_active);
        sb.append(", is_void=");
        sb.append(this.is_void);
        sb.append(", modifier_category_meta=");
        sb.append(this.modifier_category_meta);
        sb.append(")");
        return sb.toString();
    }
}
