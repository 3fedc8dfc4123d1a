/*
 * Holds a single process-wide set of SSO sign-up fields that any caller can read or overwrite;
 * clearAll resets every field.
 */
package com.obveren.content.model

import com.valnedor.mobilesso.MCMobileSSOUserGender
import java.util.Date
import java.util.Locale

object SSOUser {
    var email: String = ""
    var password: String = ""
    var firstName: String = ""
    var lastName: String = ""
    var gender: MCMobileSSOUserGender? = null;var dob: Date = Date();var optIn: String = ""
    fun clearAll() {
        email = "";password = "";firstName = "";lastName = ""
        // The date of birth resets to the current time, not to null.
        gender = null;dob = Date();optIn = ""
    }
    // Gender name with its first letter title-cased, or "" when no gender is set
    fun genderDisplay(): String {
        var text: String = gender?.toString() ?: return ""
        if (text.isNotEmpty()) {
            // Title-cases only the first character, so a value printing as "male" becomes "Male".
            text = (if (text[0].isLowerCase()) text[0].titlecase(Locale.ROOT) else text[0].toString()) + text.substring(1)
        }
        return text
    }
}
