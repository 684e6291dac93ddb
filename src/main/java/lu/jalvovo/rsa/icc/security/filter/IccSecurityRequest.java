package lu.jalvovo.rsa.icc.security.filter;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.security.register.IccTypedSecurityRegister;
import lu.jalvovo.rsa.icc.security.securitymanager.ThreadLocalIccSecurityHelper;
import lu.jalvovo.rsa.icc.utils.J2eeHelper;

/**
 *
 * Retrieves the ICC security token of a request from the configured sources
 * and validates it.
 * 
 */
public class IccSecurityRequest extends IccTypedSecurityRegister {
	/**
	 * Enumerations for the possible TokenSource.
	 */
	public static enum TOKEN_SOURCE {
		/**
		 * Sources are matched by exact, case-sensitive comparison of these names with the
		 * configured strings.
		 */
		HEADER, COOKIE, PARAM, ATTRIBUTE,
	}

	// ---------------- Default value from the properties -----------------//
	/**
	 * Logging is disabled by default.
	 */
	public static final boolean LOG_ENABLED_DEFAULT = false;

	/**
	 * The user profile is not registered by default.
	 */
	public static final boolean REGISTER_PROFILE_DEFAULT = false;

	/**
	 * By default the security token is retreaved from the header, then from the cookies.
	 */
	public static final String[] SEC_TOKEN_SOURCE_DEFAULT = { TOKEN_SOURCE.HEADER.name(),
			TOKEN_SOURCE.COOKIE.name() };

	/**
	 * Default role for the restriction validation
	 * 
	 */
	public static final String RESTRICTION_ROLE_DEFAULT = null;

	/**
	 * Starts out referencing the shared public default array. Changing the returned array in place
	 * would change the default for every instance.
	 */
	private String[] tokenSource = SEC_TOKEN_SOURCE_DEFAULT;

