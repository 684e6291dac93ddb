package lu.jalvovo.rsa.icc.invocation.helper;

import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenValidationFacade;

/**
 * The generic getFacade looks a facade up by its interface class. The two typed getters are
 * shortcuts; in IccInvocationHelperBean they are plain getFacade lookups, so both routes return
 * the same instance.
 */
public interface IccInvocationHelper {

	//########################################################################
	//#### Generic method
	//########################################################################

	/**
	 * For easy access to all facades.
	 * 
	 * @param facadeClass
	 *            : interface class of the wanted facade.
	 * 
	 * @return instance who implement the facadeClass.
	 */
	<F> F getFacade(final Class<F> facadeClass);

	//########################################################################
	//#### Specific methods
	//########################################################################

	/**
	 * For easy access to the {@link SecurityTokenProfileFacade} facade
	 */
	SecurityTokenProfileFacade getSecurityTokenProfileFacade();

	/**
	 * For easy access to the {@link SecurityTokenValidationFacade} facade
	 */
	SecurityTokenValidationFacade getSecurityTokenValidationFacade();
}
