/*
 * Holds one access flag, false until set; unlike its siblings, it is not marked to ignore unknown
 * JSON properties.
 */
package lu.cyvanex.spm.data.domain.authentication.sf_wlo;

public class SPMTokenMobileResponse {
    boolean access;

    public boolean isAccess() {
        return access;
    }

    public void setAccess(boolean access) {
        this.access = access;
    }
}
