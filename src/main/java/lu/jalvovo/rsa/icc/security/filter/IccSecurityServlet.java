/*
 * Base servlet that checks a security token on each request before the normal HttpServlet dispatch
 * runs. init reads the servlet init parameters into a single IccSecurityRequest delegate. Nearly
 * every other public method only forwards to that delegate, so all settings and validation state
 * live there. service links the current HTTP session into IccCache, validates the token taken from
 * the request, and only then calls super.service; validation failures become 401 responses.
 * Subclasses can override getSecurityToken or the four-argument validateAndStore to change how the
 * token is found or checked.
 */
package lu.jalvovo.rsa.icc.security.filter;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenType;
import lu.jalvovo.rsa.icc.invocation.helper.IccInvocationHelper;
import lu.jalvovo.rsa.icc.invocation.helper.IccInvocationHelperFactory;
import lu.jalvovo.rsa.icc.invocation.helper.LightServletConfigInvocationHelperFactory;
import lu.jalvovo.rsa.icc.security.register.IccSecurityInterface;
import lu.jalvovo.rsa.icc.security.securitymanager.IccCache;
import lu.jalvovo.rsa.icc.security.securitymanager.IccSecurityHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.restriction.IccRestrictionsHelper;
import lu.jalvovo.rsa.icc.utils.J2eeHelper;

/**
 * 
 * Super class to be used by single RSA Security Manager connection (if needed)
 * 
 * Defaults can be changed through the servlet init parameters.
 */
public abstract class IccSecurityServlet extends HttpServlet implements IccSecurityInterface
{
	private static final long serialVersionUID = 1187907263043812229L;

	/**
	 * Init parameter names read in init; when a key is missing from the servlet config, the
	 * default noted where it is read is used instead.
	 */
	public static final String SEC_TOKEN_SOURCE = "icc.security.servlet.secTokenSource";
	public static final String LOG_ENABLED = "icc.security.servlet.log";
	public static final String REGISTER_PROFILE = "icc.security.servlet.registerUserProfile";
	public static final String RESTRICTION_ROLE = "icc.security.servlet.restriction.role";

	public static final String SECURITY_TOKEN_TYPE = "icc.security.servlet.securityTokenType";

	/**
	 * Both name a class by its fully qualified name, loaded through the thread context class
	 * loader; newInstance needs an accessible no-argument constructor.
	 */
	public static final String RESTRICTION_HELPER = "icc.security.servlet.RestrictionHelper";
	public static final String INVOCATION_HELPER_FACTORY = "icc.security.servlet.InvocationHelperFactory";

	/**
	 * Delegate
	 */
	@SuppressWarnings({ "serial" })
	private final transient IccSecurityRequest delegate;

	public IccSecurityServlet() {
		super();
		// Built once per servlet instance, so every setting and every request handled by this
		// servlet share this one delegate.
		delegate = new IccSecurityRequest();
	}

