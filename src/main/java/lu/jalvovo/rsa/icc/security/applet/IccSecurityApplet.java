/*
 * Applet that reads its connection and policy settings from applet parameters and builds an RSA
 * invocation helper from them. On init it takes the SEC_TOKEN cookie from the hosting page and
 * validates it through the security helper. When enabled, it also registers the user profile and
 * checks a restricted role. The constructor picks the restrictions helper, the thread-local
 * security helper and the EMPLOYEE token type before init runs. The chosen token type is mirrored
 * into the additional-parameters map as a key set to "true", and that map goes to the helpers with
 * the token. A failed validation in init surfaces as a SecurityException.
 */
package lu.jalvovo.rsa.icc.security.applet;

import com.fortis.rsa.integration.light.client.CookieProvider;

import java.applet.Applet;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.Principal;
import java.security.PrivilegedAction;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenType;
import lu.jalvovo.rsa.icc.invocation.helper.IccInvocationHelper;
import lu.jalvovo.rsa.icc.invocation.helper.RsaLightInvocationHelper;
import lu.jalvovo.rsa.icc.invocation.shared.employeeprofile.RTPUserProfile;
import lu.jalvovo.rsa.icc.security.icontext.IContextProvider;
import lu.jalvovo.rsa.icc.security.icontext.SimpleIContextProvider;
import lu.jalvovo.rsa.icc.security.register.IccSecurityInterface;
import lu.jalvovo.rsa.icc.security.securitymanager.IccSecurityHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.ThreadLocalIccSecurityHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.restriction.IccLightRestrictionsHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.restriction.IccRestrictionsHelper;
import lu.jalvovo.rsa.icc.utils.logging.IccLoggerHelper;

import netscape.javascript.JSObject;

public abstract class IccSecurityApplet extends Applet implements IccSecurityInterface {

	private static final long serialVersionUID = -4559919953304171696L;

	// Active param
	private transient String isiHost;
	private transient int isiPort;
	private transient int isiReadTimeout;
	private transient int isiConnectTimeout;
	private transient String restrictedRole;
	private transient CookieProvider cookieProvider;
	private transient IccInvocationHelper iccInvocationHelper;
	private transient IccSecurityHelper iccSecurityHelper;
	private transient IccRestrictionsHelper iccRestrictionHelper;
	private transient boolean registerProfile = false;
	private transient IContextProvider iContextProvider = null;
	private transient SecurityTokenType securityTokenType = SecurityTokenType.SECURITY;
	/**
	 * Not transient, unlike the fields above; it holds caller entries plus exactly one token-type
	 * key kept in step by the two setters below.
	 */
	private Map<String, String> additionnalParametters;

	public IccSecurityApplet() {
		super();
		// Runs after field initialisers, so the additional-parameters map is still null here;
		// setSecurityTokenType(EMPLOYEE) then creates it as {"EMPLOYEE":"true"}, replacing the
		// SECURITY default of the field.
		setDefaultRestrictionsHelper();
		setIccSecurityHelper(ThreadLocalIccSecurityHelper.getInstance());
		setSecurityTokenType(SecurityTokenType.EMPLOYEE);
	}

	/**
	 * If an RsaRestrictionsHelper is in the classpath, use this one, otherwise
	 * fall back to IccLightRestrictionsHelper
	 */
	protected void setDefaultRestrictionsHelper() {

		// A missing class is the expected case and is ignored silently; any other failure (no
		// getInstance method, a wrong return type) is printed, and the null check below still
		// supplies the light helper.
		try {

			Class<?> iccRsaRestictionHelperClass = Thread.currentThread().getContextClassLoader()
					.loadClass("lu.jalvovo.rsa.icc.security.securitymanager.restriction.IccRsaRestrictionsHelper");
			Method getInstance = iccRsaRestictionHelperClass.getMethod("getInstance");

			setIccRestrictionsHelper((IccRestrictionsHelper) getInstance.invoke(null));

		} catch (ClassNotFoundException e) {
		} catch (Throwable t) {
			t.printStackTrace();
		}

		if (getIccRestrictionsHelper() == null) {
			setIccRestrictionsHelper(IccLightRestrictionsHelper.getInstance());
		}

	}

	protected final String getAppletName() {
		return this.getName();
	}

	protected final void setAppletName(final String theAppletName) {
		this.setName(theAppletName);
		// Dropping the cached provider makes the next getIContextProvider call build one under the
		// new name instead of keeping the old "IccApplet-" prefix value.
		this.iContextProvider = null;
	}

