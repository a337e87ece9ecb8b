/*
 * Holds one menu category record with its name, description, active and void flags, and an
 * optional emoji.
 */
package com.bravotix.kiosk.data.models

data class MenuCategory(
    val menu_category_id:   String,
    val menu_category_name: String,
    val menu_category_desc: String,
    val is_active:          Boolean,
    val is_void:            Boolean,
    val emoji:              String?
)
