/*
 * Holds facade instances in one map keyed by their interface Class and returns them on request.
 * Facades can be registered in bulk through setFacades, one at a time through setFacade, or
 * through the typed setters, and all of these write into the same map, so a facade set by any
 * route is visible to every getter. Each typed getter is a lookup through getFacade with a fixed
 * key. Only the two security token getters implement the interface, and the other typed pairs are
 * deprecated.
 */
package lu.jalvovo.rsa.icc.invocation.helper;

import java.util.HashMap;
import java.util.Map;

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

public class IccInvocationHelperBean implements IccInvocationHelper {

	/**
	 * Keyed by the exact Class object a facade was registered under; stays null until setFacades
	 * or the first setFacade call.
	 */
	private Map<Class<?>, Object> facades;

	/**
	 * Keeps the given map itself, not a copy, so later setFacade calls add entries to the caller's
	 * map; passing null makes every lookup return null again.
	 */
	public void setFacades(final Map<Class<?>, Object> facades) {
		this.facades = facades;
	}

	public Map<Class<?>, Object> getFacades() {
		return facades;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <F> F getFacade(final Class<F> facadeClass) {
		// With no map yet, every lookup yields null rather than throwing.
		if (getFacades() == null) {
			return null;
		}
		// The cast is unchecked because of erasure, so a value stored under a non-matching key
		// through setFacades only fails with ClassCastException where the caller assigns the
		// result. Lookup matches the exact class only, so a facade registered under its
		// implementation class is not found by its interface, and a missing key returns null.
		return (F) getFacades().get(facadeClass);
	}

	/**
	 * Registers or replaces the facade for facadeClass; the shared type parameter lets the
	 * compiler check that the instance fits the key, which setFacades cannot.
	 */
	public <F> void setFacade(final Class<F> facadeClass, final F facade) {
		// Creates the map lazily so single registrations work without a prior setFacades call.
		if (getFacades() == null) {
			setFacades(new HashMap<Class<?>, Object>());
		}
		// A second call for the same class overwrites the first; a null facade is stored and later
		// read back as null.
		getFacades().put(facadeClass, facade);
	}

	//########################################################################
	//#### Legacy methods
	//########################################################################

	@Deprecated
	public ApplicationProfileFacade getApplicationProfileFacade() {
		// The deprecated accessors share the map; e.g. setCustomerProfileFacade(x) followed by
		// getFacade(CustomerProfileFacade.class) returns x.
		return getFacade(ApplicationProfileFacade.class);
	}

	@Deprecated
	public void setApplicationProfileFacade(final ApplicationProfileFacade facade) {
		setFacade(ApplicationProfileFacade.class, facade);
	}

	@Deprecated
	public ApplicationValidationFacade getApplicationValidationFacade() {
		return getFacade(ApplicationValidationFacade.class);
	}

	@Deprecated
	public void setApplicationValidationFacade(final ApplicationValidationFacade facade) {
		setFacade(ApplicationValidationFacade.class, facade);
	}

	@Deprecated
	public CustomerAssignationFacade getCustomerAssignationFacade() {
		return getFacade(CustomerAssignationFacade.class);
	}

	@Deprecated
	public void setCustomerAssignationFacade(final CustomerAssignationFacade facade) {
		setFacade(CustomerAssignationFacade.class, facade);
	}

	@Deprecated
	public CustomerChallengeFacade getCustomerChallengeFacade() {
		return getFacade(CustomerChallengeFacade.class);
	}

	@Deprecated
	public void setCustomerChallengeFacade(final CustomerChallengeFacade facade) {
		setFacade(CustomerChallengeFacade.class, facade);
	}

	@Deprecated
	public CustomerProfileFacade getCustomerProfileFacade() {
		return getFacade(CustomerProfileFacade.class);
	}

	@Deprecated
	public void setCustomerProfileFacade(final CustomerProfileFacade facade) {
		setFacade(CustomerProfileFacade.class, facade);
	}

	@Deprecated
	public CustomerValidationFacade getCustomerValidationFacade() {
		return getFacade(CustomerValidationFacade.class);
	}

	@Deprecated
	public void setCustomerValidationFacade(final CustomerValidationFacade facade) {
		setFacade(CustomerValidationFacade.class, facade);
	}

	@Deprecated
	public EmployeeChallengeFacade getEmployeeChallengeFacade() {
		return getFacade(EmployeeChallengeFacade.class);
	}

	@Deprecated
	public void setEmployeeChallengeFacade(final EmployeeChallengeFacade facade) {
		setFacade(EmployeeChallengeFacade.class, facade);
	}

	@Deprecated
	public EmployeeProfileFacade getEmployeeProfileFacade() {
		return getFacade(EmployeeProfileFacade.class);
	}

	@Deprecated
	public void setEmployeeProfileFacade(final EmployeeProfileFacade facade) {
		setFacade(EmployeeProfileFacade.class, facade);
	}

	@Deprecated
	public EmployeeValidationFacade getEmployeeValidationFacade() {
		return getFacade(EmployeeValidationFacade.class);
	}

	@Deprecated
	public void setEmployeeValidationFacade(final EmployeeValidationFacade facade) {
		setFacade(EmployeeValidationFacade.class, facade);
	}

	/**
	 * Implements the interface method, and unlike the legacy pairs its setter is not deprecated.
	 */
	@Override
	public SecurityTokenValidationFacade getSecurityTokenValidationFacade() {
		return getFacade(SecurityTokenValidationFacade.class);
	}

	public void setSecurityTokenValidationFacade(final SecurityTokenValidationFacade facade) {
		setFacade(SecurityTokenValidationFacade.class, facade);
	}

	@Deprecated
	public LuxTrustAuthenticationServiceFacade getLuxTrustAuthenticationServiceFacade() {
		return getFacade(LuxTrustAuthenticationServiceFacade.class);
	}

	@Deprecated
	public void setLuxTrustAuthenticationServiceFacade(final LuxTrustAuthenticationServiceFacade facade) {
		setFacade(LuxTrustAuthenticationServiceFacade.class, facade);
	}

	@Deprecated
	public LuxTrustRegistrationServiceFacade getLuxTrustRegistrationServiceFacade() {
		return getFacade(LuxTrustRegistrationServiceFacade.class);
	}

	@Deprecated
	public void setLuxTrustRegistrationServiceFacade(final LuxTrustRegistrationServiceFacade facade) {
		setFacade(LuxTrustRegistrationServiceFacade.class, facade);
	}

	@Override
	public SecurityTokenProfileFacade getSecurityTokenProfileFacade() {
		return getFacade(SecurityTokenProfileFacade.class);
	}

	public void setSecurityTokenProfileFacade(final SecurityTokenProfileFacade facade) {
		setFacade(SecurityTokenProfileFacade.class, facade);
	}

}
