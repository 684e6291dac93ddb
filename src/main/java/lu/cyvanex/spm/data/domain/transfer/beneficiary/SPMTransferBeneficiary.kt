/*
 * Models a transfer beneficiary as a list item identified by its account number, compared with
 * spaces removed and case ignored. equals checks only the account when ibanFormat is set, and also
 * the bank code otherwise, while hashCode uses the account alone so equal objects hash alike.
 * hasChangedCompareTo is a broader field-by-field check, and signStatus drives needSignature.
 */
package lu.cyvanex.spm.data.domain.transfer.beneficiary

import com.squareup.moshi.Json

import lu.cyvanex.spm.data.utils.lists.SPMListItem

class SPMTransferBeneficiary : SPMListItem, Cloneable {
    var key: String? = null
    var account: String? = null
    var type: String? = null
    var name: String? = null
    var street: String? = null
    var city: String? = null
    var country: String? = null

    /**
     * Moshi maps this field to the JSON key defaultCommunication.
     */
    @field:Json(name = "defaultCommunication")
    var communication: String? = null

    var accountNumber: String? = null
    var bankCode: String? = null
    var bankCity: String? = null
    var bankStreet: String? = null
    var bankCountry: String? = null
    var bankSwiftCode: String? = null
    var countryCode: String? = null

    // Falls back to "LU" while no bank country code is set
    var bankCountryCode: String = ""
        get() = if ("".equals(field, ignoreCase = true)) "LU" else field

    var bankInternationnalCode: String? = null
    var bankName: String? = null
    var bankCountryLabel: String? = null
    var notificationRequest = true
    var signStatus: SignedStatus = SignedStatus.SIGNED
    var bic: Boolean = false
    var ibanFormat: Boolean = true

    /**
     * Object.clone gives a shallow copy; every field here is an immutable value.
     */
    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    enum class SignedStatus {
        SIGNED,
        NOT_SIGNED,
        DELETED
    }

    /**
     * True when name or account is missing; other fields are ignored.
     */
    val isEmpty: Boolean
        get() = name == null || account == null

    override fun isSection(): Boolean {
        return false
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (javaClass != obj?.javaClass) return false
        val other = obj as SPMTransferBeneficiary

        // With ibanFormat set, "LU12 3456" equals "lu123456": only the account counts.
        if (this.ibanFormat) {
            val tmpIban = this.account?.replace(" ".toRegex(), "")
            val otherIban = other.account?.replace(" ".toRegex(), "")

            // Two null accounts match, since the nullable equals treats null and null as equal.
            return tmpIban.equals(otherIban, ignoreCase = true)
        } else {
            // Here the bank code must match too; a differing account falls through to false.
            val tmpIban = this.account?.replace(" ".toRegex(), "")
            val otherIban = other.account?.replace(" ".toRegex(), "")
            if (tmpIban.equals(otherIban, ignoreCase = true)) {
                val tmpBankCode = this.bankCode?.replace(" ".toRegex(), "")
                val otherBankCode = other.bankCode?.replace(" ".toRegex(), "")

                return tmpBankCode.equals(otherBankCode, ignoreCase = true)
            }
        }
        return false
    }

    /**
     * Built from the account alone, ignoring spaces and case, as equals compares it.
     */
    override fun hashCode(): Int {
        var hash = 5
        val tmpIban = account?.replace(" ".toRegex(), "")
        // Folding each character through upper then lower case mirrors ignoreCase equality; a null
        // account gives 57 * 5 = 285.
        hash = 57 * hash + (tmpIban?.map { Character.toLowerCase(Character.toUpperCase(it)) }?.joinToString("")?.hashCode() ?: 0)

        return hash
    }

    /**
     * Returns true at the first differing field; checks guarded by a non-null value here treat a
     * null on this side as unchanged, whatever benef holds.
     */
    fun hasChangedCompareTo(benef: SPMTransferBeneficiary): Boolean {
        if (!name.equals(benef.name, ignoreCase = true)) {
            return true
        }
        if (countryCode != null && !countryCode.equals(benef.countryCode, ignoreCase = true)) {
            return true
        }
        var tmpIban: String? = null
        var otherIban: String? = null
        tmpIban = account?.replace(" ".toRegex(), "")
        otherIban = benef.account?.replace(" ".toRegex(), "")

        // The account is always compared, so "LU12 34" against "lu1234" counts as unchanged.
        if (!tmpIban.equals(otherIban, ignoreCase = true)) return true

        if (bankSwiftCode != null) {
            val tmpBic = bankSwiftCode?.replace(" ".toRegex(), "")
            val otherBic = benef.bankSwiftCode?.replace(" ".toRegex(), "")
            if (!tmpBic.equals(otherBic, ignoreCase = true)) return true
        }

        if (bankCode != null) {
            val tmpBankCode = bankCode?.replace(" ".toRegex(), "")
            val otherBankCode = benef.bankCode?.replace(" ".toRegex(), "")
            if (!tmpBankCode.equals(otherBankCode, ignoreCase = true)) return true
        }

        if (!(bankCity == null || bankCity.equals(
                benef.bankCity,
                ignoreCase = true
            ))
        ) {
            return true
        }

        // Both sides go through the getter, so an empty code reads as "LU" and matches an explicit
        // "LU".
        if (!bankCountryCode.equals(benef.bankCountryCode, ignoreCase = true)) {
            return true
        }

        if (!(communication == null || communication.equals(benef.communication, ignoreCase = true))) {
            return true
        }

        if (this.notificationRequest != benef.notificationRequest) {
            return true
        }

        return false
    }

    /**
     * Any status but SIGNED, DELETED included, needs a signature; the default is SIGNED.
     */
    fun needSignature(): Boolean = this.signStatus != SignedStatus.SIGNED
}
