/*
 * Two order kinds, DINE_IN and TAKE_OUT, with no data attached.
 */
package com.bravotix.kiosk.data.models;

public enum OrderType {
    DINE_IN,
    TAKE_OUT
}
