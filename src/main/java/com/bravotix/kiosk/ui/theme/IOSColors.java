/*
 * Packed Compose color constants for a set of system-style colors. They are built once in the
 * static initializer from ARGB hex literals that all have full alpha.
 */
package com.bravotix.kiosk.ui.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * iOS system colors.
 */
public abstract class IOSColors {
    /**
     * Each field holds the long returned by ColorKt.Color and is assigned only in the static block
     * below.
     */
    public static final long Blue;
    public static final long Red;
    public static final long Teal;
    public static final long Orange;
    public static final long Purple;
    public static final long Pink;
    public static final long Indigo;

    static {
        ColorKt.Color(0xff34c759L); // green
        Blue = ColorKt.Color(0xff007affL);
        Teal = ColorKt.Color(0xff30b0c7L);
        Red = ColorKt.Color(0xffff3b30L);
        Orange = ColorKt.Color(0xffff9500L);
        Purple = ColorKt.Color(0xffaf52deL);
        Pink = ColorKt.Color(0xffff2d55L);
        Indigo = ColorKt.Color(0xff5856d6L);
        ColorKt.Color(0xff8e8e93L); // gray
        ColorKt.Color(0xffa2845eL); // brown
    }
}
