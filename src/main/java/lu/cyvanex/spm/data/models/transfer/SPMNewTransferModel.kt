/*
 * Holds the state of a transfer being entered and turns it into request objects ready to send. The
 * selection methods record the debit side first, then either a credit account or a saved
 * beneficiary (the two exclude each other), moving a private step from DEBIT to CREDIT to INFOS.
 * fillTransfer fills the beneficiary request when creditBeneficiary is set and the plain request
 * otherwise, while fillStandingOrder fills the standing order; both reuse the request objects held
 * in fields. Property setters keep the periodicity and the standing order in step, and the class
 * also carries mod-97 account checks and an IBAN normaliser.
 */
package lu.cyvanex.spm.data.models.transfer

import java.math.BigInteger
import java.util.Locale

import lu.cyvanex.spm.data.activities.modules.transfer.payment.PaymentFragment
import lu.cyvanex.spm.data.domain.authentication.SPMAuthenticationType
import lu.cyvanex.spm.data.domain.constants.SPMCountry
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount
import lu.cyvanex.spm.data.domain.transfer.SPMTransferType
import lu.cyvanex.spm.data.domain.transfer.beneficiary.SPMTransferBeneficiary
import lu.cyvanex.spm.data.domain.transfer.history.SPMStandingOrderHistory
import lu.cyvanex.spm.data.services.transfer.requests.SPMStandingOrder
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferExecutionRequest
import lu.cyvanex.spm.data.services.transfer.requests.SPMTransferWithBeneficiaryExecutionRequest
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.transfer.TransferHelperImpl

import org.joda.time.LocalDate
import org.springframework.util.StringUtils

class SPMNewTransferModel {
    var transferType = SPMTransferType.OTHER

    /**
     * Step of the entry flow, moved to CREDIT by selectDebitPrimaryContractAndAccount and to INFOS
     * by either credit selection; cleanModel puts it back to DEBIT.
     */
    private var transferState: PaymentFragment.SPMTransferState = PaymentFragment.SPMTransferState.DEBIT
    var enabledOther: Boolean = false
    var inter: Boolean = false

    /**
     * Starts as a Luxembourg entry, but cleanModel sets it to null rather than back to this
     * default.
     */
    private var selectedCountry: SPMCountry? = SPMCountry("LU", "Luxembourg")

    var selectedBeneficiary: SPMTransferBeneficiary? = null

    var transferIsUnique: Boolean = true
        set(transferIsUnique) {
            field = transferIsUnique
            // Switching to a recurring transfer creates an empty periodicity only if none exists,
            // so one set earlier is kept; assigning it goes through the periodicity setter and so
            // also reaches the standing order.
            if (!transferIsUnique && transferPeriodicity == null) {
                transferPeriodicity = SPMTransferPeriodicity()
            }
        }

    /**
     * getTransferFilled dereferences this with !!, so it must not be null when fillTransfer takes
     * the plain-transfer path.
     */
    var transferToSend: SPMTransferExecutionRequest? = SPMTransferExecutionRequest()

    var transferWithBeneficiaryToSend: SPMTransferWithBeneficiaryExecutionRequest? = SPMTransferWithBeneficiaryExecutionRequest()

    var standingOrderToSend: SPMStandingOrder? = null

    var typeOfTransferExecution: String? = "DEFAULT"

    var password: String? = null

    var debitPrimaryContract: SPMPrimaryContract? = null
    var debitAccount: SPMAccount? = null
    private var primaryContractSelectedForCredit: SPMPrimaryContract? = null
    var creditPrimaryContract: SPMPrimaryContract? = null
    var creditAccount: SPMAccount? = null
    var creditBeneficiary: SPMTransferBeneficiary? = null
    var transferPeriodicity: SPMTransferPeriodicity? = null
        set(transferPeriodicity) {
            // Every assignment, including null, runs updateStandingOrderPeriodicity, which copies
            // the new values into standingOrderToSend only when both are non-null.
            field = transferPeriodicity
            updateStandingOrderPeriodicity()
        }
    var beneficiaryHasChanged: Boolean = false

