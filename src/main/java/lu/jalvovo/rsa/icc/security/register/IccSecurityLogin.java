/*
 * Obtains a security token for one set of credentials and reuses it until a setting changes or its
 * renewal period runs out. Every setter for user id, password, application, renewal time or token
 * type clears the cached token, so the next login() fetches a new one. login() asks needNewLogin()
 * first. If a new token is needed, it gets one either through an employee challenge/response
 * exchange or by signing application credentials, then records when that happened. It ends by
 * passing the token to the inherited validateAndStore together with the additional parameters kept
 * by IccTypedSecurityRegister.
 */
package lu.jalvovo.rsa.icc.security.register;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.icc.exception.AuthenticationFailedException;
import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.cman.CmanException;
import lu.jalvovo.rsa.icc.invocation.facade.application.ApplicationValidationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeChallengeFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeValidationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenType;
import lu.jalvovo.rsa.icc.invocation.helper.IccInvocationHelper;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeApplicationResponse;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeEmployeeRequest;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeEmployeeResponse;
import lu.jalvovo.rsa.icc.invocation.utils.ChallengeHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.IccSecurityHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.StaticIccSecurityHelper;
import lu.jalvovo.rsa.icc.utils.MiscHelper;

public class IccSecurityLogin extends IccTypedSecurityRegister implements IccSecurityInterface {
    
    /**
     * Kept out of Java serialization; a null securityToken is what needNewLogin() reads as "no
     * usable token yet".
     */
    private transient String userId, password, securityToken;
    /**
     * elapsed time in ms of validity force to renew security token, if he has
     * expired
     */
    private long renewElapsedTime = -1;
    public transient String application;
    /**
     * Wall-clock time of the last successful token fetch, set only after a token is obtained; it
     * stays 0 until the first login.
     */
    private transient long loginTimeMillis = 0;

    /**
     * @return the userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
        // Any cached token belongs to the old credentials, so it is dropped and the next login()
        // must authenticate again.
        this.securityToken = null;
    }

    /**
     * @return the password
     */
    public String getPassword() {
        return password;
    }

    /**
     * @param password
     *            the password to set
     */
    public void setPassword(String password) {
        this.password = password;
        this.securityToken = null;
    }

    /**
     * @return the application
     */
    public String getApplication() {
        return application;
    }

    /**
     * @param application
     *            the application to set
     */
    public void setApplication(String application) {
        this.application = application;
        this.securityToken = null;
    }

    public IccSecurityLogin() {
        // No invocation helper is set here, and login() reads one from getIccInvocationHelper(),
        // so it has to be supplied through setIccInvocationHelper before logging in.
        setIccSecurityHelper(StaticIccSecurityHelper.getInstance());
        setSecurityTokenType(SecurityTokenType.EMPLOYEE);
    }

    public IccSecurityLogin(
            IccSecurityHelper iccSecurityHelper,
            IccInvocationHelper iccInvocationHelper,
            boolean registerProfile,
            String restrictedRole,
            String userId,
            String password,
            String application,
            long renewElapsedTime,
            SecurityTokenType securityTokenType) {

        super(
                iccSecurityHelper,
                iccInvocationHelper,
                registerProfile,
                restrictedRole);
        // The setters are used instead of plain field writes so that the cached token is cleared.
        // The token type is set last so it is also recorded in the additional parameters map.
        setUserId(userId);
        setPassword(password);
        setApplication(application);
        setRenewElapsedTime(renewElapsedTime);
        setSecurityTokenType(securityTokenType);
    }

    public long getRenewElapsedTime() {
        return renewElapsedTime;
    }

    /**
     * A negative value, such as the default -1, means the token never expires by time; 0 forces a
     * new login on every call; a positive value is the lifetime in milliseconds.
     */
    public void setRenewElapsedTime(long renewElapsedTime) {
        this.renewElapsedTime = renewElapsedTime;
        this.securityToken = null;
    }

