/*
 * Mutable record of one transfer as returned by getTransferDetails: source and destination
 * accounts, beneficiary address, amount, dates, status and references. Every field is nullable;
 * strings, amount and dates default to null, while the four Boolean flags default to false.
 */
package lu.cyvanex.spm.data.services.transfer

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import org.joda.time.LocalDate

class TransferDetails {
    var accountFrom: String? = null
    var accountFromCurrency: String? = null
    var accountFromName: String? = null
    var accountTo: String? = null
    var accountToBankCountry: String? = null
    var accountToBankName: String? = null
    var accountToCountryCode: String? = null
    var accountToName: String? = null
    var accountToNameCompl: String? = null
    var address: String? = null

    var amount: SPMAmount? = null
    var bankCode: String? = null
    var city: String? = null
    var communication: String? = null
    var countrTo: String? = null
    var countryBank: String? = null
    var currency: String? = null
    /**
     * Creation and execution dates are Joda LocalDate values with no time or zone; the creation
     * time is held separately as a string in timeCreation.
     */
    var dateCreation: LocalDate? = null
    var dateExecution: LocalDate? = null
    var fees: String? = null
    var initiatorThirdPartyId: String? = null
    var referenceCmcMovement: String? = null
    var referenceOperation: String? = null
    var status: String? = null
    var timeCreation: String? = null
    var bic: Boolean? = false
    var ibanFormat: Boolean? = false
    var debitAdvice: Boolean? = false
    var beneficiarySaved: Boolean? = false
}
