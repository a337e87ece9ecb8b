/*
 * Holds one menu record for a store, with active and void flags, sort order and optional emoji.
 */
package com.bravotix.kiosk.data.models

data class MenuBook(
    val menu_id:     String,
    val store_id:    String,
    val menu_name:   String,
    val menu_desc:   String,
    val is_active:   Boolean,
    val is_void:     Boolean,
    val sort_order:  Int,
    val emoji:       String?
)
