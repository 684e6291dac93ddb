/*
 * Enumerates four states, NONE, VALIDATE_SIGNATURE, EXECUTE and DONE; no transitions between them
 * are coded here.
 */
package lu.cyvanex.spm.data.domain.authentication.orely;

public enum App2AppState {
    NONE,
    VALIDATE_SIGNATURE,
    EXECUTE,
    DONE
}
