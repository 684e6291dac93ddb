/*
 * Holds a standing order as a mutable object that Moshi reads and writes: @field:Json gives the
 * wire key where it differs from the property name, and @Transient keeps some state out of the
 * JSON. Two setters keep paired fields in step: feesObject writes fees, and beneficiaryCountry
 * writes countryCode and country. beneficiaryCountry is built on first read from countryCode and
 * the country list held by the SPMMainModelBusLine singleton, so that list must be loaded before
 * beneficiaryCountry, or bgl, is read. national, international and bgl have no backing field and
 * are computed on each read.
 */
package lu.cyvanex.spm.data.services.transfer.requests

import com.squareup.moshi.Json
import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature
import lu.cyvanex.spm.data.domain.constants.SPMCountry
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary
import lu.cyvanex.spm.data.domain.transfer.fees.SPMFees
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.transfer.TransferHelperImpl
import java.math.BigDecimal
import java.util.Objects
import org.joda.time.LocalDate
import org.springframework.util.StringUtils

class SPMStandingOrder {

    var primaryContractReference: String? = null
    var initiatorAccount: String? = null
    var initiatorName: String? = null
    var targetAccount: String? = null
    var targetName: String? = null
    var amount: BigDecimal = BigDecimal.ZERO
    var currency: String = "EUR"
    var standingOrderNumber: String? = null
    var thirdPartyReference: String? = null
    var initiatorProductCode: String? = null
    var initiatorCommunication: String? = null
    var targetCommunication: String? = null
    var lastExecutionDate: LocalDate? = null
    var firstExecutionDate: LocalDate? = null
    var periodicity: String? = null
    /**
     * These are nullable but start as false rather than null.
     */
    var initiatorNotification: Boolean? = false
    var targetNotification: Boolean? = false
    var bankTypeCode: String? = null

    /**
     * These three keep underscores in their wire keys, while the Kotlin names drop them.
     */
    @field:Json(name = "targetAdress_1")
    var targetAdress1: String? = null

    @field:Json(name = "targetAdress_2")
    var targetAdress2: String? = null

    @field:Json(name = "targetAdress_3")
    var targetAdress3: String? = null
    var targetCountryCode: String? = null
    var targetBankName: String? = null
    var targetBankAdress: String? = null
    var targetBankCountryCode: String? = null

    @field:Json(name = "signatureRequest")
    var signature: SPMSignature? = null
    var bankReference: String? = null
    /**
     * Sent under the key tarification. It starts at 1, but any assignment to feesObject overwrites
     * it, possibly with null.
     */
    @field:Json(name = "tarification")
    var fees: Int? = 1

    var ibanFormat: Boolean = false

    @Transient
    var showFees: Boolean = false

    // Setting the fees object also stores the ordinal of its code as the fees value
    @Transient
    var feesObject: SPMFees? = null
        set(value) {
            field = value
            // A null fees object or a null code sets fees to null. A code whose ordinal is 2 sends
            // 2, so reordering that enum's constants changes the values sent.
            fees = value?.code?.ordinal
        }

    val iblc: String? = null

    @Transient
    var toUpdate: Boolean? = false

    @Transient
    var beneficiary: SPMTransferBeneficiary? = null
    /**
     * Unlike the transient beneficiary object above, this flag is sent with the request.
     */
    var saveBeneficiary: Boolean = false
    var type: String? = null

    @field:Json(name = "name")
    var beneficiaryName: String? = null

    @field:Json(name = "street")
    var beneficiaryStreet: String? = null

    @field:Json(name = "city")
    var beneficiaryCity: String? = null

    var country: String? = null
    var countryCode: String? = null

    // Lazily built from countryCode (defaulting to "LU"); setting it also updates countryCode and country
    @Transient
    var beneficiaryCountry: SPMCountry? = null
        get() {
            // With countryCode null this builds the LU entry. The assignment goes through the
            // setter below, so it also rewrites countryCode and country. If the code has no entry
            // in the country list, the !! throws NullPointerException.
            if (field == null) {
                val code = countryCode ?: "LU"
                beneficiaryCountry = SPMCountry(code, getLabelCountry(code)!!)
            }
            // Assigning null through the setter also clears countryCode, so the next read rebuilds
            // the LU entry instead of returning null.
            return Objects.requireNonNull(field)
        }
        set(value) {
            countryCode = value?.ISOCode
            country = value?.label
            field = value
        }

    @field:Json(name = "bankName")
    var beneficiaryBankName: String? = null

    @field:Json(name = "bankStreet")
    var beneficiaryBankStreet: String? = null

    @field:Json(name = "bankCity")
    var beneficiaryBankCity: String? = null

    @field:Json(name = "bankCountry")
    var beneficiaryBankCountry: String? = null

    @field:Json(name = "bankCountryCode")
    var beneficiaryBankCountryCode: String? = null

