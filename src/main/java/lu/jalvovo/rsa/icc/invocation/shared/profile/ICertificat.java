/*
 * Captures the known state of a certificate: serial number, device type, validity and login dates,
 * status, history entries and an LTAS id. The constructor turns each argument into a string (dates
 * into dd-MM-yyyy HH:mm:ss.SSS text, enums into a name or a numeric id) and keeps the history as a
 * read-only list, all in one read-only map. Getters cast the entries back and rebuild the enums,
 * while equals, hashCode and toString use the map alone. The deprecated STATUS_ constants repeat
 * CertificateStatus names for callers that still pass plain strings.
 */
package lu.jalvovo.rsa.icc.invocation.shared.profile;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.CertificateStatus;
import lu.jalvovo.rsa.gwt.icc.share.DeviceType;

/**
 *
 * <p>
 * This class represent a certificat.
 */
public class ICertificat implements Serializable {
    private static final long serialVersionUID = -4277682001436237555L;
    /**
     * @deprecated Use {@link CertificateStatus#NONE#name()} instead
     */
    public static final @Deprecated String STATUS_none = CertificateStatus.NONE.name();
    public static final @Deprecated String STATUS_to_check = CertificateStatus.TO_CHECK.name();

    public static final @Deprecated String STATUS_blocked = CertificateStatus.BLOCKED.name();
    public static final @Deprecated String STATUS_rejected = CertificateStatus.REJECTED.name();

    public static final @Deprecated String STATUS_operational = CertificateStatus.OPERATIONAL.name();
    public static final @Deprecated String STATUS_operationalRegistred = CertificateStatus.OPERATIONAL_REGISTRED.name();

    public static final @Deprecated String STATUS_operationalPartiel = CertificateStatus.OPERATIONAL_PARTIEL.name();
    public static final @Deprecated String STATUS_operationalChecked = CertificateStatus.OPERATIONAL_CHECKED.name();

    public static final @Deprecated String STATUS_operationalManual = CertificateStatus.OPERATIONAL_MANUAL.name();

    public static final @Deprecated String STATUS_suspended = CertificateStatus.SUSPENDED.name();
    public static final @Deprecated String STATUS_suspendedRegistred = CertificateStatus.SUSPENDED_REGISTRED.name();

    public static final @Deprecated String STATUS_suspendedPartiel = CertificateStatus.SUSPENDED_PARTIEL.name();
    public static final @Deprecated String STATUS_suspendedChecked = CertificateStatus.SUSPENDED_CHECKED.name();

    public static final @Deprecated String STATUS_suspendedManual = CertificateStatus.SUSPENDED_MANUAL.name();

    public static final @Deprecated String STATUS_try_assign = CertificateStatus.TRY_ASSIGN.name();

    /**
     * Lists fifteen status names in order: none, to-check, blocked, rejected, the five operational
     * ones, the five suspended ones, then try-assign.
     */
    public static final @Deprecated String ALL_CERTIFICAT_STATUS[] = {
            STATUS_none,
            STATUS_to_check,
            STATUS_blocked, STATUS_rejected,
            STATUS_operational, STATUS_operationalRegistred, STATUS_operationalPartiel, STATUS_operationalChecked, STATUS_operationalManual,
            STATUS_suspended, STATUS_suspendedRegistred, STATUS_suspendedPartiel, STATUS_suspendedChecked, STATUS_suspendedManual,
            STATUS_try_assign
    };


    /**
     * With an empty map, the status getters fall back to NONE, getType and getDeviceType fall back
     * to the NONE device, every other getter returns null, and isValid and hasLtas return false.
     */
    protected ICertificat() {
        this.unmodifiableMap = Collections.emptyMap();
    }


    /**
     * Every entry is a String except the history list, which is why the map has a wildcard value
     * type and each getter casts.
     */
    private final Map<String, ?> unmodifiableMap;

    public ICertificat(
            /**
             * a unique serialNumber
             */
            String serialNumber,
            /**
             * The physical device type.
             */
            DeviceType type,
            /**
             * Last known end validity date.
             */
            Date endValidityKnowDate,
            /**
             * The code-Association of the user.
             */
            String codeAssociation,
            /**
             * Last know status.
             */
            CertificateStatus status,
            /**
             * Last known state date.
             */
            Date lastknownDate,
            /**
             * Last known state.
             */
            String lastknownState,
            /**
             * Source of the last known state.
             */
            String lastKnownSource,
            /**
             * Last know successfull login with this certificate.
             */
            Date lastLoginSuccess,
            /**
             * Last know unsuccessfull login attempt with this certificate.
             */
            Date lastLoginTry,
            /**
             * List of ICertificatHistory.
             */
            List<ICertificatHistory> isiCertificatHistorys,
            /**
             * the Id used by LTAS.
             */
            String ltasId
    ) {
        Map<String, Object> map = new HashMap<String, Object>();

        map.put("serialNumber", serialNumber);

        // The device type is stored as its decimal id, and a null type becomes the NONE id.
        // getDeviceType maps the id back through DeviceType.valueOf, and getType returns the raw
        // number.
        map.put("type", Integer.toString(type == null ? DeviceType.NONE.id() : type.id()));

        // A new SimpleDateFormat is made for each date, because instances of that class must not
        // be shared across threads. Formatting uses the JVM default time zone, and the getters
        // hand back this text rather than a Date.
        map.put("endValidityKnowDate", endValidityKnowDate == null ? null : new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(endValidityKnowDate));

        map.put("codeAssociation", codeAssociation);

        // A null status is stored as the NONE name, so objects built here always have a status
        // entry.
        map.put("status", status == null ? CertificateStatus.NONE.name() : status.name());

        map.put("lastknownDate", lastknownDate == null ? null : new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(lastknownDate));

        map.put("lastknownState", lastknownState);

        map.put("lastKnownSource", lastKnownSource);

        map.put("lastLoginSuccess", lastLoginSuccess == null ? null : new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(lastLoginSuccess));

        map.put("lastLoginTry", lastLoginTry == null ? null : new SimpleDateFormat("dd-MM-yyyy HH:mm:ss.SSS").format(lastLoginTry));

         // The caller's list is wrapped, not copied, so later changes to it show through
         // getIsiCertificatHistorys and also change equals and hashCode.
         map.put("isiCertificatHistorys", isiCertificatHistorys == null ? Collections.<ICertificatHistory>emptyList() : Collections.unmodifiableList(isiCertificatHistorys));

        map.put("ltasId", ltasId);


        this.unmodifiableMap = Collections.unmodifiableMap(map);
    }