	protected final String getIsiHost() {
		return this.isiHost;
	}

	protected final void setIsiHost(final String theIsiHost) {
		this.isiHost = theIsiHost;
	}

	protected final int getIsiPort() {
		return this.isiPort;
	}

	protected final void setIsiPort(final int theIsiPort) {
		this.isiPort = theIsiPort;
	}

	protected final int getIsiReadTimeout() {
		return this.isiReadTimeout;
	}

	protected final void setIsiReadTimeout(final int theIsiReadTimeout) {
		this.isiReadTimeout = theIsiReadTimeout;
	}
	
	protected final int getIsiConnectTimeout() {
		return this.isiConnectTimeout;
	}
	
	protected final void setIsiConnectTimeout(final int theIsiConnectTimeout) {
		this.isiConnectTimeout = theIsiConnectTimeout;
	}

	@Override
	public final String getRestrictedRole() {
		return this.restrictedRole;
	}

	protected final void setRestrictedRole(final String theRestrictedRole) {
		this.restrictedRole = theRestrictedRole;
	}

	@Override
	public final boolean isRegisterProfile() {
		return this.registerProfile;
	}

	protected final void setRegisterProfile(final boolean theRegisterProfile) {
		this.registerProfile = theRegisterProfile;
	}

	protected final IContextProvider getIContextProvider() {
		// Built lazily, so the name in effect at first use, normally during init, becomes part of
		// the context id.
		if (this.iContextProvider == null) {
			this.iContextProvider = new SimpleIContextProvider("IccApplet-" + this.getAppletName());
		}
		return this.iContextProvider;
	}

	protected final CookieProvider getCookieProvider() {
		return this.cookieProvider;
	}

	protected final void setCookieProvider(final CookieProvider theCookieProvider) {
		this.cookieProvider = theCookieProvider;
	}

	@Override
	public final IccInvocationHelper getIccInvocationHelper() {
		return this.iccInvocationHelper;
	}

	protected final void setIccInvocationHelper(final IccInvocationHelper theIccInvocationHelper) {
		this.iccInvocationHelper = theIccInvocationHelper;
	}

	@Override
	public final IccSecurityHelper getIccSecurityHelper() {
		return iccSecurityHelper;
	}

	protected final void setIccSecurityHelper(IccSecurityHelper theIccSecurityHelper) {
		this.iccSecurityHelper = theIccSecurityHelper;
	}

	@Override
	public final IccRestrictionsHelper getIccRestrictionsHelper() {
		return iccRestrictionHelper;
	}

	protected final void setIccRestrictionsHelper(IccRestrictionsHelper theIccRestrictionsHelper) {
		this.iccRestrictionHelper = theIccRestrictionsHelper;
	}

	public SecurityTokenType getSecurityTokenType() {
		return this.securityTokenType;
	}

	/**
	 * Whatever valueFrom returns is passed on unchanged; a null result ends up as SECURITY in the
	 * overload below.
	 */
	public void setSecurityTokenType(String tokenTypeName) {
		setSecurityTokenType(SecurityTokenType.valueFrom(tokenTypeName));
	}

	public void setSecurityTokenType(SecurityTokenType securityTokenType) {

		// Only the previous type's key is removed, so switching from EMPLOYEE to SECURITY turns
		// {"EMPLOYEE":"true","x":"1"} into {"x":"1","SECURITY":"true"}, and other entries survive.
		if (this.additionnalParametters != null && this.securityTokenType != null) {
			this.additionnalParametters.remove(this.securityTokenType.name());
		}

		if (securityTokenType == null) {
			this.securityTokenType = SecurityTokenType.SECURITY;
		} else {
			this.securityTokenType = securityTokenType;
		}

		if (this.additionnalParametters == null) {
			this.additionnalParametters = new HashMap<String, String>();
		}
		this.additionnalParametters.put(this.securityTokenType.name(), Boolean.TRUE.toString());
	}

	public Map<String, String> getAdditionnalParametters() {
		return this.additionnalParametters;
	}

	public void setAdditionnalParametters(Map<String, String> additionnalParametters) {
		// The caller's map is modified in place: every token-type key is stripped and the current
		// type re-added. So passing {"SECURITY":"true","x":"1"} while the type is EMPLOYEE leaves
		// {"x":"1","EMPLOYEE":"true"}; a null argument yields a fresh map holding only that key.
		this.additionnalParametters = additionnalParametters;
		if (this.securityTokenType != null) {
			Map<String, String> additionnalParams = additionnalParametters != null ? additionnalParametters
					: new HashMap<String, String>();
			for (SecurityTokenType type : SecurityTokenType.values()) {
				additionnalParams.remove(type.name());
			}
			additionnalParams.put(this.securityTokenType.name(), Boolean.TRUE.toString());
			this.additionnalParametters = additionnalParams;
		}
	}

