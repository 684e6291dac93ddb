/*
 * Forwards every facade lookup to one helper fixed at construction, and adds the deprecated typed
 * getters on top of any IccInvocationHelper implementation. The generic getFacade and the
 * deprecated getters go through the wrapped helper's getFacade with a fixed class key. The two
 * security token getters call the wrapped helper's own specific methods, so whatever those methods
 * return is passed through unchanged. The wrapper keeps no state of its own beyond that reference.
 */
package lu.jalvovo.rsa.icc.invocation.helper;

import lu.jalvovo.rsa.icc.invocation.facade.application.ApplicationProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.application.ApplicationValidationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerAssignationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerChallengeFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerValidationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeChallengeFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeValidationFacade;
import lu.jalvovo.rsa.icc.invocation.facade.lrs.LuxTrustRegistrationServiceFacade;
import lu.jalvovo.rsa.icc.invocation.facade.ltas.LuxTrustAuthenticationServiceFacade;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenValidationFacade;

/**
 * Delegates every call to a wrapped IccInvocationHelper.
 */
public class IccInvocationHelperWrapper implements IccInvocationHelper {

	/**
	 * Final and set only in the constructor; a null argument is accepted there and then fails with
	 * NullPointerException on the first delegated call.
	 */
	private final IccInvocationHelper iccInvocationHelper;

	public IccInvocationHelperWrapper(final IccInvocationHelper iccInvocationHelper) {
		this.iccInvocationHelper = iccInvocationHelper;
	}

	//########################################################################
	//#### Generic method
	//########################################################################

	/** see interface documentation **/
	@Override
	public <F> F getFacade(final Class<F> facadeClass) {
		// Returns exactly what the wrapped helper returns, including null for an unregistered
		// class.
		return iccInvocationHelper.getFacade(facadeClass);
	}

	//########################################################################
	//#### Legacy methods
	//########################################################################

	@Deprecated
	public ApplicationProfileFacade getApplicationProfileFacade() {
		// Each deprecated getter is a fixed-key call to the wrapped getFacade, so it sees the same
		// facades as a direct getFacade call with that class; the wrapper has no setters, so
		// registration happens on the wrapped helper.
		return iccInvocationHelper.getFacade(ApplicationProfileFacade.class);
	}

	@Deprecated
	public ApplicationValidationFacade getApplicationValidationFacade() {
		return iccInvocationHelper.getFacade(ApplicationValidationFacade.class);
	}

	@Deprecated
	public CustomerAssignationFacade getCustomerAssignationFacade() {
		return iccInvocationHelper.getFacade(CustomerAssignationFacade.class);
	}

	@Deprecated
	public CustomerChallengeFacade getCustomerChallengeFacade() {
		return iccInvocationHelper.getFacade(CustomerChallengeFacade.class);
	}

	@Deprecated
	public CustomerProfileFacade getCustomerProfileFacade() {
		return iccInvocationHelper.getFacade(CustomerProfileFacade.class);
	}

	@Deprecated
	public CustomerValidationFacade getCustomerValidationFacade() {
		return iccInvocationHelper.getFacade(CustomerValidationFacade.class);
	}

	@Deprecated
	public EmployeeChallengeFacade getEmployeeChallengeFacade() {
		return iccInvocationHelper.getFacade(EmployeeChallengeFacade.class);
	}

	@Deprecated
	public EmployeeProfileFacade getEmployeeProfileFacade() {
		return iccInvocationHelper.getFacade(EmployeeProfileFacade.class);
	}

	@Deprecated
	public EmployeeValidationFacade getEmployeeValidationFacade() {
		return iccInvocationHelper.getFacade(EmployeeValidationFacade.class);
	}

	@Deprecated
	public LuxTrustAuthenticationServiceFacade getLuxTrustAuthenticationServiceFacade() {
		return iccInvocationHelper.getFacade(LuxTrustAuthenticationServiceFacade.class);
	}

	@Deprecated
	public LuxTrustRegistrationServiceFacade getLuxTrustRegistrationServiceFacade() {
		return iccInvocationHelper.getFacade(LuxTrustRegistrationServiceFacade.class);
	}

	/** see interface documentation **/
	@Override
	public SecurityTokenProfileFacade getSecurityTokenProfileFacade() {
		// Delegates to the specific method rather than to
		// getFacade(SecurityTokenProfileFacade.class), so a wrapped helper whose specific getter
		// differs from its map lookup keeps its own behaviour.
		return iccInvocationHelper.getSecurityTokenProfileFacade();
	}

	/** see interface documentation **/
	@Override
	public SecurityTokenValidationFacade getSecurityTokenValidationFacade() {
		return iccInvocationHelper.getSecurityTokenValidationFacade();
	}

}
