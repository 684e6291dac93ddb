/*
 * Base register that validates tokens. It sends the token to the security helper and keeps the
 * token that helper returns. When profile registration is on or a role is restricted, it loads the
 * user profile and checks the role with the restrictions helper. It then reports the token's
 * entity to an optional data-store adapter class, found and called through reflection. Authorized
 * user id sets are cached per token, parameters and filter, and the cache is cleared whenever the
 * restricted role is set. The restrictions helper is chosen at construction: a reflectively loaded
 * one if available, otherwise the light one.
 */
package lu.jalvovo.rsa.icc.security.register;

import java.security.Principal;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.helper.IccInvocationHelper;
import lu.jalvovo.rsa.icc.invocation.shared.employeeprofile.RTPUserProfile;
import lu.jalvovo.rsa.icc.invocation.utils.SecurityTokenHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.IccSecurityHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.restriction.IccLightRestrictionsHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.restriction.IccRestrictionsHelper;
import lu.jalvovo.rsa.icc.utils.IccSoftHashMap;
import lu.jalvovo.rsa.icc.utils.logging.IccLoggerHelper;

public abstract class IccSecurityRegister implements IccSecurityInterface {

    private IccInvocationHelper iccInvocationHelper;
    private IccSecurityHelper iccSecurityHelper;
    private String restrictedRole;
    /**
     * class pointer of rsa adpater if available
     */
    private Class<?> rsaOracleDataStoreHelperClass = null;
    private IccRestrictionsHelper iccRestrictionHelper = null;
    private boolean registerProfile = false;
    /**
     * Cache filled only by getAuthorizedUserIds and emptied by setRestrictedRole.
     */
    private final IccSoftHashMap<UserAuthKey, Set<String>> USER_AUTHORIZED = new IccSoftHashMap<UserAuthKey, Set<String>>();
    private boolean logEnabled = false;
    
    public Class<?> getRsaOracleDataStoreHelperClass() {
        // The lookup runs only until it has an outcome. Object.class marks "not found", so a
        // missing adapter is not searched for again, and callers see null instead of the marker.
        if (rsaOracleDataStoreHelperClass == null) {
            try {
                rsaOracleDataStoreHelperClass = Thread.currentThread()
                        .getContextClassLoader()
                        .loadClass(
                                "lu.jalvovo.rsa.icc.rsadapter.RsaOracleDataStoreHelper");
            } catch (Throwable t) {
                log("RsaOracleDataStoreHelper not found : " + t.getMessage());
                // ClassNotFoundException, NoClassDefFoundError...
                rsaOracleDataStoreHelperClass = Object.class;
            }
        }
        return rsaOracleDataStoreHelperClass == Object.class ? null
                : rsaOracleDataStoreHelperClass;
    }

    /**
     * Every constructor passes through here, so a restrictions helper is in place before any other
     * setup.
     */
    public IccSecurityRegister() {
        setDefaultRestrictionsHelper();
    }

    public IccSecurityRegister(
            IccSecurityHelper iccSecurityHelper,
            IccInvocationHelper iccInvocationHelper,
            boolean registerProfile,
            String restrictedRole) {
        this();
        setIccSecurityHelper(iccSecurityHelper);
        setIccInvocationHelper(iccInvocationHelper);
        setRegisterProfile(registerProfile);
        setRestrictedRole(restrictedRole);
    }

    @Override
    public IccInvocationHelper getIccInvocationHelper() {
        return iccInvocationHelper;
    }

    public void setIccInvocationHelper(IccInvocationHelper iccInvocationHelper) {
        this.iccInvocationHelper = iccInvocationHelper;
    }

    @Override
    public IccSecurityHelper getIccSecurityHelper() {
        return iccSecurityHelper;
    }

    public void setIccSecurityHelper(IccSecurityHelper iccSecurityHelper) {
        this.iccSecurityHelper = iccSecurityHelper;
    }

    @Override
    public IccRestrictionsHelper getIccRestrictionsHelper() {
        return iccRestrictionHelper;
    }

    public void setIccRestrictionsHelper(
            IccRestrictionsHelper iccRestrictionHelper) {
        this.iccRestrictionHelper = iccRestrictionHelper;
    }

    public void setDefaultRestrictionsHelper() {
        try {
            // Loads the class with the thread's context class loader and calls its static
            // getInstance through reflection. A missing class is ignored quietly; any other
            // failure is printed. In both cases the null check below installs the light helper.
            setIccRestrictionsHelper((IccRestrictionsHelper) Thread.currentThread()
                    .getContextClassLoader()
                    .loadClass(
                            "lu.jalvovo.rsa.icc.security.securitymanager.restriction.IccRsaRestrictionsHelper")
                    .getMethod("getInstance").invoke(null));
        } catch (ClassNotFoundException e) {
            // it's ok
        } catch (Throwable t) {
            t.printStackTrace();
            // it's not so ok
        }
        if (getIccRestrictionsHelper() == null) {
            setIccRestrictionsHelper(IccLightRestrictionsHelper.getInstance());
        }
    }

    @Override
    public String getRestrictedRole() {
        return restrictedRole;
    }

    public void setRestrictedRole(String restrictedRole) {
        this.restrictedRole = restrictedRole;
        // Runs on every role change, including during construction, so authorized sets cached
        // under an earlier role are not reused.
        this.USER_AUTHORIZED.clear();
    }

