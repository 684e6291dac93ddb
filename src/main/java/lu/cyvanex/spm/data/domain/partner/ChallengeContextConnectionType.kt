package lu.cyvanex.spm.data.domain.partner

/** Connection type enumeration */
public enum class ChallengeContextConnectionType {
    /**
     * Declaration order sets ordinal values; inserting an entry shifts later ones.
     */
    CONNECTION,
    TRANSFER,
}