    /**
     * The JvmName annotations expose the accessors to Java as getIsFormToBeReset and
     * setIsFormToBeReset.
     */
    @get:JvmName("getIsFormToBeReset")
    @set:JvmName("setIsFormToBeReset")
    var isFormToBeReset: Boolean = false
        set(formToBeReset) {
            field = formToBeReset
            // Only a true value resets; clearing the periodicity first means the standing-order
            // sync in its setter does nothing, and setting transferIsUnique to true never creates
            // a new periodicity.
            if (formToBeReset) {
                // Reset des infos date dans le model
                transferPeriodicity = null
                transferIsUnique = true
            }
        }

    /**
     * Returns the form to a blank state, but unlike the initial values standingOrderToSend and
     * transferPeriodicity become empty instances rather than null; creditBeneficiary, password and
     * beneficiaryHasChanged are left as they are.
     */
    fun cleanModel() {
        debitPrimaryContract = null
        debitAccount = null
        creditPrimaryContract = null
        creditAccount = null
        transferState = PaymentFragment.SPMTransferState.DEBIT

        enabledOther = false
        inter = false
        selectedCountry = null
        selectedBeneficiary = null

        transferIsUnique = true
        transferToSend = SPMTransferExecutionRequest()
        transferWithBeneficiaryToSend = SPMTransferWithBeneficiaryExecutionRequest()
        standingOrderToSend = SPMStandingOrder()
        // Assigned after the new standing order exists, so the periodicity setter copies the empty
        // periodicity's values into it.
        transferPeriodicity = SPMTransferPeriodicity()
        typeOfTransferExecution = "DEFAULT"
    }

    fun selectDebitPrimaryContractAndAccount(spmContext: SPMContext, primaryContract: SPMPrimaryContract, account: SPMAccount, other: Boolean, inter: Boolean) {
        this.debitPrimaryContract = primaryContract
        this.debitAccount = account
        // Creates an authentication type when the user has none, so the isLtasToken read below
        // cannot hit null.
        if (spmContext.model.user.authenticationType == null) {
            spmContext.model.user.authenticationType = SPMAuthenticationType()
        }
        // enabledOther is only written for token users; for others it keeps whatever value it had
        // before.
        if (spmContext.model.user.authenticationType.isLtasToken) {
            this.enabledOther = other
        }
        this.inter = inter
        this.transferState = PaymentFragment.SPMTransferState.CREDIT;
    }

    /**
     * Choosing an own account clears any beneficiary, so fillTransfer later takes the
     * plain-transfer path.
     */
    fun selectCreditPrimaryContractAndAccount(primaryContract: SPMPrimaryContract, account: SPMAccount) {
        this.creditPrimaryContract = primaryContract
        this.creditAccount = account
        this.creditBeneficiary = null
        this.transferState = PaymentFragment.SPMTransferState.INFOS;
    }

    /**
     * Choosing a beneficiary clears the own credit account, so fillTransfer later builds the
     * beneficiary request.
     */
    fun selectCreditBeneficiary(beneficiary: SPMTransferBeneficiary) {
        this.creditPrimaryContract = null
        this.creditAccount = null
        this.creditBeneficiary = beneficiary
        this.transferState = PaymentFragment.SPMTransferState.INFOS;
    }

