/*
 * Registers a security token and its user profile. The token is validated through the invocation
 * helper's validation facade and the principal is loaded through a profile facade, with IccCache
 * used to skip repeated remote calls. registerUserProfile first runs registerSecurityToken, then
 * looks up the profile under the token carried by the validation response, so a response with a
 * different token redirects the lookup. Subclasses decide where the current token and profile are
 * kept, through the store methods, and expose them through the getters.
 */
package lu.jalvovo.rsa.icc.security.securitymanager;

import java.security.Principal;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.gwt.icc.share.helper.CustomerUserHelper;
import lu.jalvovo.rsa.gwt.icc.share.helper.EmployeeUserHelper;
import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.facade.application.ApplicationProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.customer.CustomerProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.employee.EmployeeProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenProfileFacade;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenType;
import lu.jalvovo.rsa.icc.invocation.helper.IccInvocationHelper;
import lu.jalvovo.rsa.icc.invocation.shared.employeeprofile.RTPUserProfile;
import lu.jalvovo.rsa.icc.invocation.shared.profile.IUserProfile;
import lu.jalvovo.rsa.icc.invocation.shared.validation.ValidationResponse;
import lu.jalvovo.rsa.icc.invocation.utils.SecurityTokenHelper;
import lu.jalvovo.rsa.icc.utils.logging.IccLoggerHelper;

public abstract class IccSecurityHelper {
	protected IccSecurityHelper() {
	}

	/**
	 * Resolves the profile facade for the token and asks it for the users the token may act for;
	 * with the fallback facade this is an empty set.
	 */
	public Set<String> getAuthorizedUserIds(String securityToken, IccInvocationHelper helper, Map<String, String> securityTokenTypes, Map<String, String> identifyFields) throws SecurityTokenValidationFailedException {
		SecurityTokenProfileFacade facade = getSecurityTokenProfileFacade(securityToken, helper, securityTokenTypes);
		return facade.getAuthorizedUsers(securityToken, identifyFields);
	}

	public Principal registerUserProfile(String securityToken, IccInvocationHelper helper) throws SecurityTokenValidationFailedException {
		return registerUserProfile(securityToken, helper, null);
	}

	public Principal registerUserProfile(String securityToken, IccInvocationHelper helper, Map<String, String> securityTokenTypes) throws SecurityTokenValidationFailedException {
		ValidationResponse validationResponse = registerSecurityToken(securityToken, helper, securityTokenTypes);

		Principal up = IccCache.getInstance().getUserProfile(validationResponse.getSecurityToken());
		if (up == null) {
			SecurityTokenProfileFacade facade = getSecurityTokenProfileFacade(validationResponse.getSecurityToken(), helper, securityTokenTypes);
			up = facade.getPrincipalProfile(validationResponse.getSecurityToken(), securityTokenTypes);
			IccCache.getInstance().setUserProfile(validationResponse.getSecurityToken(), up);
		}
		// The principal is stored even when it came from the cache, so each call refreshes the
		// subclass's current profile.
		storeUserProfile(up);

		return up;
	}