	/**
	 * see Servlet Specification for init parameters
	 */
	@Override
	public void init(ServletConfig config) throws ServletException {
		super.init(config);
		{
			// The value is split on each comma or semicolon, so "a,b;c" yields the three sources
			// a, b and c; without the parameter the delegate's default list is used.
			String tokenSource = config.getInitParameter(SEC_TOKEN_SOURCE);
			if (tokenSource == null) {
				setTokenSource(IccSecurityRequest.SEC_TOKEN_SOURCE_DEFAULT);
			} else {
				setTokenSource(tokenSource.split(",|;"));
			}
		}

		boolean log;
		{
			String logEnabled = config.getInitParameter(LOG_ENABLED);
			// Boolean.parseBoolean ignores case and treats any other text as false, so "TRUE"
			// turns logging on while "yes" leaves it off.
			log = logEnabled == null ? false : Boolean.parseBoolean(logEnabled);
		}

		boolean profile;
		{
			String registerProfile = config
					.getInitParameter(REGISTER_PROFILE);
			// Same rule as for logging: profile registration stays off unless the parameter reads
			// true, in any case.
			profile = registerProfile == null ? false : Boolean
					.parseBoolean(registerProfile);
		}

		String role;
		{
			String restriction_role = config.getInitParameter(RESTRICTION_ROLE);
			// Without the parameter, the delegate's default restriction role applies.
			role = restriction_role == null ? IccSecurityRequest.RESTRICTION_ROLE_DEFAULT
					: restriction_role;
		}

		// Passed on as given, which is null when the parameter is absent; the delegate's String
		// overload receives the raw value.
		setSecurityTokenType(config.getInitParameter(SECURITY_TOKEN_TYPE));

		setLogEnabled(log);
		setRegisterProfile(profile);
		setRestrictedRole(role);

		// Any failure is wrapped in a ServletException so that init fails, for example an unknown
		// class name or a class that is not an IccRestrictionsHelper (ClassCastException).
		try {
			String restrictionHelper = config
					.getInitParameter(RESTRICTION_HELPER);
			if (restrictionHelper == null) {
				setDefaultRestrictionsHelper();
			} else {
				IccRestrictionsHelper iccRestrictionsHelper = (IccRestrictionsHelper) Thread
						.currentThread().getContextClassLoader()
						.loadClass(restrictionHelper).newInstance();
				setIccRestrictionsHelper(iccRestrictionsHelper);
			}
		} catch (Throwable t) {
			throw new ServletException(t);
		}

		try {
			String invocationHelperFactory = config
					.getInitParameter(INVOCATION_HELPER_FACTORY);
			// Without a factory name, the light servlet-config factory is used; either way the
			// helper is built from this same ServletConfig.
			if (invocationHelperFactory == null) {
				IccInvocationHelper helper = LightServletConfigInvocationHelperFactory
						.getInstance().createInvocationHelper(config);
				setIccInvocationHelper(helper);
			} else {
				IccInvocationHelperFactory factory = (IccInvocationHelperFactory) Thread
						.currentThread().getContextClassLoader()
						.loadClass(invocationHelperFactory).newInstance();
				IccInvocationHelper helper = factory
						.createInvocationHelper(config);
				setIccInvocationHelper(helper);
			}
		} catch (Throwable t) {
			throw new ServletException(t);
		}
	}

	@Override
	protected void service(final HttpServletRequest request,
			final HttpServletResponse response) throws ServletException,
			IOException {

		try {
			log("IccSecurityServlet.service.start");
			// getSession(false) never creates a session, so a request without one stores null
			// here; the finally block clears it again.
			IccCache.getInstance().setCurrentSession(request.getSession(false));
			// Validation runs first; if it throws, super.service is never reached and no doGet or
			// doPost runs. The String returned by validation is not used.
			validateAndStore(getSecurityToken(request, response), request,
					response, getAdditionnalParametters());
			log("IccSecurityServlet.service.end");
			super.service(request, response);
		} catch (SecurityTokenValidationFailedException se) {
			final String errCookie;
			{
				// If the client sent an ERR_COOKIE, its value is added to both the log entry and
				// the error text; for a cookie value X the text reads "Error occured while
				// validating the security token. Additional info:X" followed by the exception
				// message.
				final J2eeHelper j2eeHelper = J2eeHelper.getInstance();
				errCookie = j2eeHelper
						.getCookieValue("ERR_COOKIE", request);
			}
			log("Error occured while validating the security token"
					+ (errCookie != null ? " : "+errCookie : (""))
			, se);
			response.sendError(
					HttpServletResponse.SC_UNAUTHORIZED
					,
					 "Error occured while validating the security token."
					 + (errCookie != null ? " Additional info:"+errCookie : (""))
					+ " " + se.getMessage());
		} catch (SecurityException se) {
			// Any other SecurityException also ends as a 401, but it carries only its own message
			// and is not logged.
			response.sendError(HttpServletResponse.SC_UNAUTHORIZED,
					se.getMessage());
		} finally {
			// Runs on success and on every failure alike, undoing the registration and the session
			// link made for this request.
			getIccSecurityHelper().unregister();
			IccCache.getInstance().setCurrentSession(null);
		}
	}

	/**
	 * @param request
	 * @param response
	 * @return the security token, as returned by the delegate
	 */
	protected String getSecurityToken(final HttpServletRequest request,
			final HttpServletResponse response) {
		// Override point for finding the token; by default the delegate reads it from the
		// configured token sources.
		return delegate.getSecurityToken(request, response);
	}

	/**
	 * @return map of additional parameters
	 */
	public Map<String, String> getAdditionnalParametters() {
		return delegate.getAdditionnalParametters();
	}

	/**
	 * @param additionnalParametters
	 */
	public void setAdditionnalParametters(
			Map<String, String> additionnalParametters) {
		delegate.setAdditionnalParametters(additionnalParametters);
	}

