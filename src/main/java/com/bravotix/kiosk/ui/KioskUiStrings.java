/*
 * Holds the text the kiosk UI shows, as seventeen fixed strings plus three functions that build
 * count-dependent messages from integers. Instances are compared, hashed and printed over all
 * twenty members, so two instances match only when every member matches.
 */
package com.bravotix.kiosk.ui;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class KioskUiStrings {
    public final String addToCart;
    /**
     * Takes one count and returns its message; the wording comes from whoever constructs the
     * instance.
     */
    public final Function1<Integer, String> atLeast;
    /**
     * Takes two counts, passed in order, and returns one message for the pair.
     */
    public final Function2<Integer, Integer, String> chooseRange;
    public final Function1<Integer, String> chooseUpTo;
    public final String backToStart;
    public final String cancel;
    public final String cartEmpty;
    public final String cartEmptySub;
    public final String cartTitle;
    public final String checkoutDisabled;
    public final String chooseOrderType;
    public final String clearAll;
    public final String dineIn;
    public final String emptyMenuMessage;
    public final String emptyMenuTitle;
    public final String openSettings;
    public final String required;
    public final String subtotal;
    public final String takeOut;
    public final String updateLine;

    /**
     * Parameters arrive in a different order from the field declarations, with the three functions
     * last. No argument is checked, yet equals calls a method on every field, so each one must be
     * non-null for comparison to work.
     */
    public KioskUiStrings(String chooseOrderType, String dineIn, String takeOut, String cartTitle, String cartEmpty, String cartEmptySub, String subtotal, String clearAll, String checkoutDisabled, String emptyMenuTitle, String emptyMenuMessage, String openSettings, String backToStart, String addToCart, String updateLine, String cancel, String required, Function1<Integer, String> chooseUpTo, Function2<Integer, Integer, String> chooseRange, Function1<Integer, String> atLeast) {
        this.chooseOrderType = chooseOrderType;
        this.dineIn = dineIn;
        this.takeOut = takeOut;
        this.cartTitle = cartTitle;
        this.cartEmpty = cartEmpty;
        this.cartEmptySub = cartEmptySub;
        this.subtotal = subtotal;
        this.clearAll = clearAll;
        this.checkoutDisabled = checkoutDisabled;
        this.emptyMenuTitle = emptyMenuTitle;
        this.emptyMenuMessage = emptyMenuMessage;
        this.openSettings = openSettings;
        this.backToStart = backToStart;
        this.addToCart = addToCart;
        this.updateLine = updateLine;
        this.cancel = cancel;
        this.required = required;
        this.chooseUpTo = chooseUpTo;
        this.chooseRange = chooseRange;
        this.atLeast = atLeast;
    }

    /**
     * Strings compare by content, but the three functions compare with their own equals. For
     * objects that do not override it this is identity, so equal wording built from separate
     * function objects can still compare unequal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KioskUiStrings)) {
            return false;
        }
        KioskUiStrings kioskUiStrings = (KioskUiStrings) obj;
        // The chain stops at the first mismatch and checks fields in constructor order.
        return this.chooseOrderType.equals(kioskUiStrings.chooseOrderType) && this.dineIn.equals(kioskUiStrings.dineIn) && this.takeOut.equals(kioskUiStrings.takeOut) && this.cartTitle.equals(kioskUiStrings.cartTitle) && this.cartEmpty.equals(kioskUiStrings.cartEmpty) && this.cartEmptySub.equals(kioskUiStrings.cartEmptySub) && this.subtotal.equals(kioskUiStrings.subtotal) && this.clearAll.equals(kioskUiStrings.clearAll) && this.checkoutDisabled.equals(kioskUiStrings.checkoutDisabled) && this.emptyMenuTitle.equals(kioskUiStrings.emptyMenuTitle) && this.emptyMenuMessage.equals(kioskUiStrings.emptyMenuMessage) && this.openSettings.equals(kioskUiStrings.openSettings) && this.backToStart.equals(kioskUiStrings.backToStart) && this.addToCart.equals(kioskUiStrings.addToCart) && this.updateLine.equals(kioskUiStrings.updateLine) && this.cancel.equals(kioskUiStrings.cancel) && this.required.equals(kioskUiStrings.required) && this.chooseUpTo.equals(kioskUiStrings.chooseUpTo) && this.chooseRange.equals(kioskUiStrings.chooseRange) && this.atLeast.equals(kioskUiStrings.atLeast);
    }

    public final int hashCode() {
        // Starts from a fixed seed and folds in the seventeen strings in the same order that
        // equals checks them, then the three functions. Changing the order changes every hash, but
        // the result stays consistent with equals as long as the same fields are used.
        int result = 1082043543;
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.chooseOrderType);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.dineIn);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.takeOut);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.cartTitle);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.cartEmpty);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.cartEmptySub);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.subtotal);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.clearAll);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.checkoutDisabled);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.emptyMenuTitle);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.emptyMenuMessage);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.openSettings);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.backToStart);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.addToCart);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.updateLine);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.cancel);
        result = BackEventCompat$$ExternalSyntheticOutline0.m(result, 31, this.required);
        // The functions are folded inline: each hash is added to the running value and the sum
        // times 31 becomes the next value. The last step adds the hash of atLeast without
        // multiplying.
        result = (this.chooseUpTo.hashCode() + result) * 31;
        result = (this.chooseRange.hashCode() + result) * 31;
        return this.atLeast.hashCode() + result;
    }

    public final String toString() {
        // Output leads with a fixed appTitle entry that no field backs, then lists every member in
        // constructor order, with the functions printed through their own toString.
        return "KioskUiStrings(appTitle=BRAVOTIX Kiosk, chooseOrderType=" + this.chooseOrderType + ", dineIn=" + this.dineIn + ", takeOut=" + this.takeOut + ", cartTitle=" + this.cartTitle + ", cartEmpty=" + this.cartEmpty + ", cartEmptySub=" + this.cartEmptySub + ", subtotal=" + this.subtotal + ", clearAll=" + this.clearAll + ", checkoutDisabled=" + this.checkoutDisabled + ", emptyMenuTitle=" + this.emptyMenuTitle + ", emptyMenuMessage=" + this.emptyMenuMessage + ", openSettings=" + this.openSettings + ", backToStart=" + this.backToStart + ", addToCart=" + this.addToCart + ", updateLine=" + this.updateLine + ", cancel=" + this.cancel + ", required=" + this.required + ", chooseUpTo=" + this.chooseUpTo + ", chooseRange=" + this.chooseRange + ", atLeast=" + this.atLeast + ")";
    }
}