	/**
	 * Predicate to teast if the security token should be retreaved from the parameters
	 * 
	 * @return <code>true</code> if PARAM is one of the token sources
	 */
	public boolean isSecTokenAsParam() {
		// A null source list means no source is enabled. Duplicate entries make no difference
		// here.
		if (getTokenSource() == null) {
			return false;
		}
		for (String tmp : getTokenSource()) {
			if (TOKEN_SOURCE.PARAM.name().equals(tmp)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Predicate to test if the security token should be retreaved from the header
	 * 
	 * @return <code>true</code> if HEADER is one of the token sources
	 */
	public boolean isSecTokenAsHeader() {
		if (getTokenSource() == null) {
			return false;
		}
		for (String tmp : getTokenSource()) {
			if (TOKEN_SOURCE.HEADER.name().equals(tmp)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Predicate to test if the security token should be retreaved from the Cookies
	 * 
	 * @return <code>true</code> if COOKIE is one of the token sources
	 */
	public boolean isSecTokenAsCookie() {
		if (getTokenSource() == null) {
			return false;
		}
		for (String tmp : getTokenSource()) {
			if (TOKEN_SOURCE.COOKIE.name().equals(tmp)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Predicate to test if the security token should be retreaved from the Attribute
	 * 
	 * @return <code>true</code> if ATTRIBUTE is one of the token sources
	 */
	public boolean isSecTokenAsAttribute() {
		if (getTokenSource() == null) {
			return false;
		}
		for (String tmp : getTokenSource()) {
			if (TOKEN_SOURCE.ATTRIBUTE.name().equals(tmp)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * default Constructor
	 */
	public IccSecurityRequest() {
		super();
		// Installs the thread-local helper. doHttpFilter unregisters it after each request.
		setIccSecurityHelper(ThreadLocalIccSecurityHelper.getInstance());

	}

	/**
	 * Sets the sources the security token is retreaved from, in priority order.
	 * 
	 * @param tokenSource the new sources
	 */
	public void setTokenSource(String[] tokenSource) {
		// The array is stored without a copy. Null is accepted and makes getSecurityToken return
		// null.
		this.tokenSource = tokenSource;
	}

	/**
	 * Returns the sources the security token is retreaved from, in priority order.
	 * 
	 * @return the sources
	 */
	public String[] getTokenSource() {
		return tokenSource;
	}

	/**
	 * Apply the {@link #validateAndStore(String, Map)} method with the
	 * additional parameters
	 * 
	 * @param securityToken
	 * @param httpRequest
	 * @param httpResponse
	 * @param additionalParam
	 * 
	 * @return	the result of validateAndStore
	 * @throws	SecurityTokenValidationFailedException
	 */
	protected String validateAndStore(String securityToken,
			HttpServletRequest httpRequest, HttpServletResponse httpResponse,
			Map<String, String> additionalParam)
			throws SecurityTokenValidationFailedException {
		// The request and response are not used here. Subclasses can override to use them.
		return validateAndStore(securityToken, additionalParam);
	}

	/**
	 * Retreave the security token from the configured sources
	 * 
	 * @param httpRequest
	 * @param httpResponse
	 * @return the security token
	 */
	protected String getSecurityToken(HttpServletRequest httpRequest,
			HttpServletResponse httpResponse) {
		// Every enabled source is read before choosing, so the winner can be cross-checked against
		// all the others.
		String paramToken = null;

		if (isSecTokenAsParam()) {
			// For form POSTs, getParameter reads the request body.
			paramToken = httpRequest.getParameter("SEC_TOKEN");
			log("Security token received as parameter");
		}
		String cookieToken = null;
		if (isSecTokenAsCookie()) {
			Cookie cookie = J2eeHelper.getInstance().getCookie("SEC_TOKEN",
					httpRequest);
			if (cookie != null) {
				cookieToken = cookie.getValue();
				log("Security token received as cookie");
			}
		}
		String headerToken = null;
		if (isSecTokenAsHeader()) {
			headerToken = httpRequest.getHeader("SEC_TOKEN");
			log("Security token received as header");
		}

		String attributeToken = null;
		if (isSecTokenAsAttribute()) {
			// A non-String attribute under SEC_TOKEN fails with ClassCastException.
			attributeToken = (String) httpRequest.getAttribute("SEC_TOKEN");
			log("Security token received as Attribute");
		}

		// Without a restricted role, the map stays null and no role is passed to the user lookup.
		Map<String, String> allowedRole = null;
		if (getRestrictedRole() != null) {
			allowedRole = new HashMap<String, String>();
			allowedRole.put("FILTER_HAB_ROLE", getRestrictedRole());
		}

		// the first configured source holding a token wins; the other tokens must belong to the same users
		if (getTokenSource() != null) {
			// Names outside TOKEN_SOURCE are skipped. With sources {HEADER, COOKIE}, no header and
			// a cookie present, the cookie wins. The header branch is never entered because
			// headerToken is null.
			for (String tmp : getTokenSource()) {
				if (TOKEN_SOURCE.HEADER.name().equals(tmp)
						&& headerToken != null) {
					if (paramToken != null || cookieToken != null
							|| attributeToken != null) {
						// The user-id sets must be equal, not just overlapping. The first mismatch
						// throws SecurityException before any later source is compared.
						Set<String> userIdSet = getAuthorizedUserIds(
								headerToken, null, allowedRole);
						if (paramToken != null
								&& !userIdSet.equals(getAuthorizedUserIds(
										paramToken, null, allowedRole))) {
							throw new SecurityException(
									"Error occured while retreaving the security token. Different user founded (Header,Param).");
						}
						if (cookieToken != null
								&& !userIdSet.equals(getAuthorizedUserIds(
										cookieToken, null, allowedRole))) {
							throw new SecurityException(
									"Error occured while retreaving the security token. Different user founded (Header,Cookie).");
						}
						if (attributeToken != null
								&& !userIdSet.equals(getAuthorizedUserIds(
										attributeToken, null, allowedRole))) {
							throw new SecurityException(
									"Error occured while retreaving the security token. Different user founded (Header,Attribute).");
						}
					}
					return headerToken;
				} else if (TOKEN_SOURCE.COOKIE.name().equals(tmp)
						&& cookieToken != null) {
					if (paramToken != null || headerToken != null
							|| attributeToken != null) {
						Set<String> userIdSet = getAuthorizedUserIds(
								cookieToken, null, allowedRole);
						if (paramToken != null
								&& !userIdSet.equals(getAuthorizedUserIds(
										paramToken, null, allowedRole))) {
							throw new SecurityException(
									"Error occured while retreaving the security token. Different user founded (Cookie,Param).");
						}
						if (headerToken != null
								&& !userIdSet.equals(getAuthorizedUserIds(
										headerToken, null, allowedRole))) {
							throw new SecurityException(
									"Error occured while retreaving the security token. Different user founded (Cookie,Header).");
						}
						if (attributeToken != null
								&& !userIdSet.equals(getAuthorizedUserIds(
										attributeToken, null, allowedRole))) {
							throw new SecurityException(
									"Error occured while retreaving the security token. Different user founded (Cookie,Attribute).");
						}
					}
					return cookieToken;
				} else if (TOKEN_SOURCE.PARAM.name().equals(tmp)
						&& paramToken != null) {
					if (cookieToken != null || headerToken != null
							|| attributeToken != null) {
						Set<String> userIdSet = getAuthorizedUserIds(
								paramToken, null, allowedRole);
						if (cookieToken != null
								&& !userIdSet.equals(getAuthorizedUserIds(
										cookieToken, null, allowedRole))) {
							throw new SecurityException(
									"Error occured while retreaving the security token. Different user founded (Param,Cookie).");
						}
						if (headerToken != null
								&& !userIdSet.equals(getAuthorizedUserIds(
										headerToken, null, allowedRole))) {
							throw new SecurityException(
									"Error occured while retreaving the security token. Different user founded (Param,Header).");
						}
						if (attributeToken != null
								&& !userIdSet.equals(getAuthorizedUserIds(
										attributeToken, null, allowedRole))) {
							throw new SecurityException(
									"Error occured while retreaving the security token. Different user founded (Param,Attribute).");
						}
					}
					return paramToken;
				} else if (TOKEN_SOURCE.ATTRIBUTE.name().equals(tmp)
						&& attributeToken != null) {
					if (cookieToken != null || headerToken != null
							|| paramToken != null) {
						Set<String> userIdSet = getAuthorizedUserIds(
								attributeToken, null, allowedRole);
						if (cookieToken != null
								&& !userIdSet.equals(getAuthorizedUserIds(
										cookieToken, null, allowedRole))) {
							throw new SecurityException(
									"Error occured while retreaving the security token. Different user founded (Attribute,Cookie).");
						}
						if (headerToken != null
								&& !userIdSet.equals(getAuthorizedUserIds(
										headerToken, null, allowedRole))) {
							throw new SecurityException(
									"Error occured while retreaving the security token. Different user founded (Attribute,Header).");
						}
						if (paramToken != null
								&& !userIdSet.equals(getAuthorizedUserIds(
										paramToken, null, allowedRole))) {
							throw new SecurityException(
									"Error occured while retreaving the security token. Different user founded (Attribute,Param).");
						}
					}
					return attributeToken;
				}
			}
		}
		// Reached when the source list is null or no enabled source carried a token.
		log("No token found in allowed sources.");
		return null;
	}

}
