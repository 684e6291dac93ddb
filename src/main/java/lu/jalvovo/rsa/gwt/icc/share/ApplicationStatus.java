/*
 * Lists the two states an application can be in, CREATED and BLOCKED.
 */
package lu.jalvovo.rsa.gwt.icc.share;

public enum ApplicationStatus {
    CREATED,
    BLOCKED,
}