    /**
     * Validates a dashed number: inputs under 12 characters fail, indices 2, 9 and 12 must be
     * dashes, and other non-digit characters are skipped. For example "12-345678-90" gives digits
     * 1234567890, padded to 12345678900000; the key is 90, the rearranged number 000012345678 mod
     * 97 is 3, so the result is false.
     */
    fun checkNUF(accountNumber: String): Boolean {
        if (accountNumber.length < 12) {
            return false
        }

        val nufNumber = StringBuilder()

        val nufLength = accountNumber.length
        for (i in 0 until nufLength) {
            val character = accountNumber[i]
            // Characters off the dash positions are kept only if they are digits; anything else is
            // dropped without failing.
            if (!isDashPosition(i)) {
                if (Character.isDigit(character)) {
                    nufNumber.append(character)
                }
            }
            if (isDashPosition(i)) {
                if (!"-".equals(character.toString(), ignoreCase = true)) {
                    return false
                }
            }
        }

        // Padding to 14 digits makes the substring calls below safe even for short inputs.
        while (nufNumber.length < 14) {
            nufNumber.append("0")
        }

        // puis on calcul la position des clés
        val clee = nufNumber.substring(8, 10) // la clé (positions 8 et 9)
        val firstChiffre = nufNumber.substring(10) // les chiffres après la clé
        val lastChiffre = nufNumber.substring(0, 8) // les 8 premiers chiffres
        // on concatène dans l'ordre les chiffres après la clé et les 8 premiers

        val newNuf = firstChiffre + lastChiffre

        val newNufInt = BigInteger(newNuf)
        val modulo = newNufInt.mod(BigInteger("97"))
        // A remainder of 0 is compared as 97, so a key of 00 can never match.
        val moduloFinal = if (modulo == BigInteger.ZERO) {
            BigInteger("97")
        } else {
            modulo
        }
        val cleeInt = BigInteger(clee)
        return moduloFinal == cleeInt
    }

    /**
     * Accepts only digits, dashes and spaces, failing on any other character; it needs exactly 12
     * digits and at most two separators. The last two digits are the key and the first ten mod 97
     * must equal it, e.g. "123-4567890-02" passes because 1234567890 mod 97 is 2.
     */
    fun checkBE(accountNumber: String?): Boolean {
        if (accountNumber == null) {
            return false
        }

        val b97: BigInteger = BigInteger("97");
        val b0: BigInteger = BigInteger.ZERO;

        val bbanUnformatted: StringBuffer = StringBuffer();
        val keyNumber: StringBuffer = StringBuffer();

        for (i in accountNumber.indices) {
            if (accountNumber.get(i).toInt() >= 48 && accountNumber.get(i).toInt() <= 57) {
                bbanUnformatted.append(accountNumber.get(i))
            } else if (accountNumber.get(i) == Character.valueOf('-') || accountNumber.get(i) == Character.valueOf(' ') ) {
                // Separators are collected only so their count can be limited below; their
                // positions are not checked.
                keyNumber.append(accountNumber.get(i))
            } else {
                return false;
            }
        }

        if (bbanUnformatted.length != 12) return false

        if (keyNumber.length > 2) return false

        // la clé correspond aux 10 premiers chiffres modulo 97 (97 si le reste vaut 0)
        val key: BigInteger = BigInteger(bbanUnformatted.substring(10, 12));

        val keyCalculated = BigInteger(bbanUnformatted.substring(0, 10)) % b97;

        val keyCalculatedRestrained: BigInteger = if (keyCalculated == b0) b97 else keyCalculated;

        return keyCalculatedRestrained == key
    }

