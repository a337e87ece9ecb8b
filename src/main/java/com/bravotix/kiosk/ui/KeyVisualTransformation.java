/*
 * Shows a key field through formatKey and maps cursor offsets between raw and shown text. The
 * shown text has one extra character before each four-character group after the first, and input
 * styling is dropped.
 */
package com.bravotix.kiosk.ui;

import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TransformedText;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.collections.CollectionsKt;

public final class KeyVisualTransformation implements VisualTransformation, OffsetMapping {
    public static final KeyVisualTransformation INSTANCE = new KeyVisualTransformation();

    @Override // androidx.compose.ui.text.input.VisualTransformation
    public TransformedText filter(AnnotatedString text) {
        text.getClass();
        KeyVisualTransformation mapping = new KeyVisualTransformation();
        return new TransformedText(new AnnotatedString(SettingsScreenKt.formatKey(text.getText()), CollectionsKt.emptyList(), CollectionsKt.emptyList()), mapping);
    }

    @Override // androidx.compose.ui.text.input.OffsetMapping
    public final int originalToTransformed(int i) {
        // Adds one for each completed group before the offset: 4 maps to 4, 5 to 6, 8 to 9 and 9
        // to 11.
        return i <= 0 ? 0 : ((i - 1) / 4) + i;
    }

    @Override // androidx.compose.ui.text.input.OffsetMapping
    public final int transformedToOriginal(int i) {
        // Removes one for every five shown characters: 5 maps to 4, 6 to 5 and 11 to 9.
        return i <= 0 ? 0 : i - (i / 5);
    }
}
