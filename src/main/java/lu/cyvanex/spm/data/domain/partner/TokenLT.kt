/*
 * Gson model of one token entry, whose fields are all nullable strings or a string list. Nested
 * enums sit alongside it, and formatTokenNumber turns subjectSerialNumber into a spaced display
 * string.
 */
package lu.cyvanex.spm.data.domain.partner

import com.google.gson.annotations.SerializedName

class TokenLT(
    @field:SerializedName("acceptationReason")
    var acceptationReason: String? = null,
    @field:SerializedName("alias")
    var alias: String? = null,
    @field:SerializedName("lastKnownEndValidityDate")
    var lastKnownEndValidityDate: String? = null,
    @field:SerializedName("lastKnownPolicyOids")
    var lastKnownPolicyOids: List<String>? = null,
    @field:SerializedName("lastKnownStatus")
    var lastKnownStatus: String? = null,
    @field:SerializedName("lastKnownStatusDate")
    var lastKnownStatusDate: String? = null,
    @field:SerializedName("reason")
    var reason: String? = null,
    @field:SerializedName("state")
    var state: String? = null,
    @field:SerializedName("subjectSerialNumber")
    var subjectSerialNumber: String? = null,
    @field:SerializedName("type")
    var type: String? = null
) {

    /**
     * The matching properties are declared String, not these enum types, so Gson accepts any text
     * for them.
     */
    enum class AcceptationReasonType {
        CHECKED, MANUAL, PARTIEL, REGISTRED, AUTO
    }

    enum class LastKnownStatusType {
        GOOD, SUSPENDED, REVOKED, UNKNOWN
    }

    enum class StateType {
        CREATED, TO_CHECK, TRY_ASSIGN, REJECTED, AFFECTED, SUSPENDED, SUPPRESSED
    }

    enum class TokenType {
        SMARTCARD, TOKEN, USBSTICK
    }

    // Keeps digits and dots, groups them in blocks of four from the right,
    // and splits numbers longer than 12 characters with " -" after the 9th character.
    fun formatTokenNumber(): String {
        // The !! throws NullPointerException when subjectSerialNumber is null. Dots survive the
        // filter and count toward the grouping like digits.
        val tokenNb = StringBuilder(subjectSerialNumber!!.replace("[^\\d.]".toRegex(), ""))
        // Spaces go in from the right end toward the start, because an insert at i shifts only
        // characters at or after i. This leaves the earlier positions i-4, i-8 and so on still
        // pointing at the original characters. Example: "12345678" gets a space at 4, giving "1234
        // 5678", and then the loop stops at i = 0.
        var i = tokenNb.length - 4
        while (i > 0) {
            tokenNb.insert(i, " ")
            i -= 4
        }
        // Example: 16 digits become "1234 5678 9012 3456", which is 19 characters and so over 12.
        // substring(0, 9) gives "1234 5678", the rest is " 9012 3456", and the result is "1234
        // 5678 - 9012 3456". "1234 5678" has 9 characters and is returned unchanged.
        return if (tokenNb.length > 12) tokenNb.substring(0, 9) + " -" + tokenNb.substring(9, tokenNb.length) else {
            tokenNb.toString()
        }
    }
}
