/*
 * Lists the five customer states, NONE through SUPPRESSED.
 */
package lu.jalvovo.rsa.gwt.icc.share;

public enum CustomerStatus {

    NONE, CREATED, USABLE, BLOCKED, SUPPRESSED,;

}
