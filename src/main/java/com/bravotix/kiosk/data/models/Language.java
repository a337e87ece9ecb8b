/*
 * Immutable description of a selectable language with a numeric id, a display text, a native name,
 * a code and a sort position. getLabel picks the name to show, and equals, hashCode and toString
 * cover all five fields.
 */
package com.bravotix.kiosk.data.models;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;

public final class Language {
    public final String code;
    public final int id;
    public final String nativeName;
    public final int sortOrder;
    public final String text;

    public Language(int id, String text, String nativeName, String code, int sortOrder) {
        this.id = id;
        this.text = text;
        this.nativeName = nativeName;
        this.code = code;
        this.sortOrder = sortOrder;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Language)) {
            return false;
        }
        Language language = (Language) obj;
        return this.id == language.id && this.text.equals(language.text) && this.nativeName.equals(language.nativeName) && this.code.equals(language.code) && this.sortOrder == language.sortOrder;
    }

    /**
     * Falls back from native name to text to code, taking the first non-empty one; for example
     * nativeName "", text "French" and code "fr" give "French". If all three are empty the empty
     * code is returned, and a null nativeName throws NullPointerException.
     */
    public final String getLabel() {
        return this.nativeName.length() > 0 ? this.nativeName : this.text.length() > 0 ? this.text : this.code;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.sortOrder) + BackEventCompat$$ExternalSyntheticOutline0.m(BackEventCompat$$ExternalSyntheticOutline0.m(BackEventCompat$$ExternalSyntheticOutline0.m(Integer.hashCode(this.id) * 31, 31, this.text), 31, this.nativeName), 31, this.code);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Language(id=");
        sb.append(this.id);
        sb.append(", text=");
        sb.append(this.text);
        sb.append(", nativeName=");
        sb.append(this.nativeName);
        sb.append(", code=");
        sb.append(this.code);
        sb.append(", sortOrder=");
        sb.append(this.sortOrder);
        sb.append(")");
        return sb.toString();
    }
}