	/**
	 * Prefers the facade supplied by the helper. Otherwise it decodes the token to get the caller
	 * and the requesting application, which are used only in the log lines. It then picks a facade
	 * by the type flags in the order EMPLOYEE, CUSTOMER, APPLICATION, so {EMPLOYEE=true,
	 * CUSTOMER=true} yields the employee facade. Next it tries the form of the caller id, and last
	 * an inline facade that grants no users and returns a null principal.
	 */
	protected SecurityTokenProfileFacade getSecurityTokenProfileFacade(String securityToken, IccInvocationHelper helper, Map<String, String> securityTokenTypes) throws SecurityTokenValidationFailedException {
		SecurityTokenProfileFacade facade = helper.getSecurityTokenProfileFacade();
		if (facade != null) {
			return facade;
		}
		String decodedSecurityToken = SecurityTokenHelper.getInstance().decode(securityToken);
		String caller = SecurityTokenHelper.getInstance().getUserId(decodedSecurityToken, false);
		String requesterProjectId = SecurityTokenHelper.getInstance().getApplication(decodedSecurityToken, false);

		log(requesterProjectId + '<' + caller + "> could not call this deprecated implementation" + " : SecurityTokenProfileFacade = ApplicationProfileFacade, CustomerProfileFacade or EmployeeProfileFacade :" + " new backward compatibility");
		// Boolean.valueOf is true only for a case-insensitive "true", so a missing key or any
		// other value falls through to the next check.
		if (securityTokenTypes != null) {
			if (Boolean.valueOf(securityTokenTypes.get(SecurityTokenType.EMPLOYEE.name()))) {
				return helper.getFacade(EmployeeProfileFacade.class);
			}
			if (Boolean.valueOf(securityTokenTypes.get(SecurityTokenType.CUSTOMER.name()))) {
				return helper.getFacade(CustomerProfileFacade.class);
			}
			if (Boolean.valueOf(securityTokenTypes.get(SecurityTokenType.APPLICATION.name()))) {
				return helper.getFacade(ApplicationProfileFacade.class);
			}
		}
		log(requesterProjectId + '<' + caller + "> should not call this deprecated implementation" + " : SecurityTokenProfileFacade = ApplicationProfileFacade, CustomerProfileFacade or EmployeeProfileFacade :" + " old backward compatibility may be on error since refogID update");
		if (EmployeeUserHelper.getInstance().isHabUser(caller) || EmployeeUserHelper.getInstance().isRefogId(caller)) {
			return helper.getFacade(EmployeeProfileFacade.class);
		}
		if (CustomerUserHelper.getInstance().isCustomerUser(caller)) {
			return helper.getFacade(CustomerProfileFacade.class);
		}
		if (ApplicationType.isSupported(caller)) {
			return helper.getFacade(ApplicationProfileFacade.class);
		}
		return new SecurityTokenProfileFacade() {

			@Override
			public Set<String> getAuthorizedUsers(String securityToken, Map<String, String> secutiryTokenTypes) throws SecurityTokenValidationFailedException {
				return Collections.emptySet();
			}

			@Override
			public Principal getPrincipalProfile(String securityToken, Map<String, String> secutiryTokenTypes) throws SecurityTokenValidationFailedException {
				return null;
			}
		};
	}

	public ValidationResponse registerSecurityToken(String securityToken, IccInvocationHelper helper) throws SecurityTokenValidationFailedException {
		return registerSecurityToken(securityToken, helper, null);
	}

	/**
	 * Serves a cached response when IccCache allows it, otherwise validates remotely and caches
	 * the result. The token stored for the current user is the one in the response when present,
	 * else the token passed in.
	 */
	public ValidationResponse registerSecurityToken(String securityToken, IccInvocationHelper helper, Map<String, String> securityTokenTypes) throws SecurityTokenValidationFailedException {
		ValidationResponse validationResponse = IccCache.getInstance().getValidationResponse(securityToken, securityTokenTypes);

		if (validationResponse == null) {
			validationResponse = helper.getSecurityTokenValidationFacade().validateToken(securityToken, securityTokenTypes);
			IccCache.getInstance().setValidationResponse(securityToken, securityTokenTypes, validationResponse);
		}

		if (validationResponse.getSecurityToken() != null) {
			storeSecurityToken(validationResponse.getSecurityToken());
		} else {
			storeSecurityToken(securityToken);
		}

		return validationResponse;
	}

	/**
	 * Storage hooks: each subclass decides whether the current token and profile are shared across
	 * threads or kept per thread.
	 */
	public abstract void unregister();

	public abstract Principal getCurrentUserProfile();

	public abstract String getCurrentSecurityToken();

	protected abstract void storeUserProfile(Principal UserProfile);

	protected abstract void storeSecurityToken(String securityToken);

	/**
	 * Casts the current principal; null passes through, while a principal of another type raises
	 * ClassCastException.
	 */
	public RTPUserProfile getCurrentRTPUserProfile() {
		return (RTPUserProfile) getCurrentUserProfile();
	}

	/**
	 * Same cast for the IUserProfile view of the current principal.
	 */
	public IUserProfile getCurrentIsiUserProfile() {
		return (IUserProfile) getCurrentUserProfile();
	}

	/**
	 * Informational messages, such as the facade-selection notes, are logged at INFO; the
	 * two-argument form logs at SEVERE with the throwable.
	 */
	protected void log(String msg) {
		IccLoggerHelper.getInstance().getLogger(getClass()).log(Level.INFO, msg);
	}

	protected void log(String msg, Throwable t) {
		IccLoggerHelper.getInstance().getLogger(getClass()).log(Level.SEVERE, msg, t);
	}
}
