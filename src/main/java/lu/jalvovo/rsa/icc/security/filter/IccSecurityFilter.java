/*
 * Reads its settings from filter init parameters, then handles each request in one of two ways: a
 * URI that matches the exclusion pattern goes straight down the chain, and any other request has
 * its security token extracted and validated before the chain continues. The token sources are
 * kept as an array of TOKEN_SOURCE names in the superclass, and the deprecated boolean setters add
 * or remove entries in that array. For each checked request, the current session is placed in the
 * IccCache singleton and cleared again in a finally block, together with unregistering the
 * security helper. A failed validation, or a SecurityException, becomes a 401 response.
 */
package lu.jalvovo.rsa.icc.security.filter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.helper.IccInvocationHelperFactory;
import lu.jalvovo.rsa.icc.invocation.helper.LightFilterConfigInvocationHelperFactory;
import lu.jalvovo.rsa.icc.security.register.IccSecurityInterface;
import lu.jalvovo.rsa.icc.security.securitymanager.IccCache;
import lu.jalvovo.rsa.icc.security.securitymanager.restriction.IccRestrictionsHelper;
import lu.jalvovo.rsa.icc.utils.J2eeHelper;

/**
 * Inherits token-source storage, getSecurityToken and validateAndStore from IccSecurityRequest;
 * the servlet container drives it through init, doFilter and destroy.
 */