	@Override
	public void init() {
		super.init();

		// Absent parameters fall back to the defaults shown; a present but non-numeric port or
		// timeout makes getIntParameter throw NumberFormatException and aborts init.
		this.setIsiHost(this.getStringParameter("isiHost", "NULL"));
		this.setIsiPort(this.getIntParameter("isiPort", 0));
		this.setIsiReadTimeout(this.getIntParameter("isiReadTimeout", 10000));
		this.setIsiConnectTimeout(this.getIntParameter("isiConnectTimeout", 10000));
		this.setRestrictedRole(this.getStringParameter("restrictedRole", null));
		this.setRegisterProfile(this.getBoolParameter("registerProfile", false));

		// Must come after the parameter reads above; the cookie provider passed is whatever a
		// subclass set before init, and null otherwise.
		RsaLightInvocationHelper rsaInvocationhelper = new RsaLightInvocationHelper(this.getIsiHost(), this.getIsiPort(), this.getIsiReadTimeout(), this.getIsiConnectTimeout(), this.getIContextProvider(), this.getCookieProvider());
		rsaInvocationhelper.setSecurityTokenType(getSecurityTokenType());
		this.setIccInvocationHelper(rsaInvocationhelper);

		// Validation uses the map built by the token-type setters, so the helpers receive the
		// token-type flag alongside the token.
		String token = getSecurityToken();

		try {
			validateAndStore(token, getAdditionnalParametters());
		} catch (SecurityTokenValidationFailedException e) {
			this.log("ERROR : ", e);
			// Rethrowing unchecked makes init itself fail, so the applet does not continue with an
			// unvalidated token.
			throw new SecurityException(e);
		}
	}

	/**
	 * Return the specified cookie value
	 * 
	 * @param theName
	 * @return
	 */
	protected final String getCookie(final String theName) {

		final JSObject wind = JSObject.getWindow(this);
		final JSObject docu = (JSObject) wind.getMember("document");

		final String cookies = (String) docu.getMember("cookie");

		// An absent or empty document.cookie string skips the scan and yields null.
		if ((cookies != null) && (cookies.length() > 0)) {
			// Names are trimmed but values are not, and only the first '=' splits. So for the
			// entry " SEC_TOKEN=xyz=", the '=' at index 10 gives the name "SEC_TOKEN" and the
			// value "xyz=".
			for (String cook : cookies.split(";")) {
				int i = cook.indexOf('=');
				// entries without a name/value separator cannot match a cookie name
				if (i >= 0 && cook.substring(0, i).trim().equals(theName)) {
					return cook.substring(i + 1);
				}
			}
		}

		return null;
	}

	/**
	 * Returns <code>theDefault</code> if parameter is not set
	 * 
	 * @param theKey
	 * @param theDefault
	 * @return
	 */
	protected final String getStringParameter(final String theKey, final String theDefault) {

		final String tmpParam = super.getParameter(theKey);

		if (tmpParam == null) {
			return theDefault;
		}

		return tmpParam;
	}

	/**
	 * Returns <code>theDefault</code> if parameter is not set
	 * 
	 * @param theKey
	 * @param theDefault
	 * @return
	 */
	protected final int getIntParameter(final String theKey, final int theDefault) {

		final String tmpParam = super.getParameter(theKey);

		if (tmpParam == null) {
			return theDefault;
		}

		// Throws NumberFormatException for text that is not a decimal int; no fallback to the
		// default.
		return Integer.parseInt(tmpParam);

	}

	/**
	 * Returns <code>theDefault</code> if parameter is not set
	 * 
	 * @param theKey
	 * @param theDefault
	 * @return
	 */
	protected final boolean getBoolParameter(final String theKey, final boolean theDefault) {

		final String tmpParam = super.getParameter(theKey);

		if (tmpParam == null) {
			return theDefault;
		}

		// Any value other than "true", ignoring case, gives false, even when the default is true.
		return Boolean.parseBoolean(tmpParam);

	}