    /**
     * Treats the last two characters as the key, so input shorter than 3 or a non-numeric ending
     * fails. The rest, with "00" appended, is turned into a number and the expected key is 97
     * minus that number mod 97; for "12319", 12300 mod 97 is 78 and 97 − 78 = 19, so it passes.
     */
    fun checkFR(accountNumberToCheck: String): Boolean {
        if (accountNumberToCheck.length < 3) {
            return false
        }


        val b97: BigInteger = BigInteger("97")


        val key: BigInteger
        try {
            val keyString = accountNumberToCheck.substring(accountNumberToCheck.length - 2)
            key = BigInteger(keyString)
        } catch (e: Exception) {
            return false
        }

        val bbanWithoutKey = accountNumberToCheck.substring(0, accountNumberToCheck.length - 2)

        val bbanWithCharactersRemoved = "$bbanWithoutKey${"00"}"

        val bbanChanged = StringBuffer()

        // les lettres sont converties en chiffres avant le calcul de la clé
        for (i in bbanWithCharactersRemoved.indices) {
            // Upper-case letters are replaced through the conversion map from TransferHelperImpl,
            // digits are kept and every other character, including lower case, is dropped.
            if (bbanWithCharactersRemoved[i].toInt() >= 65 && bbanWithCharactersRemoved[i].toInt() <= 90) {
                bbanChanged.append(TransferHelperImpl.getBbanConversionFr().get(bbanWithCharactersRemoved.substring(i, i + 1)))
            } else if (bbanWithCharactersRemoved[i].toInt() >= 48 && bbanWithCharactersRemoved[i].toInt() <= 57) {
                bbanChanged.append(bbanWithCharactersRemoved[i])
            }
        }

        val bbanUnformattedMod: BigInteger = BigInteger(bbanChanged.toString()) % b97;

        // Because the remainder is 0 to 96, the computed key always lies between 1 and 97.
        val bbanCalculatedKey: BigInteger = b97.subtract(bbanUnformattedMod);

        return bbanCalculatedKey == key
    }

    /**
     * Null becomes an empty string; otherwise spaces and control characters are trimmed, inner
     * spaces removed and the text upper-cased with the default locale, e.g. " lu28 0019 " becomes
     * "LU280019".
     */
    fun cleanIBAN(iban: String?): String {
        if (iban == null) {
            return ""
        } else {
            return iban.trim { it <= ' ' }.replace(" ", "").toUpperCase(Locale.getDefault())
        }
    }

    private fun getTransferFilled(): SPMTransferExecutionRequest {

        // Stamps today's date in ISO form (yyyy-MM-dd) each time the request is filled.
        transferToSend!!.dateCreation = LocalDate().toString()

        transferToSend!!.primaryContract = debitPrimaryContract?.primaryContractReference

        // cleanIBAN turns a missing account into an empty string, so accountFrom and accountTo are
        // never null here.
        transferToSend!!.accountFrom = cleanIBAN(debitAccount?.ibanAccount)

        transferToSend!!.accountTo = cleanIBAN(creditAccount?.ibanAccount)
        transferToSend!!.accountToName = creditAccount?.label?.trim()
        // The format is only ever set to BIC, never cleared, so a value from an earlier fill stays
        // on the reused request.
        if (creditBeneficiary?.bic == true) {
            transferToSend!!.beneficiaryAccountFormat = "BIC"
        }

        return transferToSend!!
    }