public class IccSecurityFilter extends IccSecurityRequest implements Filter,
		IccSecurityInterface {
	// -----------------------------------------------------------------------------------------------//
	// PROPERTIES FILTER NAMES
	// -----------------------------------------------------------------------------------------------//
	public static final String INVOCATION_HELPER_FACTORY = "icc.security.filter.InvocationHelperFactory";

	/**
	 * Read with Boolean.parseBoolean, so any value other than "true" (in any case) turns logging
	 * off.
	 */
	public static final String LOG_ENABLED = "icc.security.filter.log";

	public static final String REGISTER_PROFILE = "icc.security.filter.registerUserProfile";

	/**
	 * Fully qualified name of a class that is loaded through the context class loader and created
	 * with its no-arg constructor; it must implement IccRestrictionsHelper.
	 */
	public static final String RESTRICTION_HELPER = "icc.security.filter.RestrictionHelper";

	public static final String RESTRICTION_ROLE = "icc.security.filter.restriction.role";

	public static final String SECURITY_TOKEN_TYPE = "icc.security.filter.securityTokenType";

	/**
	 * @deprecated use {@link #SEC_TOKEN_SOURCE} instead
	 */
	@Deprecated
	public static final String SEC_TOKEN_AS_COOKIE = "icc.security.filter.secTokenAsCookie";

	/**
	 * @deprecated use {@link #SEC_TOKEN_SOURCE} instead
	 */
	@Deprecated
	public static final String SEC_TOKEN_AS_HEADER = "icc.security.filter.secTokenAsHeader";

	/**
	 * @deprecated use {@link #SEC_TOKEN_SOURCE} instead
	 */
	@Deprecated
	public static final String SEC_TOKEN_AS_PARAM = "icc.security.filter.secTokenAsParam";

	/**
	 * Comma- or semicolon-separated TOKEN_SOURCE names in priority order, for example
	 * "COOKIE;HEADER". Entries are not trimmed, so a space next to a separator gives a name that
	 * matches no source.
	 */
	public static final String SEC_TOKEN_SOURCE = "icc.security.filter.secTokenSource";

	/**
	 * Regular expression; see isExcluded.
	 */
	public static final String URL_EXCLUDE = "icc.security.filter.urlExclude";

	// -----------------------------------------------------------------------------------------------//
	// Properties
	// -----------------------------------------------------------------------------------------------//
	private String urlExclude = null;

	// -----------------------------------------------------------------------------------------------//
	// EXPOSED METHODS
	// -----------------------------------------------------------------------------------------------//

	/**
	 * retreave the security token as parametter
	 * 
	 * @deprecated use {@link #setTokenSource(String[])} instead
	 * @param bool
	 */
	@Deprecated
	public void setSecTokenAsParam(boolean bool) {
		// Acts only when the state would change, so calling it twice with true does not add PARAM
		// a second time.
		if (bool && !isSecTokenAsParam()) {
			List<String> tmp = null;
			// A null source array is treated as empty.
			if (getTokenSource() == null) {
				tmp = new ArrayList<String>();
			} else {
				// The array is copied into an ArrayList because the list from Arrays.asList has a
				// fixed size and cannot add or remove.
				tmp = new ArrayList<String>(Arrays.asList(getTokenSource()));
			}
			// Appended last, so it has the lowest priority: the default {HEADER, COOKIE} becomes
			// {HEADER, COOKIE, PARAM}.
			tmp.add(TOKEN_SOURCE.PARAM.name());
			setTokenSource(tmp.toArray(new String[tmp.size()]));
		} else if (!bool && isSecTokenAsParam()) {
			List<String> tmp = null;
			if (getTokenSource() == null) {
				tmp = new ArrayList<String>();
			} else {
				tmp = new ArrayList<String>(Arrays.asList(getTokenSource()));
			}
			// remove(Object) drops only the first occurrence, so if PARAM appears twice the source
			// stays enabled.
			tmp.remove(TOKEN_SOURCE.PARAM.name());
			setTokenSource(tmp.toArray(new String[tmp.size()]));
		}
	}

	/**
	 * retreave the security token in the header
	 * 
	 * @deprecated use {@link #setTokenSource(String[])} instead
	 * @param bool
	 */
	@Deprecated
	public void setSecTokenAsHeader(boolean bool) {
		// Same add/remove logic as setSecTokenAsParam, applied to HEADER.
		if (bool && !isSecTokenAsHeader()) {
			List<String> tmp = null;
			if (getTokenSource() == null) {
				tmp = new ArrayList<String>();
			} else {
				tmp = new ArrayList<String>(Arrays.asList(getTokenSource()));
			}
			tmp.add(TOKEN_SOURCE.HEADER.name());
			setTokenSource(tmp.toArray(new String[tmp.size()]));
		} else if (!bool && isSecTokenAsHeader()) {
			List<String> tmp = null;
			if (getTokenSource() == null) {
				tmp = new ArrayList<String>();
			} else {
				tmp = new ArrayList<String>(Arrays.asList(getTokenSource()));
			}
			tmp.remove(TOKEN_SOURCE.HEADER.name());
			setTokenSource(tmp.toArray(new String[tmp.size()]));
		}
	}

	/**
	 * Retreave the security token in the cookies. This is enable by default
	 * 
	 * @deprecated use {@link #setTokenSource(String[])} instead
	 * @param bool
	 *            true	if the token is expected to be retreaved from the Cookies false otherwise
	 */
	@Deprecated
	public void setSecTokenAsCookie(boolean bool) {
		// Same add/remove logic as setSecTokenAsParam, applied to COOKIE.
		if (bool && !isSecTokenAsCookie()) {
			List<String> tmp = null;
			if (getTokenSource() == null) {
				tmp = new ArrayList<String>();
			} else {
				tmp = new ArrayList<String>(Arrays.asList(getTokenSource()));
			}
			tmp.add(TOKEN_SOURCE.COOKIE.name());
			setTokenSource(tmp.toArray(new String[tmp.size()]));
		} else if (!bool && isSecTokenAsCookie()) {
			List<String> tmp = null;
			if (getTokenSource() == null) {
				tmp = new ArrayList<String>();
			} else {
				tmp = new ArrayList<String>(Arrays.asList(getTokenSource()));
			}
			tmp.remove(TOKEN_SOURCE.COOKIE.name());
			setTokenSource(tmp.toArray(new String[tmp.size()]));
		}
	}

	public String getUrlExclude() {
		return urlExclude;
	}

	public void setUrlExclude(String urlExclude) {
		this.urlExclude = urlExclude;
	}

	// ----------------------- FILTER INTERFACE METHODS -----------------------//

	// Initilaize
	public void init(FilterConfig filterConfig) throws ServletException {
		// The source list is set first, and the deprecated flags then adjust it, so those flags
		// win. For example, source "COOKIE" with secTokenAsHeader=true ends as {COOKIE, HEADER}.
		String propertyUser = filterConfig.getInitParameter(SEC_TOKEN_SOURCE);
		setTokenSource((propertyUser == null ? SEC_TOKEN_SOURCE_DEFAULT
				: propertyUser.split(",|;")));
		propertyUser = filterConfig.getInitParameter(SEC_TOKEN_AS_HEADER);
		if (propertyUser != null) {
			setSecTokenAsHeader(Boolean.parseBoolean(propertyUser));
		}
		propertyUser = filterConfig.getInitParameter(SEC_TOKEN_AS_COOKIE);
		if (propertyUser != null) {
			setSecTokenAsCookie(Boolean.parseBoolean(propertyUser));
		}
		propertyUser = filterConfig.getInitParameter(SEC_TOKEN_AS_PARAM);
		if (propertyUser != null) {
			setSecTokenAsParam(Boolean.parseBoolean(propertyUser));
		}
		propertyUser = filterConfig.getInitParameter(LOG_ENABLED);
		// Missing parameters fall back to the *_DEFAULT constants inherited from
		// IccSecurityRequest.
		boolean enableLog = ((propertyUser == null) ? LOG_ENABLED_DEFAULT
				: Boolean.parseBoolean(propertyUser));
		propertyUser = filterConfig.getInitParameter(REGISTER_PROFILE);
		boolean registerProfile = ((propertyUser == null) ? REGISTER_PROFILE_DEFAULT
				: Boolean.parseBoolean(propertyUser));
		propertyUser = filterConfig.getInitParameter(RESTRICTION_ROLE);
		String restriction = ((propertyUser == null) ? RESTRICTION_ROLE_DEFAULT
				: propertyUser);
		// The token type is read here but applied below; a missing parameter passes null on
		// unchanged.
		propertyUser = filterConfig.getInitParameter(SECURITY_TOKEN_TYPE);
		
		// Regular expression matched against the whole request URI, without the query string (see
		// isExcluded). A missing parameter leaves it null, which disables exclusion.
		setUrlExclude(filterConfig.getInitParameter(URL_EXCLUDE));
		setSecurityTokenType(propertyUser);
		setLogEnabled(enableLog);
		setRegisterProfile(registerProfile);
		setRestrictedRole(restriction);

		// Any failure in loading, instantiating or casting is wrapped in a ServletException, so
		// the container fails this filter's init.
		try {
			String propertyUser2 = filterConfig
					.getInitParameter(RESTRICTION_HELPER);
			if (propertyUser2 == null) {
				setDefaultRestrictionsHelper();
			} else {
				IccRestrictionsHelper rf = (IccRestrictionsHelper) Thread
						.currentThread()
						.getContextClassLoader()
						.loadClass(propertyUser2).newInstance();
				setIccRestrictionsHelper(rf);
			}
		} catch (Throwable e) {
			throw new ServletException(e);
		}
		// Factory init
		try {
			String propertyUser2 = filterConfig
					.getInitParameter(INVOCATION_HELPER_FACTORY);
			// With no factory configured, the light factory builds the invocation helper from this
			// same FilterConfig.
			if (propertyUser2 == null) {
				setIccInvocationHelper(LightFilterConfigInvocationHelperFactory
						.getInstance().createInvocationHelper(filterConfig));
			} else {
				IccInvocationHelperFactory iIhf = (IccInvocationHelperFactory) Thread
						.currentThread().getContextClassLoader()
						.loadClass(propertyUser2).newInstance();
				setIccInvocationHelper(iIhf
						.createInvocationHelper(filterConfig));
			}
		} catch (Throwable e) {
			throw new ServletException(e);
		}
	}

	/**
	 * Returns the URI plus "?query" when a non-empty query exists: "/app/x" with "a=1" gives
	 * "/app/x?a=1".
	 */
	protected String getUrl(HttpServletRequest httpRequest) {
		String url = httpRequest.getRequestURI().toString();
		String queryString = httpRequest.getQueryString();
		return ((queryString == null || queryString.length() == 0) ? url
				: url + "?" + queryString);
	}

	/**
	 * String.matches needs the whole request URI to match; the query string is ignored.
	 * "/app/public/.*" excludes "/app/public/x?y=1", and so does "/app/public/x".
	 */
	protected boolean isExcluded(HttpServletRequest httpRequest) {
		return getUrlExclude() != null && getUrlExclude().length() != 0
				&& httpRequest.getRequestURI().matches(getUrlExclude());
	}

	// Do Filter
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		// The casts assume HTTP traffic; any other request type throws ClassCastException here.
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		HttpServletResponse httpResponse = (HttpServletResponse) response;
		// Excluded requests skip the token lookup, the cache and the finally cleanup in
		// doHttpFilter.
		if (isExcluded(httpRequest)) {
			doFilterChain(request, response, chain);
		} else {
			doHttpFilter(httpRequest, httpResponse, chain);
		}
	}

	protected void doHttpFilter(HttpServletRequest httpRequest,
			HttpServletResponse httpResponse, FilterChain chain)
			throws IOException, ServletException {
		try {

			log("IccSecurityFilter.doFilter.start");
			// Set related session in cache
			IccCache.getInstance().setCurrentSession(httpRequest.getSession(false));
			// Returns null when no configured source holds a token. It throws SecurityException
			// when tokens from different sources resolve to different users, and that exception is
			// caught below as a 401.
			String securityToken = getSecurityToken(httpRequest, httpResponse);
			validateAndStore(securityToken, httpRequest, httpResponse,
					getAdditionnalParametters());
			log("IccSecurityFilter.doFilter.end");
			// The chain runs only after validation succeeds. A SecurityException thrown further
			// down the chain also lands in the catch below.
			doFilterChain(httpRequest, httpResponse, chain);
		} catch (SecurityTokenValidationFailedException e) {
			// The optional ERR_COOKIE value is added to both the log entry and the 401 message.
			String cookieError = J2eeHelper.getInstance()
					.getCookieValue("ERR_COOKIE", httpRequest);
			log("Error occured while validating the security token"
					+ (cookieError != null ? " : " + cookieError : ""), e);
			httpResponse
					.sendError(HttpServletResponse.SC_UNAUTHORIZED, "Error occured while validating the security token."
							+ (cookieError != null ? " Additional info:"
									+ cookieError
									: "") + " " + e.getMessage());
		} catch (SecurityException e) {
			httpResponse.sendError(HttpServletResponse.SC_UNAUTHORIZED, e.getMessage());
		} finally {
			// Runs on success, on failure, and when the chain throws IOException or
			// ServletException, so the helper and the cached session do not carry over to later
			// work.
			getIccSecurityHelper().unregister();
			// Remove related session from cache
			IccCache.getInstance().setCurrentSession(null);
		}
	}

	/**
	 * Continuate the chain filter after the security one be done.
	 * 
	 * @param request
	 * @param response
	 * @param chain
	 * @throws IOException
	 * @throws ServletException
	 */
	protected void doFilterChain(ServletRequest request,
			ServletResponse response, FilterChain chain) throws IOException,
			ServletException {
		// Overridable hook; subclasses can wrap the request or response here before passing them
		// on.
		chain.doFilter(request, response);
	}

	/**
	 *
	 * @param securityToken
	 * @param httpRequest
	 * @param httpResponse
	 * @return String
	 * @throws SecurityTokenValidationFailedException
	 * @deprecated use {@link #validateAndStore(String, HttpServletRequest, HttpServletResponse, Map)}
	 */
	@Deprecated
	protected String validateAndStore(String securityToken,
			HttpServletRequest httpRequest, HttpServletResponse httpResponse)
			throws SecurityTokenValidationFailedException {
		// Fills in the extra parameters from getAdditionnalParametters and forwards to the
		// four-argument version.
		Map<String,String> additionalParam = getAdditionnalParametters();
		return validateAndStore(securityToken, httpRequest, httpResponse, additionalParam);
	}

	/**
	 * Destroy method for this filter
	 */
	public void destroy() {
		// NOP
	}

	
}
