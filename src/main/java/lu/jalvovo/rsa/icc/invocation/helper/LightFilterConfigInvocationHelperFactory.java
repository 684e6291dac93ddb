/*
 * Builds a light invocation helper from servlet filter init parameters. Each setting is read under
 * the shared key from IccInvocationHelperFactory and, when that is absent, under an older
 * filter-specific key. The values feed the helper's constructor, and then the token type and the
 * per-code-domain validation addresses are set on the built helper.
 */
package lu.jalvovo.rsa.icc.invocation.helper;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterConfig;

import lu.jalvovo.rsa.icc.invocation.utils.IccConstants;
import lu.jalvovo.rsa.icc.security.cookieprovider.IccLightCookieProvider;
import lu.jalvovo.rsa.icc.security.icontext.SimpleIContextProvider;

public class LightFilterConfigInvocationHelperFactory implements IccInvocationHelperFactory<FilterConfig> {

	/**
	 * Older key names are read only as fallbacks; for example, with no icc.invocationhelper.host
	 * parameter, the value of icc.security.filter.invocationhelper.host becomes the host.
	 */
	@Deprecated
	public static final String F_HOST = "icc.security.filter.invocationhelper.host";
	@Deprecated
	public static final String F_PORT = "icc.security.filter.invocationhelper.port";
	@Deprecated
	public static final String F_READ_TIMEOUT = "icc.security.filter.invocationhelper.readTimeout";
	@Deprecated
	public static final String F_CONNECT_TIMEOUT = "icc.security.filter.invocationhelper.connectTimeout";
	@Deprecated
	public static final String F_APPLICATION_ID = "icc.security.filter.invocationhelper.applicationId";

	/**
	 * Created on the first getInstance call and reused afterwards; the factory holds no other
	 * state, so one instance serves all configs.
	 */
	private static LightFilterConfigInvocationHelperFactory INSTANCE;

	public static LightFilterConfigInvocationHelperFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new LightFilterConfigInvocationHelperFactory();
		}
		return INSTANCE;
	}

	@Override
	public IccInvocationHelper createInvocationHelper(final FilterConfig config) throws Exception {
		// Each setting falls back to its deprecated filter-specific name when the new one is absent
		final String propHost = config.getInitParameter(HOST);
		final String host = propHost == null ? config.getInitParameter(F_HOST) : propHost;

		final String propPort = config.getInitParameter(PORT);
		// If neither the new nor the deprecated port key is set, parseInt receives null and throws
		// NumberFormatException; the same holds for both timeouts.
		final int port = Integer.parseInt(propPort == null
				? config.getInitParameter(F_PORT) : propPort);

		final String propReadTimeout = config.getInitParameter(READ_TIMEOUT);
		final int readTimeout = Integer.parseInt(propReadTimeout == null
				? config.getInitParameter(F_READ_TIMEOUT) : propReadTimeout);

		final String propConnectTimeout = config.getInitParameter(CONNECT_TIMEOUT);
		final int connectTimeout = Integer.parseInt(propConnectTimeout == null
				? config.getInitParameter(F_CONNECT_TIMEOUT) : propConnectTimeout);

		final String propApplicationId = config.getInitParameter(APPLICATION_ID);
		final String applicationId = propApplicationId == null
				? config.getInitParameter(F_APPLICATION_ID) : propApplicationId;
		final SimpleIContextProvider contextProvider = new SimpleIContextProvider(applicationId);

		// The type has no deprecated fallback key and may be null.
		final String type = config.getInitParameter(TYPE);

		final IccLightCookieProvider cookieProvider = new IccLightCookieProvider();

		final Map<String, String> httpValidationAdresses = getHttpValidationAdresses(config);
		final RsaLightInvocationHelper helper = new RsaLightInvocationHelper(host, port, readTimeout, connectTimeout, contextProvider, cookieProvider);

		helper.setHttpValidationAdresses(httpValidationAdresses);
		helper.setSecurityTokenType(type);

		return helper;
	}

	/**
	 * For each code domain d, reads icc.invocationhelper.httpValidation.d and keeps it under d;
	 * returns null, not an empty map, when no domain has an address.
	 */
	private Map<String, String> getHttpValidationAdresses(final FilterConfig config) {
		Map<String, String> map = null;
		for (final String codeDomain : IccConstants.CODEDOMAINS) {
			final String validationAddress = config.getInitParameter(HTTP_VALIDATION + codeDomain);
			if (validationAddress != null) {
				if (map == null) {
					map = new HashMap<>();
				}
				map.put(codeDomain, validationAddress);
			}
		}
		return map;
	}
}