    private fun getTransferWithBeneficiary(): SPMTransferWithBeneficiaryExecutionRequest {
        transferWithBeneficiaryToSend?.dateCreation = LocalDate().toString()

        transferWithBeneficiaryToSend?.primaryContract = debitPrimaryContract?.primaryContractReference

        transferWithBeneficiaryToSend?.accountFrom = cleanIBAN(debitAccount?.ibanAccount)

        val benef = creditBeneficiary
        // Without a beneficiary only the debit side and the own credit account are filled and the
        // beneficiary fields are left as they were.
        if (null == benef) {
            transferWithBeneficiaryToSend?.accountTo = cleanIBAN(if (null == creditAccount) null else creditAccount!!.ibanAccount)
            return transferWithBeneficiaryToSend!!
        }

        transferWithBeneficiaryToSend?.accountTo = creditAccount?.label?.trim()
        transferWithBeneficiaryToSend?.accountToName = benef.name

        transferWithBeneficiaryToSend?.name = benef.name
        transferWithBeneficiaryToSend?.bankCode = benef.bankCode
        transferWithBeneficiaryToSend?.bankSwiftCode = benef.bankSwiftCode
        transferWithBeneficiaryToSend?.bankName = benef.bankName
        transferWithBeneficiaryToSend?.bankCity = benef.bankCity
        transferWithBeneficiaryToSend?.bankStreet = benef.bankStreet
        // For a BIC beneficiary whose account is not in IBAN form, the bank code also serves as
        // the international bank code.
        if (benef.bic && !benef.ibanFormat) {
            transferWithBeneficiaryToSend?.bankInternationalCode = benef.bankCode
        } else {
            transferWithBeneficiaryToSend?.bankInternationalCode = benef.bankInternationnalCode
        }
        transferWithBeneficiaryToSend?.bankCountry = benef.bankCountry
        transferWithBeneficiaryToSend?.bankCountryCode = benef.bankCountryCode
        transferWithBeneficiaryToSend?.country = benef.country
        transferWithBeneficiaryToSend?.countryCode = benef.countryCode
        transferWithBeneficiaryToSend?.city = benef.city
        transferWithBeneficiaryToSend?.ibanFormat = benef.ibanFormat
        transferWithBeneficiaryToSend?.street = benef.street

        if (benef.bic) {
            transferWithBeneficiaryToSend?.beneficiaryAccountFormat = "BIC"
        }

        // Only IBAN-form accounts are normalised; other account formats are sent exactly as
        // stored.
        if (benef.ibanFormat) {
            transferWithBeneficiaryToSend?.accountTo = cleanIBAN(benef.account)
        } else {
            transferWithBeneficiaryToSend?.accountTo = benef.account
        }

        return transferWithBeneficiaryToSend!!
    }

