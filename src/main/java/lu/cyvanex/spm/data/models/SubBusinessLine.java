/*
 * Lists sub business line codes, including DEFAULT and UNKNOWN entries.
 */
package lu.cyvanex.spm.data.models;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = false)
public enum SubBusinessLine {
    DEFAULT,
    BDL,
    BEL,
    DI,
    BPL,
    WM,
    UNKNOWN;
}
