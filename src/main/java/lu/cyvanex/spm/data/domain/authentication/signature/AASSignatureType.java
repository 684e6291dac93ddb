package lu.cyvanex.spm.data.domain.authentication.signature;

/**
 * What a signature is given for: NONE for the generic flows, TRADING for client orders.
 */
public enum AASSignatureType {
    NONE,
    TRADING
}