    /**
     * Fills the standing order in layers: debit side, periodicity, own credit account and defaults
     * first, then beneficiary data, which overrides the target reference, name and account when a
     * beneficiary is set.
     */
    private fun getStandingOrderFilled(): SPMStandingOrder {

        if (null == standingOrderToSend) {
            standingOrderToSend = SPMStandingOrder()
        }

        if (null != debitPrimaryContract && null != standingOrderToSend) {
            standingOrderToSend?.primaryContractReference = debitPrimaryContract!!.primaryContractReference
        }
        if (null != debitAccount) {
            standingOrderToSend?.initiatorName = debitAccount!!.label
            standingOrderToSend?.initiatorAccount = debitAccount!!.ibanAccount
        }
        if (null != transferPeriodicity) {
            standingOrderToSend?.periodicity = transferPeriodicity!!.periodicity?.periodicityCode
            standingOrderToSend?.lastExecutionDate = transferPeriodicity!!.lastDueDate
            standingOrderToSend?.firstExecutionDate = transferPeriodicity!!.firstDueDate

        }
        if (null != creditAccount) {
            standingOrderToSend?.thirdPartyReference = creditAccount!!.reference
            standingOrderToSend?.targetName = creditAccount!!.label

            standingOrderToSend?.targetAccount = creditAccount!!.ibanAccount
        }

        // Fees default to 0 only when unset, so an amount already given is kept.
        if (standingOrderToSend?.fees == null) {
            standingOrderToSend?.fees = 0
        }
        standingOrderToSend?.targetNotification = false

        // hasLength is false for null and for "", so empty communications are sent as a single
        // space instead.
        if (!StringUtils.hasLength(standingOrderToSend?.initiatorCommunication)) {
            standingOrderToSend?.initiatorCommunication = " "
        }
        if (!StringUtils.hasLength(standingOrderToSend?.targetCommunication)) {
            standingOrderToSend?.targetCommunication = " "
        }

        val benef = creditBeneficiary
        if (null != benef) {
            standingOrderToSend?.thirdPartyReference = benef.bankCode
            standingOrderToSend?.targetName = benef.name

            standingOrderToSend?.targetAdress1 = null
            standingOrderToSend?.targetAdress2 = benef.bankStreet

            standingOrderToSend?.targetBankAdress = null
            standingOrderToSend?.targetBankCountryCode = benef.bankCountryCode

            // The target communication is always rewritten from the beneficiary, replacing any
            // value set before this call.
            standingOrderToSend?.targetCommunication = if (StringUtils.hasLength(benef.communication)) benef.communication else " "
            if (StringUtils.hasLength(benef.bankName)) {
                standingOrderToSend?.targetBankName = benef.bankName
            } else {
                standingOrderToSend?.targetBankName = null
            }
            standingOrderToSend?.targetBankAdress = null

            if (StringUtils.hasLength(benef.bankCode)) {
                standingOrderToSend?.bankReference = benef.bankCode
            } else {
                standingOrderToSend?.bankReference = null
            }
            standingOrderToSend?.targetNotification = false
            standingOrderToSend?.targetAccount = benef.account
            standingOrderToSend?.beneficiary = benef

            standingOrderToSend?.beneficiaryName = benef.name
            standingOrderToSend?.beneficiaryBankCode = benef.bankCode
            standingOrderToSend?.beneficiaryBankSwiftCode = benef.bankSwiftCode
            standingOrderToSend?.beneficiaryBankName = benef.bankName
            standingOrderToSend?.beneficiaryBankCity = benef.bankCity
            standingOrderToSend?.beneficiaryBankStreet = benef.bankStreet
            if (benef.bic && !benef.ibanFormat) {
                standingOrderToSend?.beneficiaryBankInternationalCode = benef.bankCode
            } else {
                standingOrderToSend?.beneficiaryBankInternationalCode = benef.bankInternationnalCode
            }
            standingOrderToSend?.beneficiaryBankCountryCode = benef.bankCountryCode
            standingOrderToSend?.beneficiaryBankCountry = benef.bankCountry
            standingOrderToSend?.countryCode = benef.bankCountryCode
            standingOrderToSend?.country = benef.country
            standingOrderToSend?.beneficiaryCity = benef.city
            standingOrderToSend?.beneficiaryStreet = benef.street
            // Defaults to false so the !! check below cannot fail on a missing flag.
            standingOrderToSend?.ibanFormat = benef?.ibanFormat ?: false
            standingOrderToSend?.type = benef.type

            if (standingOrderToSend?.ibanFormat!!) {
                standingOrderToSend?.targetAccount = cleanIBAN(benef.account)
            } else if (transferWithBeneficiaryToSend != null) {
                transferWithBeneficiaryToSend!!.accountTo = benef.account
            }
        }

        return standingOrderToSend!!
    }

