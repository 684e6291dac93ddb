/*
 * Gathers a loan simulation's figures together with the borrower's contact details. Age, names,
 * title, phone and contact time are not stored on this class: they read and write through a
 * private LoanContactInformation. saveContactInfos snapshots that object into savedContactInfos,
 * and resetContactInfos clears both.
 */
package lu.cyvanex.spm.data.domain.loansimulator

class LoanCalculatorData {
    var personalLoanType: String? = null
    var amount = 0
    var duration = 0
    var rate = 0f
    var taeg = 0f
    var monthlyPayments = 0f
    var initiatorName: String? = null
    var isGreenLoanType = false
    var personalLoanTypePosition = 0
    private var contactInfos: LoanContactInformation = LoanContactInformation()
    /**
     * Only this class can assign it, and it stays null until the first saveContactInfos call.
     */
    var savedContactInfos: LoanContactInformation? = null
        private set
    var age: Int
        get() = contactInfos.age
        set(age) {
            contactInfos.age = age
        }

    /**
     * True only for ages 1 through 29, so the default age of 0 never qualifies; for example, 29
     * gives true and 30 gives false.
     */
    fun hasYoungRate(): Boolean {
        return age in 1..29
    }

    var firstname: String?
        get() = contactInfos.firstname
        set(firstname) {
            contactInfos.firstname = firstname
        }
    var lastname: String?
        get() = contactInfos.lastname
        set(lastname) {
            contactInfos.lastname = lastname
        }
    var phoneNumberPrefix: String?
        get() = contactInfos.phoneNumberPrefix
        set(phoneNumberPrefix) {
            contactInfos.phoneNumberPrefix = phoneNumberPrefix
        }
    var phoneNumber: String?
        get() = contactInfos.phoneNumber
        set(phoneNumber) {
            contactInfos.phoneNumber = phoneNumber
        }
    var timeContact: String?
        get() = contactInfos.timeContact
        set(timeContact) {
            contactInfos.timeContact = timeContact
        }
    var title: String?
        get() = contactInfos.title
        set(title) {
            contactInfos.title = title
        }

    fun saveContactInfos() {
        // The copy is field by field, so later edits through the setters leave the saved snapshot
        // unchanged.
        savedContactInfos = LoanContactInformation(contactInfos)
    }

    fun resetContactInfos() {
        // Replaces the live object instead of clearing its fields, and savedContactInfos reads
        // null until saveContactInfos runs again.
        contactInfos = LoanContactInformation()
        savedContactInfos = null
    }

    inner class LoanContactInformation() {
        var timeContact: String? = null
        var age = 0
        var title: String? = null
        var firstname: String? = null
        var phoneNumberPrefix: String? = null
        var lastname: String? = null
        var phoneNumber: String? = null

        constructor(contactInformation: LoanContactInformation) : this() {
            timeContact = contactInformation.timeContact
            age = contactInformation.age
            title = contactInformation.title
            firstname = contactInformation.firstname
            lastname = contactInformation.lastname
            phoneNumberPrefix = contactInformation.phoneNumberPrefix
            phoneNumber = contactInformation.phoneNumber
        }
    }

}
