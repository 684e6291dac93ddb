/*
 * Caches token validation responses and user principals at two levels: a per-thread session
 * object, and process-wide maps keyed by token. The session object is reached by reflection on its
 * getAttribute and setAttribute methods. Each getter reads the session only when the token stored
 * there equals the requested one, then falls back to the map and copies any map hit back into the
 * session. Setters write to both levels. setCurrentSession must be called on the thread first for
 * the session level to take part; without it only the maps are used.
 */
package lu.jalvovo.rsa.icc.security.securitymanager;

import java.lang.reflect.Method;
import java.security.Principal;
import java.util.Map;
import java.util.logging.Level;

import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenType;
import lu.jalvovo.rsa.icc.invocation.shared.validation.ValidationResponse;
import lu.jalvovo.rsa.icc.invocation.utils.SecurityTokenHelper;
import lu.jalvovo.rsa.icc.utils.IccSoftHashMap;
import lu.jalvovo.rsa.icc.utils.logging.IccLoggerHelper;

public final class IccCache {

	/**
	 * Single shared instance, created when the class loads and returned by getInstance.
	 */
	private final static IccCache instance = new IccCache();

	private final IccSoftHashMap<String, Principal> USER_PROFILE_WHM = new IccSoftHashMap<String, Principal>();
	private final IccSoftHashMap<String, ValidationResponse> VALIDATION_RESPONSE_WHM = new IccSoftHashMap<String, ValidationResponse>();

	/**
	 * Holds the session object the current thread registered; while it is null the session level
	 * is skipped.
	 */
	private final ThreadLocal<Object> currentSessionTL = new ThreadLocal<Object>();

	public void setCurrentSession(Object s) {
		currentSessionTL.set(s);
	}

	/**
	 * Decides whether results for these token types may be cached. A null or empty map gives true,
	 * and more than one entry gives false. A single entry gives true only when its key is one of
	 * the four checked type names and its value parses as true: {EMPLOYEE=true} is cached, while
	 * {EMPLOYEE=false} or one unrelated key is not.
	 */
	protected boolean isCacheManaged(Map<String, String> securityTokenTypes) {
		if (securityTokenTypes == null || securityTokenTypes.isEmpty()) {
			return true;
		}
		if (securityTokenTypes.size() != 1) {
			return false;
		}
		boolean employee = Boolean.parseBoolean(securityTokenTypes.get(SecurityTokenType.EMPLOYEE.name()));
		boolean customer = Boolean.parseBoolean(securityTokenTypes.get(SecurityTokenType.CUSTOMER.name()));
		boolean application = Boolean.parseBoolean(securityTokenTypes.get(SecurityTokenType.APPLICATION.name()));
		boolean security = Boolean.parseBoolean(securityTokenTypes.get(SecurityTokenType.SECURITY.name()));
		if (!employee && !customer && !application && !security) {
			return false;
		}
		return true;
	}

	public ValidationResponse getValidationResponse(String stoken, Map<String, String> securityTokenTypes) {
		if (stoken == null) {
			return null;
		}
		if (!isCacheManaged(securityTokenTypes)) {
			return null;
		}
		final Object s = currentSessionTL.get();
		ValidationResponse vr = null;
		if (s != null) {
			String session_stoken = (String) getAttribute(s, SESSION_SECTOKEN_KEY);
			if (session_stoken != null && session_stoken.equals(stoken)) {
				vr = (ValidationResponse) getAttribute(s, SESSION_RESPONSE_KEY);
			}
		}
		if (vr == null) {
			vr = VALIDATION_RESPONSE_WHM.get(stoken);
			if (vr != null && s != null) {
				setSessionToken(s, stoken);
				setAttribute(s, SESSION_RESPONSE_KEY, vr);
			}
		}
		// A hit is dropped when the local expiry check returns a non-null result, so the caller
		// must validate again; a miss stays null.
		return vr != null && SecurityTokenHelper.getInstance().validateLocalExpiry(stoken) != null ? null : vr;
	}

	public void setValidationResponse(String stoken, Map<String, String> securityTokenTypes, ValidationResponse vr) {
		if (!isCacheManaged(securityTokenTypes)) {
			return;
		}
		final Object s = currentSessionTL.get();
		if (s != null) {
			setSessionToken(s, stoken);
			setAttribute(s, SESSION_RESPONSE_KEY, vr);
		}
		VALIDATION_RESPONSE_WHM.put(stoken, vr);
	}

	public void setUserProfile(String stoken, Principal up) {
		final Object s = currentSessionTL.get();
		if (s != null) {
			setSessionToken(s, stoken);
			setAttribute(s, SESSION_PROFILE_KEY, up);
		}
		USER_PROFILE_WHM.put(stoken, up);
	}

	public Principal getUserProfile(String stoken) {
		if (stoken == null) {
			return null;
		}
		Principal p = null;
		final Object s = currentSessionTL.get();
		if (s != null) {
			String session_stoken = (String) getAttribute(s, SESSION_SECTOKEN_KEY);
			if (session_stoken != null && session_stoken.equals(stoken)) {
				p = (Principal) getAttribute(s, SESSION_PROFILE_KEY);
			}
		}
		if (p == null) {
			p = USER_PROFILE_WHM.get(stoken);
			if (p != null && s != null) {
				setSessionToken(s, stoken);
				setAttribute(s, SESSION_PROFILE_KEY, p);
			}
		}
		return p;
	}

	private static final String SESSION_SECTOKEN_KEY = "IccCache.SecToken"; // String
	private static final String SESSION_PROFILE_KEY = "IccCache.Profile"; // Principal
	private static final String SESSION_RESPONSE_KEY = "IccCache.Response"; // ValidationResponse

	public static IccCache getInstance() {
		return instance;
	}

	/**
	 * Looks up getAttribute(String) on the session's runtime class. Any failure is logged at
	 * SEVERE and yields null, which callers treat as a cache miss.
	 */
	private Object getAttribute(Object s, String key) {
		try {
			Method m = s.getClass().getMethod("getAttribute", new Class<?>[] { String.class });
			return m.invoke(s, key);
		} catch (Throwable t) {
			IccLoggerHelper.getInstance().getLogger(getClass()).log(Level.SEVERE, "getAttribute(" + key + ")", t);
		}
		return null;
	}

	private void setAttribute(Object s, String key, Object v) {
		try {
			Method m = s.getClass().getMethod("setAttribute", new Class<?>[] { String.class, Object.class });
			m.invoke(s, key, v);
		} catch (Throwable t) {
			IccLoggerHelper.getInstance().getLogger(getClass()).log(Level.SEVERE, "setAttribute(" + key + "," + v + ")", t);
		}
	}

	/**
	 * Binds the session to a token. When the token is null or differs from the stored one, the
	 * profile and response are cleared first, so a response cached for token A is never returned
	 * for token B.
	 */
	private void setSessionToken(Object s, String stoken) {
		if (stoken == null || !stoken.equals(getAttribute(s, SESSION_SECTOKEN_KEY))) {
			setAttribute(s, SESSION_PROFILE_KEY, null);
			setAttribute(s, SESSION_RESPONSE_KEY, null);
		}
		setAttribute(s, SESSION_SECTOKEN_KEY, stoken);
	}
}