    @Override
    public void setSecurityTokenType(SecurityTokenType securityTokenType) {
        // The parent replaces the type marker in the additional parameters; a token fetched under
        // the old type no longer fits, so it is discarded.
        super.setSecurityTokenType(securityTokenType);
        this.securityToken = null;
    }

    public IccSecurityLogin(
            IccSecurityHelper iccSecurityHelper,
            IccInvocationHelper iccInvocationHelper,
            boolean registerProfile,
            String restrictedRole,
            String userId,
            String password,
            String application,
            long renewElapsedTime) {
        // Callers that give no token type get employee logins.
        this(
                iccSecurityHelper,
                iccInvocationHelper,
                registerProfile,
                restrictedRole,
                userId,
                password,
                application,
                renewElapsedTime,
                SecurityTokenType.EMPLOYEE);
    }

    /**
     * For example, with a renewal time of 60000 and a login at t=1,000,000 ms, the check stays
     * false until t=1,060,001. With a negative renewal time, only a missing token triggers a new
     * login.
     */
    protected boolean needNewLogin() {
        return this.securityToken == null || 
               this.getRenewElapsedTime() == 0 ||
                  (this.getRenewElapsedTime() > 0 && System.currentTimeMillis() > loginTimeMillis + this.getRenewElapsedTime());
    }
    
    public String login() throws AuthenticationFailedException,
            SecurityTokenValidationFailedException, CmanException {
        if (needNewLogin()) {
            // The employee path fetches a challenge for the user and application, which carries an
            // RSA public key and a timestamp salt. It combines that challenge with the password
            // and this host's IP and name, then exchanges the result for a signed token.
            if (SecurityTokenType.EMPLOYEE.equals(getSecurityTokenType())) {
                final ChallengeEmployeeRequest empRequest = getIccInvocationHelper()
                        .getFacade(EmployeeChallengeFacade.class)
                        .retrieveEmployeeChallenge(
                                getUserId(),
                                getApplication());
                final ChallengeEmployeeResponse empResponse = ChallengeHelper.getInstance()
                        .adaptChallengeEmployeeResponse(
                                empRequest.getRSAPublicKey(null),
                                null,
                                getUserId(),
                                getPassword(),
                                empRequest.getTimestampSalt(),
                                getApplication(),
                                MiscHelper.getInstance().getLocalHostIp(),
                                MiscHelper.getInstance().getLocalHostName(),
                                null);

                this.securityToken = getIccInvocationHelper()
                        .getFacade(EmployeeValidationFacade.class)
                        .signCredentials(
                                MiscHelper.getInstance().getLocalHostIp(),
                                getUserId(),
                                false,
                                empResponse);
            } else if (SecurityTokenType.APPLICATION.equals(getSecurityTokenType())) {
                // The user id must be the name of an ApplicationType. It is converted twice: once
                // for the response and once for the signing call.
                final ChallengeApplicationResponse appResponse = new ChallengeApplicationResponse(
                        ApplicationType.valueOf(getUserId()),
                        getPassword(),
                        MiscHelper.getInstance().getLocalHostIp(),
                        MiscHelper.getInstance().getLocalHostName());

                this.securityToken = getIccInvocationHelper()
                        .getFacade(ApplicationValidationFacade.class)
                        .signCredentials(
                                MiscHelper.getInstance().getLocalHostIp(),
                                ApplicationType.valueOf(getUserId()),
                                appResponse);
            } else {
                // Any other type is refused here, including SECURITY, which setSecurityTokenType
                // stores when it is given null.
                throw new AuthenticationFailedException(
                        "Not a EMPLOYEE or a APPLICATION type",
                        this.getUserId());
            }
            // This is reached only after a token was obtained, so a failed attempt leaves the
            // previous login time untouched.
            this.loginTimeMillis = System.currentTimeMillis();
        }
        // This runs on every call, even with a cached token, so the role check and entity
        // registration are repeated each time.
        return validateAndStore(
                this.securityToken,
                getAdditionnalParametters());
    }

}
