package lu.jalvovo.rsa.icc.utils;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class J2eeHelper {


	/**
	 * Singleton
	 */
	private static J2eeHelper INSTANCE;


	/**
	 * Lazily creates the shared instance on first call.
	 */
	public static J2eeHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new J2eeHelper();
		}
		return INSTANCE;
	}


	public Cookie getCookie(String cookieName, HttpServletRequest request) {

		if (request == null)
			return null;

		// getCookies returns null when the request carries no cookies, and the overload then
		// returns null.
		return getCookie(cookieName, request.getCookies());

	}


	public Cookie getCookie(String cookieName, Cookie... cookies) {

		if (cookies != null)
			for (int i = 0; i < cookies.length; i++) {
				// Null elements are skipped and the first exact, case-sensitive name match wins. A
				// null cookieName never matches.
				if (cookies[i] != null && cookies[i].getName().equals(cookieName))
					return cookies[i];
			}

		return null;

	}


	public String getCookieValue(String cookieName, HttpServletRequest request) {

		final Cookie foundCookie = getCookie(cookieName, request);
		return foundCookie == null ? null : foundCookie.getValue();

	}


	public String getCookieValue(String cookieName, Cookie... cookies) {

		final Cookie foundCookie = getCookie(cookieName, cookies);
		return foundCookie == null ? null : foundCookie.getValue();

	}


	/**
	 * Adds a cookie to the response
	 *
	 * @param response the response to which cookie is added
	 * @param cookieName the name of the cookie
	 * @param cookieValue the value of the cookie
	 * @param cookiePath the path which scope the cookie, <code>null</code> to leave it unset
	 * @param lifeSpan the lifespan of the cookie, -1 to leave it unset
	 */
	public void addCookie(HttpServletResponse response, String cookieName, String cookieValue, String cookiePath, int lifeSpan) {

		// Nothing is added for a null response or a null name.
		if (response != null && cookieName != null) {

			Cookie cookie = new Cookie(cookieName, cookieValue);
			// Only -1 leaves the age unset. Any other value goes to setMaxAge, including 0, which
			// asks the client to delete the cookie.
			if (lifeSpan != -1) {
				cookie.setMaxAge(lifeSpan);
			}
			if (cookiePath != null) {
				cookie.setPath(cookiePath);
			}
			response.addCookie(cookie);

		}

	}


}
