package androidx.compose.animation.core;

/**
 * Outlined data-class hashCode step for an int field, which the compiled code calls; no library holds
 * this class.
 */
public final class AnimationEndReason$EnumUnboxingLocalUtility {
    /** (result + Integer.hashCode(field)) * multiplier, with the field first. */
    public static int m(int field, int result, int multiplier) {
        return (result + field) * multiplier;
    }
}
