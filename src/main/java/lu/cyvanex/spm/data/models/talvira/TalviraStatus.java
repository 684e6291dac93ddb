/*
 * Three status values; only ACCEPTED is tested by the code in this package.
 */
package lu.cyvanex.spm.data.models.talvira;

public enum TalviraStatus {
    NOTHING, ACCEPTED, REFUSED
}