	/**
	 * <p>
	 * Return RSA SecuritToken
	 * </p>
	 * 
	 * @return
	 */
	protected String getSecurityToken() {

		final String securityToken = getCookie("SEC_TOKEN");

		// Only the token length is logged, never its value.
		this.log("Getting the SEC_TOKEN from current page : "
				+ (securityToken == null ? "token is null" : "token length = " + securityToken.length() + ")"));

		return securityToken;
	}

	/**
	 * logs an informational message through the ICC logger
	 * 
	 * @param theLogMessage
	 */
	protected void log(final String theLogMessage) {
		IccLoggerHelper.getInstance().getLogger(this.getClass()).log(Level.INFO, theLogMessage);
	}

	/**
	 * logs an error through the ICC logger
	 * 
	 * @param theLogMessage
	 */
	protected void log(final String theLogMessage, Throwable ex) {
		IccLoggerHelper.getInstance().getLogger(this.getClass()).log(Level.SEVERE, theLogMessage, ex);
	}

	/**
	 * <p>
	 * Validate security token if needed, register its profile if needed
	 * 
	 * @param aSecurityToken
	 * @param theAdditionnalParametters
	 * @return
	 * @throws SecurityTokenValidationFailedException
	 * @throws RuntimeException
	 */
	@Override
	public String validateAndStore(final String aSecurityToken, final Map<String, String> theAdditionnalParametters) throws SecurityTokenValidationFailedException {

		// Running inside doPrivileged lets the helpers act with this applet's own permissions even
		// when less-privileged code, such as page script calling this public method, is on the
		// stack. Because the action cannot throw checked exceptions, every failure is captured in
		// the result object and rethrown after it returns.
		ValidatateAndStoreResult result = AccessController.doPrivileged(new PrivilegedAction<ValidatateAndStoreResult>() {
			@Override
			public ValidatateAndStoreResult run() {

				String securityToken = aSecurityToken;

				try {

					// The registered token may differ from the one passed in; that returned value
					// is what later steps and the caller receive.
					securityToken = getIccSecurityHelper().registerSecurityToken(securityToken, getIccInvocationHelper(), theAdditionnalParametters).getSecurityToken();

					if (IccSecurityApplet.this.registerProfile) {

						Principal principal = getIccSecurityHelper().registerUserProfile(securityToken, getIccInvocationHelper(), theAdditionnalParametters);

						// The role check happens only when profile registration is on and a
						// restricted role was configured; otherwise a valid token is enough.
						if (IccSecurityApplet.this.restrictedRole != null) {
							String[] ressourceAndAction = getIccRestrictionsHelper().toRessourceAndAction(restrictedRole);
							// Index 0 of the split role is used as the resource and index 1 as the
							// action. A principal that is not an RTPUserProfile fails the cast, is
							// caught below and reaches the caller wrapped in a SecurityException.
							if (!getIccRestrictionsHelper().canAccessWithRestriction((RTPUserProfile) principal, ressourceAndAction[0], ressourceAndAction[1], getContextBean())) {
								SecurityException se = new SecurityException("Error occured while validating the role of the user " + principal.getName());
								return new ValidatateAndStoreResult(securityToken, se);
							}
						}
					}

					return new ValidatateAndStoreResult(securityToken, null);

				} catch (Throwable t) {
					// Holds the token from the latest successful step, or the original one if
					// registration itself failed.
					return new ValidatateAndStoreResult(securityToken, t);
				}
			}

		});

		if (result.throwable != null) {
			// Validation failures keep their checked type and SecurityExceptions, including the
			// role denial above, pass through unchanged; anything else is wrapped in a new
			// SecurityException.
			if (result.throwable instanceof SecurityTokenValidationFailedException) {
				throw (SecurityTokenValidationFailedException) result.throwable;
			} else if (result.throwable instanceof SecurityException) {
				throw (SecurityException) result.throwable;
			} else {
				throw new SecurityException(result.throwable);
			}
		}

		return result.securityToken;
	}

	@Override
	public Set<String> getAuthorizedUserIds(String token, Map<String, String> theAdditionnalParametters, Map<String, String> spittedRestriction) {
		throw new RuntimeException("Not Implemented");
	}

	/**
	 * Carrier for the outcome of the privileged action; a null throwable marks success.
	 */
	private static final class ValidatateAndStoreResult {
		private final Throwable throwable;
		private final String securityToken;

		public ValidatateAndStoreResult(String securityToken, Throwable throwable) {
			this.throwable = throwable;
			this.securityToken = securityToken;
		}
	}

	@Override
	public Object getContextBean() {
		/* meant to be overriden in a subclass */
		return null;
	}
}
