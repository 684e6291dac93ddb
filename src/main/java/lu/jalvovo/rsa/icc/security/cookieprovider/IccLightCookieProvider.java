/*
 * Supplies the light client's cookies from the current security token. Each getCookies call asks
 * the helper for the token and returns either an empty map or a one-entry map that holds it under
 * SEC_TOKEN.
 */
package lu.jalvovo.rsa.icc.security.cookieprovider;

import com.fortis.rsa.integration.light.client.CookieProvider;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.icc.security.securitymanager.IccSecurityHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.ThreadLocalIccSecurityHelper;

/**
 * Concrete implementation of <i>Rsa Light Client</i>'s {@link CookieProvider}
 * interface using <i>ICC</i>.
 */
public class IccLightCookieProvider implements CookieProvider {

	private final IccSecurityHelper helper;

	public IccLightCookieProvider() {
		this(ThreadLocalIccSecurityHelper.getInstance());
	}

	public IccLightCookieProvider(IccSecurityHelper helper) {
		this.helper = helper;
	}

	public Map<String, String> getCookies() {

		String securityToken = helper.getCurrentSecurityToken();

		// With no token, no cookie is sent. The returned empty map is immutable, so callers must
		// not add to it.
		if (securityToken == null) {
			return Collections.emptyMap();
		}

		Map<String, String> cookies = new HashMap<String, String>(1);
		cookies.put("SEC_TOKEN", securityToken);

		return cookies;
	}

}
