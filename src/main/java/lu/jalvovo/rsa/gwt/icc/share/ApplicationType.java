/*
 * Lists application kinds, each with a supported flag, an affectable flag and an optional alias to
 * a parent kind. A kind built from an alias copies that parent's flags, and alias() maps it back
 * to the parent; a kind with no alias maps to itself. The static helpers filter all kinds by one
 * flag in declaration order, or check a free-text name against the supported flag.
 */
package lu.jalvovo.rsa.gwt.icc.share;

import java.util.ArrayList;

public enum ApplicationType {

    NONE(true, false),

    REB,

    GEMP2,

    EPBK,

    EUROWEB,

    PHB,

    EWW,

    /**
     * Alias constants read their parent's flags while being built, so the parent must be declared
     * above them; if REB came after WMB, alias would be null and construction would throw
     * NullPointerException.
     */
    WMB(REB),

    SPM(REB),

    SPM_PI(EUROWEB),

    SPM_WM(EWW),

    IPC(EWW),

    WEBSEAL(true, false),

    SGN(true, false),

    @Deprecated
    FMD(false, true),

    @Deprecated
    GEMP1(GEMP2, false, true),

    @Deprecated
    GEMP3(GEMP2, false, true),

    @Deprecated
    AFFINION(false, true),
    ;

    private final ApplicationType alias;
    private final boolean supported;
    private final boolean affectable;

    private ApplicationType() {
        this(null, true, true);
    }

    private ApplicationType(ApplicationType alias) {
        this(alias, alias.supported(), alias.affectable());
    }

    private ApplicationType(boolean supported, boolean affectable) {
        this(null, supported, affectable);
    }

    private ApplicationType(ApplicationType alias, boolean supported, boolean affectable) {
        this.alias = alias;
        this.supported = supported;
        this.affectable = affectable;
    }

    public ApplicationType alias() {
        return isSubApplication() ? this.alias : this;
    }

    public boolean isSubApplication() {
        return this.alias != null;
    }

    public boolean supported() {
        return this.supported;
    }

    public boolean affectable() {
        return this.affectable;
    }

    public static boolean isSupported(String isTakenByCustomer) {
        if (isTakenByCustomer == null) {
            return false;
        }
        try {
            // Whitespace is stripped before the name lookup
            isTakenByCustomer = isTakenByCustomer.replaceAll("\\s", "");
            // Lookup is by exact upper-cased constant name, so "spm_pi" gives SPM_PI and true; an
            // unknown name makes valueOf throw, which the catch turns into false.
            return ApplicationType.valueOf(isTakenByCustomer.toUpperCase()).supported();
        } catch (Throwable ignored) {
            return false;
        }
    }

    public static ApplicationType[] supportedApplications() {
        ArrayList<ApplicationType> list = new ArrayList<ApplicationType>(values().length);
        for (int i = 0; i < values().length; i++) {
            if (values()[i].supported()) {
                list.add(values()[i]);
            }
        }
        return list.toArray(new ApplicationType[list.size()]);
    }

    public static ApplicationType[] affectableApplications() {
        ArrayList<ApplicationType> list = new ArrayList<ApplicationType>(values().length);
        for (int i = 0; i < values().length; i++) {
            if (values()[i].affectable()) {
                list.add(values()[i]);
            }
        }
        return list.toArray(new ApplicationType[list.size()]);
    }

}