    /**
     * Loads an existing standing order from history for editing and marks it toUpdate. An existing
     * debitAccount is kept, whereas creditAccount is always overwritten, and creditBeneficiary is
     * replaced by a minimal beneficiary holding only account and name, so later fills take the
     * beneficiary path.
     */
    fun setStandingOrderToSend(orderHistory: SPMStandingOrderHistory) {
        if (null == standingOrderToSend) {
            standingOrderToSend = SPMStandingOrder()
        }
        standingOrderToSend?.standingOrderNumber = orderHistory.reference
        standingOrderToSend?.initiatorName = orderHistory.initiatorName
        standingOrderToSend?.initiatorAccount = orderHistory.initiatorAccount
        standingOrderToSend?.initiatorNotification = orderHistory.initiatorNotification

        if (null == debitAccount) {
            debitAccount = SPMAccount()
            debitAccount!!.ibanAccount = orderHistory.initiatorAccount
            debitAccount!!.currency = orderHistory.currency
            debitAccount!!.label = orderHistory.initiatorName
            debitAccount!!.reference = orderHistory.initiatorAccount
        }

        standingOrderToSend?.amount = orderHistory.getAmountBigDecimal()

        standingOrderToSend?.toUpdate = true

        standingOrderToSend?.targetName = orderHistory.targetName
        standingOrderToSend?.targetAccount = orderHistory.targetAccount
        standingOrderToSend?.targetCountryCode = orderHistory.targetCountryCode
        standingOrderToSend?.targetBankName = orderHistory.targetBankName
        standingOrderToSend?.targetBankCountryCode = orderHistory.targetBankCountryCode

        if (null == creditAccount) {
            creditAccount = SPMAccount()
        }
        creditAccount!!.ibanAccount = orderHistory.targetAccount
        creditAccount!!.currency = orderHistory.currency
        creditAccount!!.label = orderHistory.targetName
        creditAccount!!.reference = orderHistory.targetAccount

        // Assigning the new periodicity syncs its still empty values into the standing order; the
        // dates and code set on it afterwards bypass the setter and reach the order only when
        // getStandingOrderFilled copies them.
        transferPeriodicity = SPMTransferPeriodicity()
        transferPeriodicity!!.firstDueDate = orderHistory.nextExecutionDate
        transferPeriodicity!!.lastDueDate = orderHistory.lastExecutionDate
        // A missing code leaves the periodicity null, while any unknown code maps to monthly.
        transferPeriodicity!!.periodicity = orderHistory.periodicity?.let { getPeriodicityFromCode(it) }

        // This second write of targetBankCountryCode is the one that remains.
        standingOrderToSend?.targetBankCountryCode = orderHistory.bankTypeCode

        // Unlike getStandingOrderFilled, an empty communication is stored as null here.
        standingOrderToSend?.targetCommunication = if (StringUtils.hasLength(orderHistory.targetCommunication)) orderHistory.targetCommunication else null
        standingOrderToSend?.targetNotification = false

        val beneficiary = SPMTransferBeneficiary()
        beneficiary.account = orderHistory.targetAccount
        beneficiary.name = orderHistory.targetName

        standingOrderToSend?.beneficiary = beneficiary

        creditBeneficiary = beneficiary
    }

    /**
     * Maps two-letter codes to periodicities; every code not listed, including "ME", gives
     * MONTHLY.
     */
    fun getPeriodicityFromCode(code: String): SPMPeriodicity {
        when (code) {
            "BI" -> return SPMPeriodicity.BI_MONTHLY
            "TR" -> return SPMPeriodicity.QUARTERLY
            "SE" -> return SPMPeriodicity.BI_ANNUAL
            "AN" -> return SPMPeriodicity.ANNUAL
            "ME" -> return SPMPeriodicity.MONTHLY
            else -> return SPMPeriodicity.MONTHLY
        }
    }

    /**
     * Positions where checkNUF requires a dash.
     */
    fun isDashPosition(nIndex: Int): Boolean {
        return nIndex == 2 || nIndex == 9 || nIndex == 12
    }

    /**
     * Dates are copied even when null, while the periodicity code is only copied when a
     * periodicity is chosen, so an earlier code is kept otherwise.
     */
    private fun updateStandingOrderPeriodicity() {
        if (transferPeriodicity != null && standingOrderToSend != null) {
            if (transferPeriodicity!!.periodicity != null)
                standingOrderToSend!!.periodicity = transferPeriodicity!!.periodicity!!.periodicityCode
            standingOrderToSend!!.lastExecutionDate = transferPeriodicity!!.lastDueDate
            standingOrderToSend!!.firstExecutionDate = transferPeriodicity!!.firstDueDate
        }
    }

    //============ Public methods ==============//

    fun fillTransfer() {
        // The presence of a beneficiary decides which of the two requests is filled; the other
        // keeps its previous content.
        val benef = creditBeneficiary
        if (null != benef) {
            this.transferWithBeneficiaryToSend = getTransferWithBeneficiary()
        } else {
            this.transferToSend = getTransferFilled()
        }
    }

    /**
     * Stores the filled order back in its field, which is needed when getStandingOrderFilled had
     * to create it.
     */
    fun fillStandingOrder() {
        this.standingOrderToSend = getStandingOrderFilled()
    }
}
