/*
 * Two kiosk screen values, Attract and Menu, carrying no data.
 */
package com.bravotix.kiosk;

public enum KioskScreen {
    Attract,
    Menu
}
