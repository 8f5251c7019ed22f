/*
 * Checks form fields against fixed patterns and length limits. Each regex is compiled on every
 * call and tested with matches(), so the whole input must fit the pattern, not just part of it.
 */
package com.th.briefcase.utils;

import java.util.regex.Pattern;

public class InputValidator {
    public static boolean isValidEmail(final String email) {
        return matches("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$",
                email);
    }

    private static boolean matches(String pattern, String input) {
        return Pattern.compile(pattern).matcher(input).matches();
    }

    /**
     * Any ten characters pass unless finalValidation is set; with it set, the input must be ten
     * digits starting with 6, 7, 8 or 9.
     */
    public static boolean isValidPhone(final String phone, boolean finalValidation) {
        boolean tenDigits = phone.length() == 10;
        if (tenDigits && finalValidation) {
            return matches("^[6789]\\d{9}$", phone);
        }
        return tenDigits;
    }

    public static boolean isNumeric(String num) {
        // The star also accepts an empty string.
        return matches("^[0-9]*$", num);
    }

    public static boolean isValidPincode(String pincode) {
        // Six digits with a non-zero first digit: 110001 passes and 012345 fails.
        return matches("[1-9][0-9]{5}", pincode);
    }

    public static boolean isValidNameLength(String name) {
        return name.length() >= 3 && name.length() <= 70;
    }
}
