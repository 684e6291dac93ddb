/*
 * Lists the operations a challenge can be raised for and maps each one through value() to an
 * upper-case string. Most constants map to their own name in upper snake case, with the exceptions
 * noted at their cases. None has no string of its own and shares CONNECTION with Connection.
 */
package lu.cyvanex.spm.data.domain.authentication.orely;

public enum OrelyOperationContext {
    /**
     * name() returns the mixed-case constant, such as Secure3D, while value() returns SECURE_3D,
     * so the two are not interchangeable.
     */
    None,
    Connection,
    Messaging,
    EDocuments,
    Secure3D,
    MyRequests,
    TokenRekey,
    TokenRequest,
    CertificateRequest,
    CertificateAffectation,
    SendMessage,
    Notifications,
    MassSigningBeneficiaries,
    LoanSimulator,
    AccountOpenning,
    CreateOrUpdateBeneficiary,
    TransferToBeneficiaryAboveLimits,
    TransferNewBeneficiary,
    StandingTransferToBeneficiaryAboveLimits,
    StandingTransferToNewBeneficiary,
    BlockOrUnBlockDirectDebit,
    BuyOnMarketsAboveLimits,
    SellOnMarketsAboveLimits,
    CreateUpdateDigicash,
    BiometricEnrolment;

    /**
     * Switches on this. Any constant without its own case, currently None and Connection, falls to
     * default and yields CONNECTION, and a newly added constant also yields CONNECTION until it
     * gets a case.
     */
    public String value() {
        switch (this) {
            case Messaging:
                return "MESSAGING";
            case EDocuments:
                return "E_DOCUMENTS";
            case Secure3D:
                return "SECURE_3D";
            case MyRequests:
                return "MY_REQUESTS";
            case TokenRekey:
                return "TOKEN_REKEY";
            case TokenRequest:
                return "TOKEN_REQUEST";
            case CertificateRequest:
                return "CERTIFICATE_REQUEST";
            case CertificateAffectation:
                return "CERTIFICATE_AFFECTATION";
            case SendMessage:
                return "SEND_MESSAGE";
            case Notifications:
                return "NOTIFICATIONS";
            // Breaks the naming pattern: MassSigningBeneficiaries yields BENEFICIARIES, without a
            // MASS_SIGNING part.
            case MassSigningBeneficiaries:
                return "BENEFICIARIES";
            case LoanSimulator:
                return "LOAN_SIMULATOR";
            // Matches the constant's spelling, giving ACCOUNT_OPENNING with a double N.
            case AccountOpenning:
                return "ACCOUNT_OPENNING";
            // Drops the Or: CreateOrUpdateBeneficiary gives CREATE_UPDATE_BENEFICIARY.
            case CreateOrUpdateBeneficiary:
                return "CREATE_UPDATE_BENEFICIARY";
            case TransferToBeneficiaryAboveLimits:
                return "TRANSFER_TO_BENEFICIARY_ABOVE_LIMITS";
            case TransferNewBeneficiary:
                return "TRANSFER_NEW_BENEFICIARY";
            case StandingTransferToBeneficiaryAboveLimits:
                return "STANDING_TRANSFER_TO_BENEFICIARY_ABOVE_LIMITS";
            case StandingTransferToNewBeneficiary:
                return "STANDING_TRANSFER_TO_NEW_BENEFICIARY";
            // Keeps the Or and treats UnBlock as one word, giving BLOCK_OR_UNBLOCK_DIRECT_DEBIT.
            case BlockOrUnBlockDirectDebit:
                return "BLOCK_OR_UNBLOCK_DIRECT_DEBIT";
            case BuyOnMarketsAboveLimits:
                return "BUY_ON_MARKETS_ABOVE_LIMITS";
            case SellOnMarketsAboveLimits:
                return "SELL_ON_MARKETS_ABOVE_LIMITS";
            case CreateUpdateDigicash:
                return "CREATE_UPDATE_DIGICASH";
            case BiometricEnrolment:
                return "BIOMETRIC_ENROLMENT";
            default:
                // None and Connection
                return "CONNECTION";
        }
    }

}
