package androidx.compose.ui.platform;

import kotlin.NoWhenBranchMatchedException;

/**
 * Outlined else branch of an exhaustive when over an enum, which the compiled code calls; no library
 * holds this class.
 */
public final class ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0 {
    public static void m$1() {
        throw new NoWhenBranchMatchedException();
    }
}
