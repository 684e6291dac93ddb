/*
 * Builds a light invocation helper from a Properties object. Each setting is read under the shared
 * keys from IccInvocationHelperFactory with no fallback names, and then the token type and the
 * per-code-domain validation addresses are set on the helper.
 */
package lu.jalvovo.rsa.icc.invocation.helper;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import lu.jalvovo.rsa.icc.invocation.utils.IccConstants;
import lu.jalvovo.rsa.icc.security.cookieprovider.IccLightCookieProvider;
import lu.jalvovo.rsa.icc.security.icontext.SimpleIContextProvider;

public class LightPropertiesInvocationHelperFactory implements IccInvocationHelperFactory<Properties> {

	/**
	 * Created lazily by getInstance and reused; the factory keeps no per-call state.
	 */
	private static LightPropertiesInvocationHelperFactory INSTANCE;

	public static LightPropertiesInvocationHelperFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new LightPropertiesInvocationHelperFactory();
		}
		return INSTANCE;
	}

	@Override
	public IccInvocationHelper createInvocationHelper(final Properties properties) {
		final String host = properties.getProperty(HOST);
		// getProperty returns null for a missing key, so an absent or non-numeric port or timeout
		// makes parseInt throw NumberFormatException.
		final int port = Integer.parseInt(properties.getProperty(PORT));
		final int readTimeout = Integer.parseInt(properties.getProperty(READ_TIMEOUT));
		final int connectTimeout = Integer.parseInt(properties.getProperty(CONNECT_TIMEOUT));
		final SimpleIContextProvider contextProvider = new SimpleIContextProvider(properties.getProperty(APPLICATION_ID));

		final String type = properties.getProperty(TYPE);

		final IccLightCookieProvider cookieProvider = new IccLightCookieProvider();

		final Map<String, String> httpValidationAdresses = getHttpValidationAdresses(properties);
		final RsaLightInvocationHelper helper = new RsaLightInvocationHelper(host, port, readTimeout, connectTimeout, contextProvider, cookieProvider);

		helper.setHttpValidationAdresses(httpValidationAdresses);
		helper.setSecurityTokenType(type);

		return helper;
	}

	/**
	 * Builds the map only once a first address is found, so it stays null when no
	 * icc.invocationhelper.httpValidation.<domain> key is set.
	 */
	private Map<String, String> getHttpValidationAdresses(final Properties properties) {
		Map<String, String> map = null;
		for (final String codeDomain : IccConstants.CODEDOMAINS) {
			final String validationAddress = properties.getProperty(HTTP_VALIDATION + codeDomain);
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