    @Override
    public boolean isRegisterProfile() {
        return registerProfile;
    }

    public void setRegisterProfile(boolean registerProfile) {
        this.registerProfile = registerProfile;
    }

    private void registerEntity(final String securityToken) {
        // Does nothing when the adapter class could not be loaded. A token without an entity is
        // reported under a fixed placeholder name.
        if (getRsaOracleDataStoreHelperClass() != null) {
            String entity = SecurityTokenHelper.getInstance().getEntity(securityToken, true);
            if (entity == null) {
                entity = "UNKNOWN_ENTITY";
            }
            log("Register user entity on lu.jalvovo.rsa.icc.rsadapter.RsaOracleDataStoreHelper: "
                    + entity);
            try {
                getRsaOracleDataStoreHelperClass().getMethod(
                        "setClientIdentifier", String.class).invoke(
                        getRsaOracleDataStoreHelperClass(), entity);
            } catch (Exception e) {
                // A failing reflective call is only logged, so validation still returns its token.
                log("cant register entity", e);
            }
        }
    }
    
    @Override
    public String validateAndStore(
            final String securityToken,
            Map<String, String> additionnalParametters) throws SecurityTokenValidationFailedException {
        // The helper may return a token that differs from the one passed in; everything below, and
        // the return value, uses the returned token.
        final String tkn = getIccSecurityHelper()
                .registerSecurityToken(
                        securityToken,
                        getIccInvocationHelper(),
                        additionnalParametters)
                .getSecurityToken();

        // The profile is loaded when it is asked for, and also whenever a role is set, because the
        // role check needs it.
        if (this.registerProfile || this.restrictedRole != null) {
            final Principal principal = getIccSecurityHelper()
                    .registerUserProfile(
                            tkn,
                            getIccInvocationHelper(),
                            additionnalParametters);

            if (this.restrictedRole != null) {

                // The role string is split into a resource at index 0 and an action at index 1,
                // which are checked against the profile and the context bean.
                final String[] roleInfo = getIccRestrictionsHelper()
                        .toRessourceAndAction(this.restrictedRole);

                if (!getIccRestrictionsHelper()
                        .canAccessWithRestriction(
                                (RTPUserProfile) principal,
                                roleInfo[0],
                                roleInfo[1],
                                getContextBean()))
                {
                    // The failure is an unchecked java.lang.SecurityException, not the declared
                    // checked exception, and entity registration is skipped.
                    throw new SecurityException(
                            "Error occured while validating the role of the user "
                                    + principal.getName());
                }
            }
        }
        
        // Reached only after the token, and any role, has passed validation.
        registerEntity(tkn);

        return tkn;

    }

    @Override
    public Object getContextBean() {
        return null;
    }

    @Override
    public Set<String> getAuthorizedUserIds(
            String securityToken,
            Map<String, String> additionnalParametters,
            Map<String, String> filter) {
        final UserAuthKey key = new UserAuthKey(securityToken,
                additionnalParametters, filter);
        Set<String> set = USER_AUTHORIZED.get(key);
        // On a validation failure, an empty set is returned but not stored, so the next call asks
        // the helper again.
        if (set == null) {
            try {
                set = getIccSecurityHelper()
                        .getAuthorizedUserIds(
                                securityToken,
                                getIccInvocationHelper(),
                                additionnalParametters,
                                filter);
                USER_AUTHORIZED.put(key, set);
            } catch (SecurityTokenValidationFailedException e) {
                log("can't validate token for getAuthorizedUserIds", e);
                set = new HashSet<String>();
            }
        }
        // Callers get a read-only view, so they cannot change the cached set.
        return Collections.unmodifiableSet(set);
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    /**
     * Logs at INFO through a logger named after the runtime subclass, and only when logging is
     * enabled.
     */
    public void log(String msg) {
        if (isLogEnabled()) {
            IccLoggerHelper.getInstance().getLogger(getClass())
                    .log(Level.INFO, msg);
        }
    }

    public void log(String msg, Throwable t) {
        if (isLogEnabled()) {
            IccLoggerHelper.getInstance().getLogger(getClass())
                    .log(Level.SEVERE, msg, t);
        }
    }

    /**
     * Cache key. Two keys match only when token, parameters and filter are all equal, with two
     * nulls counted as equal; the hash uses the token alone.
     */
    private static final class UserAuthKey {

        private final Map<String, String> additionnalParametters;
        private final Map<String, String> filter;
        private final String securityToken;

        public UserAuthKey(
                String securityToken,
                Map<String, String> additionnalParametters,
                Map<String, String> filter) {
            // The maps are kept as given, so the key's equality follows whatever they contain at
            // lookup time.
            this.additionnalParametters = additionnalParametters;
            this.filter = filter;
            this.securityToken = securityToken;
        }

        @Override
        public int hashCode() {
            return securityToken.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj instanceof UserAuthKey) {
                final UserAuthKey k = (UserAuthKey) obj;
                return (securityToken == k.securityToken || (securityToken != null && securityToken
                        .equals(k.securityToken))) &&
                        (additionnalParametters == k.additionnalParametters || (additionnalParametters != null && additionnalParametters
                                .equals(k.additionnalParametters))) &&
                        (filter == k.filter || (filter != null && filter
                                .equals(k.filter)));
            }
            return false;
        }

    }

}
