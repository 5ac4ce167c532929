package com.belvabex.common.utils;

import android.text.method.ReplacementTransformationMethod;

/**
 * Shows the letters typed into an input in upper case (car plates, licences).
 */
public class InputLowerToUpper extends ReplacementTransformationMethod {

    private static final char[] LOWER = "abcdefghijklmnopqrstuvwxyz".toCharArray();
    private static final char[] UPPER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    protected char[] getOriginal() {
        return LOWER;
    }

    @Override
    protected char[] getReplacement() {
        return UPPER;
    }
}
