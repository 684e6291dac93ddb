/*
 * Builds a light invocation helper from servlet init parameters, using the same shared keys as the
 * other light factories and no fallback names. Host, numbers and application id go to the
 * constructor, and the token type and validation addresses are set afterwards.
 */
package lu.jalvovo.rsa.icc.invocation.helper;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletConfig;

import lu.jalvovo.rsa.icc.invocation.utils.IccConstants;
import lu.jalvovo.rsa.icc.security.cookieprovider.IccLightCookieProvider;
import lu.jalvovo.rsa.icc.security.icontext.SimpleIContextProvider;

public class LightServletConfigInvocationHelperFactory implements IccInvocationHelperFactory<ServletConfig> {

	/**
	 * A single, lazily created instance returned by getInstance.
	 */
	private static LightServletConfigInvocationHelperFactory INSTANCE;

	public static LightServletConfigInvocationHelperFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new LightServletConfigInvocationHelperFactory();
		}
		return INSTANCE;
	}

	@Override
	public IccInvocationHelper createInvocationHelper(final ServletConfig config) throws Exception {
		final String host = config.getInitParameter(HOST);
		// A missing init parameter comes back as null, which parseInt rejects with
		// NumberFormatException; host, application id and type are passed on as read, null
		// included.
		final int port = Integer.parseInt(config.getInitParameter(PORT));
		final int readTimeout = Integer.parseInt(config.getInitParameter(READ_TIMEOUT));
		final int connectTimeout = Integer.parseInt(config.getInitParameter(CONNECT_TIMEOUT));
		final String applicationId = config.getInitParameter(APPLICATION_ID);
		final SimpleIContextProvider contextProvider = new SimpleIContextProvider(applicationId);

		final String type = config.getInitParameter(TYPE);

		final IccLightCookieProvider cookieProvider = new IccLightCookieProvider();

		final Map<String, String> httpValidationAdresses = getHttpValidationAdresses(config);
		final RsaLightInvocationHelper helper = new RsaLightInvocationHelper(host, port, readTimeout, connectTimeout, contextProvider, cookieProvider);

		helper.setHttpValidationAdresses(httpValidationAdresses);
		helper.setSecurityTokenType(type);

		return helper;
	}

	/**
	 * Looks up one parameter per entry of IccConstants.CODEDOMAINS and keys each found address by
	 * its domain name; with none present, the helper receives null.
	 */
	private Map<String, String> getHttpValidationAdresses(final ServletConfig config) {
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
