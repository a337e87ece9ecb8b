package androidx.compose.ui.platform;

import kotlin.NoWhenBranchMatchedException;

/**
 * The shrinker outlined the else branch of an exhaustive when over an enum here; no library holds this class.
 */
public final class ViewCompositionStrategy$DisposeOnDetachedFromWindowOrReleasedFromPool$$ExternalSyntheticLambda0 {
    public static void m$1() {
        throw new NoWhenBranchMatchedException();
    }
}
