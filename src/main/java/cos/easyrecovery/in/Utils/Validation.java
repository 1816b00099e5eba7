/*
 * Null-safe input checks: an email must fully match Android's email-address pattern, and a
 * password needs six or more characters.
 */
package cos.easyrecovery.in.Utils;

import android.util.Patterns;

public class Validation {

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * At least 6 characters.
     */
    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= 6;
    }
}