    @field:Json(name = "destination")
    var beneficiaryDestination: String? = null

    @field:Json(name = "bankCode")
    var beneficiaryBankCode: String? = null

    @field:Json(name = "bankInternationalCode")
    var beneficiaryBankInternationalCode: String? = null

    @field:Json(name = "bankSwiftCode")
    var beneficiaryBankSwiftCode: String? = null

    /**
     * Compares case-insensitively and treats a missing code as national: "lu" or null gives true,
     * and "FR" gives false.
     */
    val national: Boolean
        get() = beneficiaryBankCountryCode?.equals("LU", true) ?: true

    val international: Boolean
        get() = !national

    /**
     * True only for an LU beneficiary country. The account format then decides the result: an IBAN
     * check when ibanFormat is set, otherwise the NUF check, each on a new TransferHelperImpl.
     */
    val bgl: Boolean
        get() {
            // Reading beneficiaryCountry here may build it lazily and so rewrite countryCode. The
            // ISO comparison below is case-sensitive, unlike the one in national.
            if (StringUtils.hasLength(beneficiaryCountry?.ISOCode)) {
                if (beneficiaryCountry?.ISOCode == "LU") {
                    return if (ibanFormat) TransferHelperImpl().isIbanBGL(targetAccount)
                    else TransferHelperImpl().isNufBGL(targetAccount)
                }
            }
            return false
        }

    /**
     * Scans the singleton's country list in order and returns the trimmed label of the first entry
     * whose ISO code matches ignoring case. It returns null when none matches, and an entry with a
     * null ISOCode throws.
     */
    private fun getLabelCountry(isoCode: String): String? {
        SPMMainModelBusLine.getInstance().countryList.forEach {
            if (it.ISOCode!!.equals(isoCode, true)) {
                return it.label.trim()
            }
        }
        return null
    }

    /**
     * Uses the JSON key names for renamed fields and reads country and countryCode directly, so
     * printing never triggers the lazy country build. The transient fields and iblc are left out.
     */
    override fun toString(): String {
        return "SPMStandingOrder{" +
                "primaryContractReference='" + primaryContractReference + '\'' +
                ", initiatorAccount='" + initiatorAccount + '\'' +
                ", initiatorName='" + initiatorName + '\'' +
                ", targetAccount='" + targetAccount + '\'' +
                ", targetName='" + targetName + '\'' +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", standingOrderNumber='" + standingOrderNumber + '\'' +
                ", thirdPartyReference='" + thirdPartyReference + '\'' +
                ", initiatorProductCode='" + initiatorProductCode + '\'' +
                ", initiatorCommunication='" + initiatorCommunication + '\'' +
                ", targetCommunication='" + targetCommunication + '\'' +
                ", lastExecutionDate='" + lastExecutionDate + '\'' +
                ", firstExecutionDate='" + firstExecutionDate + '\'' +
                ", periodicity='" + periodicity + '\'' +
                ", initiatorNotification='" + initiatorNotification + '\'' +
                ", targetNotification='" + targetNotification + '\'' +
                ", bankTypeCode='" + bankTypeCode + '\'' +
                ", targetAdress_1='" + targetAdress1 + '\'' +
                ", targetAdress_2='" + targetAdress2 + '\'' +
                ", targetAdress_3='" + targetAdress3 + '\'' +
                ", targetCountryCode='" + targetCountryCode + '\'' +
                ", targetBankName='" + targetBankName + '\'' +
                ", targetBankAdress='" + targetBankAdress + '\'' +
                ", targetBankCountryCode='" + targetBankCountryCode + '\'' +
                ", signature='" + signature + '\'' +
                ", bankReference='" + bankReference + '\'' +
                ", fees='" + fees + '\'' +
                ", name='" + beneficiaryName + '\'' +
                ", street='" + beneficiaryStreet + '\'' +
                ", city='" + beneficiaryCity + '\'' +
                ", country='" + country + '\'' +
                ", countryCode='" + countryCode + '\'' +
                ", bankName='" + beneficiaryBankName + '\'' +
                ", bankStreet='" + beneficiaryBankStreet + '\'' +
                ", bankCity='" + beneficiaryBankCity + '\'' +
                ", bankCountry='" + beneficiaryBankCountry + '\'' +
                ", bankCountryCode='" + beneficiaryBankCountryCode + '\'' +
                ", destination='" + beneficiaryDestination + '\'' +
                ", bankCode='" + beneficiaryBankCode + '\'' +
                ", bankInternationalCode='" + beneficiaryBankInternationalCode + '\'' +
                ", bankSwiftCode='" + beneficiaryBankSwiftCode + '\'' +
                ", saveBeneficiary='" + saveBeneficiary + '\'' +
                ", type='" + type + '\'' +
                ", ibanFormat='" + ibanFormat + '\'' +
                '}'
    }

}