    /**
     * Last known state date. dd-MM-yyyy HH:mm:ss.SSS
     */
    public String getLastknownDate() {
        return (String) unmodifiableMap.get("lastknownDate");
    }


    /**
     * Source of the last known state.
     */
    public String getLastKnownSource() {
        return (String) unmodifiableMap.get("lastKnownSource");
    }

    /**
     * Last known state.
     */
    public String getLastknownState() {
        return (String) unmodifiableMap.get("lastknownState");
    }

    /**
     * The unique serial number.
     */
    public String getSerialNumber() {
        return (String) unmodifiableMap.get("serialNumber");
    }


    /**
     * Last known status name
     */
    @Deprecated
    public String getStatus() {
        // The null fallback is reached only for an instance made by the no-argument constructor.
        String s = (String) unmodifiableMap.get("status");
        return s == null ? CertificateStatus.NONE.name() : s;
    }

    /**
     * Last known status
     */
    public CertificateStatus getCertificateStatus() {
        String s = (String) unmodifiableMap.get("status");
        // CertificateStatus.valueOf throws for an unknown name; the constructor stores only enum
        // names, so a stored value always resolves.
        return s == null ? CertificateStatus.NONE : CertificateStatus.valueOf(s);
    }

    /**
     * The physical device type
     */
    public DeviceType getDeviceType() {
        String s = (String) unmodifiableMap.get("type");
        return s == null ? DeviceType.NONE : DeviceType.valueOf(Integer.parseInt(s));
    }

    /**
     * The physical device type id.
     */
    @Deprecated
    public int getType() {
        String s = (String) unmodifiableMap.get("type");
        return s == null ? DeviceType.NONE.id() : Integer.parseInt(s);
    }

    /**
     * The code-Association of the user.
     */
    public String getCodeAssociation() {
        return (String) unmodifiableMap.get("codeAssociation");
    }

    /**
     * Last know successfull login with this certificate. dd-MM-yyyy HH:mm:ss.SSS
     */
    public String getLastLoginSuccess() {
        return (String) unmodifiableMap.get("lastLoginSuccess");
    }

    /**
     * Last know unsuccessfull login attempt with this certificate. dd-MM-yyyy HH:mm:ss.SSS
     */
    public String getLastLoginTry() {
        return (String) unmodifiableMap.get("lastLoginTry");
    }

    /**
     * unmodifiableList of ICertificatHistory.
     */
    public List<ICertificatHistory> getIsiCertificatHistorys() {
        // Unchecked cast of the list stored by the constructor; returns null for an instance made
        // by the no-argument constructor.
        return (List<ICertificatHistory>) unmodifiableMap.get("isiCertificatHistorys");
    }

    /**
     * the Id used by LTAS.
     */
    public String getLtasId() {
        return (String) unmodifiableMap.get("ltasId");
    }


    /**
     * Last known end validity date. dd-MM-yyyy HH:mm:ss.SSS
     */
    public String getEndValidityKnowDate() {
        return (String) unmodifiableMap.get("endValidityKnowDate");
    }


    /**
     * Return true if the status is one of the operational ones.
     */
    public boolean isValid() {
        // Works by a name-prefix test: of the names listed above, the five starting with
        // OPERATIONAL give true, while every SUSPENDED, BLOCKED or NONE status gives false.
        return getCertificateStatus().name().startsWith(CertificateStatus.OPERATIONAL.name());
    }


    /**
     * Returns true if the certificate has an LTAS engaged.
     */
    public boolean hasLtas() {
        // A null or zero-length id gives false; any other text, even only spaces, counts as having
        // an LTAS.
        return this.getLtasId() != null && this.getLtasId().length() != 0;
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
        if (o instanceof ICertificat) {
            // Compares every entry, including dates as formatted text, so two certificates whose
            // dates differ by one millisecond are not equal.
            return this.unmodifiableMap.equals(((ICertificat) o).unmodifiableMap);
        } else {
            return false;
        }
    }

    /**
     * @see java.lang.Object#hashCode()
     */
    @Override	
    public int hashCode() {
        // Hashes the same map that equals compares, so equal certificates always get equal hash
        // codes.
        return unmodifiableMap.hashCode();
    }

}
