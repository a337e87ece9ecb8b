package androidx.activity;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/**
 * Outlined helpers the compiled code calls: the data-class hashCode step and a layout node's key-hash
 * update; no library holds this class.
 */
public final class BackEventCompat$$ExternalSyntheticOutline0 {
    /** One step of a data-class hashCode: (result + field hash) * multiplier. */
    public static int m(int result, int multiplier, String field) {
        return (result + field.hashCode()) * multiplier;
    }

    public static int m(int result, int multiplier, boolean field) {
        return (result + Boolean.hashCode(field)) * multiplier;
    }

    /** Stores a layout node's composite key hash and hands it to the node (Updater.set). */
    public static void m(int hash, Composer composer, int value, Function2 block) {
        composer.updateRememberedValue(hash);
        composer.apply(value, block);
    }
}
