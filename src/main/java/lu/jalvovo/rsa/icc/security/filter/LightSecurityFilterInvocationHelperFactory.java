/*
 * Deprecated alias of LightFilterConfigInvocationHelperFactory that adds no behaviour of its own.
 * It only offers a lazily created shared instance.
 */
package lu.jalvovo.rsa.icc.security.filter;

import lu.jalvovo.rsa.icc.invocation.helper.LightFilterConfigInvocationHelperFactory;

/**
 * @deprecated use {@link LightFilterConfigInvocationHelperFactory} instead
 */
@Deprecated
public class LightSecurityFilterInvocationHelperFactory extends
		LightFilterConfigInvocationHelperFactory {

	/**
	 * Singleton
	 */
	private static LightSecurityFilterInvocationHelperFactory INSTANCE;

	/**
	 * @return the single instance
	 * @deprecated use {@link LightFilterConfigInvocationHelperFactory}
	 *             instead
	 */
	@Deprecated
	public static LightSecurityFilterInvocationHelperFactory getInstance() {
		// The instance is built on the first call and reused by every later call; the public
		// constructor still allows separate instances.
		if (INSTANCE == null) {
			INSTANCE = new LightSecurityFilterInvocationHelperFactory();
		}
		return INSTANCE;
	}

	@Deprecated
	public LightSecurityFilterInvocationHelperFactory() {
		super();
	}

}
