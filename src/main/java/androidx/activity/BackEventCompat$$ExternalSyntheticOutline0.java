package androidx.activity;

/**
 * The shrinker outlined the data-class hashCode step here; no library holds this class.
 */
public final class BackEventCompat$$ExternalSyntheticOutline0 {
    /** One step of a data-class hashCode: (result + field hash) * multiplier. */
    public static int m(int result, int multiplier, String s) {
        return (result + s.hashCode()) * multiplier;
    }

    public static int m(int result, int multiplier, boolean z) {
        return (result + Boolean.hashCode(z)) * multiplier;
    }
}
