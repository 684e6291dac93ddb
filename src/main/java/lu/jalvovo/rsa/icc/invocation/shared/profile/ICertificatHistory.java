package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.CertificateStatus;

/**
 *
 * <p>
 * This class represent a old or current action executed on a certificat.
 */
public class ICertificatHistory implements Serializable {
    private static final long serialVersionUID = -4277682001436237555L;

    /**
     * With the public no-arg constructor the map is empty. getHistoryStatus then returns NONE and
     * the other getters return null.
     */
    public ICertificatHistory() {
        this.unmodifiableMap = Collections.emptyMap();
    }

    private final Map<String, String> unmodifiableMap;

    /**
     * @param historyStatus    Status of the key before executing the action.
     * @param actionUser       the user that have launch this action.
     * @param actionDate       The date of the action.
     * @param actionApplication The code of the application that have launch this command.
     * @param actionReason How the user describes this action.
     */
    public ICertificatHistory(CertificateStatus historyStatus, String actionUser, Date actionDate, String actionApplication, String actionReason) {
        super();
        Map<String, String> map = new HashMap<String, String>();

        // A null status is stored as NONE's name, so a constructed instance always holds a status.
        map.put("historyStatus", (historyStatus == null ? CertificateStatus.NONE : historyStatus).name());
        map.put("actionUser", actionUser);
        // The date is kept as text in the default time zone. A new formatter is made per call
        // because SimpleDateFormat keeps mutable state.
        map.put("actionDate", actionDate == null ? null : new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(actionDate));
        map.put("actionApplication", actionApplication);
        map.put("actionReason", actionReason);

        unmodifiableMap = Collections.unmodifiableMap(map);
    }

    /**
     * @return Status of the key before executing the action.
     */
    public CertificateStatus getHistoryStatus() {
        String s = unmodifiableMap.get("historyStatus");
        // The NONE fallback applies only to the empty instance. Enum valueOf throws for a name
        // that is not a CertificateStatus constant.
        return s == null ? CertificateStatus.NONE : CertificateStatus.valueOf(s);
    }

    /**
     * the code of the application that have launch this command.
     */
    public String getActionApplication() {
        return unmodifiableMap.get("actionApplication");
    }

    /**
     * The date of the action. dd-MM-yyyy HH:mm:ss.SSS
     */
    public String getActionDate() {
        return unmodifiableMap.get("actionDate");
    }

    /**
     * An information explaining why this user have launch this action.
     */
    public String getActionReason() {
        return unmodifiableMap.get("actionReason");
    }

    /**
     * The user that have launch this action.
     */
    public String getActionUser() {
        return unmodifiableMap.get("actionUser");
    }


    /**
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return unmodifiableMap.toString();
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ICertificatHistory) {
            // Two entries are equal when all five stored values match.
            return this.unmodifiableMap.equals(((ICertificatHistory) o).unmodifiableMap);
        } else {
            return false;
        }
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        return unmodifiableMap.hashCode();
    }

}
