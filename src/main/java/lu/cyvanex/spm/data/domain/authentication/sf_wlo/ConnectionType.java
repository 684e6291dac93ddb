/*
 * Three connection types, EMAIL, SMID and lower-case request; name() and valueOf() use that exact
 * casing.
 */
package lu.cyvanex.spm.data.domain.authentication.sf_wlo;

public enum ConnectionType {
    EMAIL,
    SMID,
    request,
    ;

}
