/*
 * Holds a transfer execution request together with beneficiary, bank and address details, all as
 * mutable nullable properties. The copying constructor fills only the transfer part from an
 * SPMTransferExecutionRequest. Callers then set the beneficiary and bank fields one by one. The
 * beneficiary object itself is marked transient, so field-based serializers that honour JVM
 * transient fields skip it.
 */
package lu.cyvanex.spm.data.services.transfer.requests

import java.math.BigDecimal

import lu.cyvanex.spm.data.domain.authentication.signature.SPMSignature
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary

class SPMTransferWithBeneficiaryExecutionRequest {
    var accountFrom: String? = null
    var accountTo: String? = null
    var accountToName: String? = null
    var amount: BigDecimal? = null
    var communication: String? = null
    var currency: String = "EUR"
    var dateCreation: String? = null
    var dateExecution: String? = null
    var debit = true
    var fees: String = "1"
    var ibanFormat = true
    var notificationRequest = true
    var primaryContract: String? = null
    var referenceOperation: String? = null
    var signatureRequest: SPMSignature? = null
    var beneficiaryAccountFormat: String? = null
    var typeOfTransferExecution: String? = null
    var bankCity: String? = null
    var bankCode: String? = null
    var bankCountry: String? = null
    var bankCountryCode: String? = null
    var bankInternationalCode: String? = null
    var bankName: String? = null
    var bankStreet: String? = null
    var bankSwiftCode: String? = null

    /**
     * The annotation applies to the backing field, so the object is left out of
     * JVM-transient-aware serialization while the flat fields below are still sent.
     */
    @Transient
    var beneficiary: SPMTransferBeneficiary? = null

    var city: String? = null
    var country: String? = null
    var countryCode: String? = null
    var name: String? = null
    var saveBeneficiary = false
    var street: String? = null

    /**
     * Copies the transfer fields; a null currency or fees falls back to EUR and 1, the same values
     * as the field defaults. ibanFormat, saveBeneficiary and all bank, beneficiary and address
     * fields are not copied and keep their defaults.
     */
    constructor(transferToSend: SPMTransferExecutionRequest) {
        accountFrom = transferToSend.accountFrom
        accountTo = transferToSend.accountTo
        accountToName = transferToSend.accountToName
        amount = transferToSend.amount
        communication = transferToSend.communication
        currency = transferToSend.currency ?: "EUR"
        dateCreation = transferToSend.dateCreation
        dateExecution = transferToSend.dateExecution
        debit = transferToSend.debit
        fees = transferToSend.fees ?: "1"
        notificationRequest = transferToSend.notificationRequest
        primaryContract = transferToSend.primaryContract
        referenceOperation = transferToSend.referenceOperation
        signatureRequest = transferToSend.signatureRequest
        beneficiaryAccountFormat = transferToSend.beneficiaryAccountFormat
        typeOfTransferExecution = transferToSend.typeOfTransferExecution
    }

    /**
     * Leaves every property at its declared default.
     */
    constructor()
}