	/**
	 * Subclasses may override it; by default the request and response are
	 * ignored.
	 * 
	 * @param sToken
	 * @param request
	 * @param response
	 * @param additionnalParametters
	 * @return the String returned by validateAndStore(sToken,
	 *         additionnalParametters)
	 * @throws SecurityTokenValidationFailedException
	 */
	protected String validateAndStore(String sToken,
			HttpServletRequest request, HttpServletResponse response,
			Map<String, String> additionnalParametters)
			throws SecurityTokenValidationFailedException {
		// The default ignores the request and the response and forwards to the two-argument form,
		// so overriding either form changes validation.
		return validateAndStore(sToken, additionnalParametters);
	}

	public SecurityTokenType getSecurityTokenType() {
		return delegate.getSecurityTokenType();
	}

	public void setSecurityTokenType(SecurityTokenType securityTokenType) {
		delegate.setSecurityTokenType(securityTokenType);
	}

	public void setSecurityTokenType(String securityTokenType) {
		delegate.setSecurityTokenType(securityTokenType);
	}

	public void setTokenSource(String[] tokenSource) {
		delegate.setTokenSource(tokenSource);
	}

	public String[] getTokenSource() {
		return delegate.getTokenSource();
	}

	public void setRegisterProfile(boolean bool) {
		delegate.setRegisterProfile(bool);
	}

	public void setRestrictedRole(String restrictedRole) {
		delegate.setRestrictedRole(restrictedRole);
	}

	public boolean isLogEnabled() {
		return delegate.isLogEnabled();
	}

	public void setLogEnabled(boolean logEnabled) {
		delegate.setLogEnabled(logEnabled);
	}

	public void log(String msg, Throwable throwable) {
		delegate.log(msg, throwable);
	}

	public void log(String msg) {
		delegate.log(msg);
	}

	@Override
	public Set<String> getAuthorizedUserIds(final String sToken,
			final Map<String, String> additionnalParametters,
			final Map<String, String> api) {
		return delegate.getAuthorizedUserIds(sToken, additionnalParametters,
				api);
	}

	/**
	 * @return the contextBean to use, as returned by the delegate
	 */
	@Override
	public Object getContextBean() {
		return delegate.getContextBean();
	}

	/**
	 * @return the IccInvocationHelper to use, as returned by
	 *         delegate.getIccInvocationHelper()
	 * @see lu.jalvovo.rsa.icc.security.filter.IccSecurityRequest#setIccInvocationHelper
	 */
	@Override
	public IccInvocationHelper getIccInvocationHelper() {
		return delegate.getIccInvocationHelper();
	}

	public void setIccInvocationHelper(IccInvocationHelper iccInvocationHelper) {
		delegate.setIccInvocationHelper(iccInvocationHelper);
	}

	/**
	 * @return the IccRestrictionsHelper to use, as returned by
	 *         delegate.getIccRestrictionsHelper()
	 */
	@Override
	public IccRestrictionsHelper getIccRestrictionsHelper() {
		return delegate.getIccRestrictionsHelper();
	}

	public void setIccRestrictionsHelper(IccRestrictionsHelper iccRestrictionsHelper) {
		delegate.setIccRestrictionsHelper(iccRestrictionsHelper);
	}

	public void setDefaultRestrictionsHelper() {
		delegate.setDefaultRestrictionsHelper();
	}

	@Override
	public IccSecurityHelper getIccSecurityHelper() {
		return delegate.getIccSecurityHelper();
	}

	public void setIccSecurityHelper(IccSecurityHelper iccSecurityHelper) {
		delegate.setIccSecurityHelper(iccSecurityHelper);
	}

	@Override
	public String getRestrictedRole() {
		return delegate.getRestrictedRole();
	}

	@Override
	public boolean isRegisterProfile() {
		return delegate.isRegisterProfile();
	}

	/**
	 * @param sToken
	 * @param additionnalParametters
	 * @return the String returned by the delegate's validateAndStore
	 * @throws SecurityTokenValidationFailedException
	 */
	@Override
	public String validateAndStore(String sToken,
			Map<String, String> additionnalParametters)
			throws SecurityTokenValidationFailedException {
		// Every path of token validation ends here in the delegate; its result is passed back
		// unchanged.
		return delegate.validateAndStore(sToken, additionnalParametters);
	}
}
