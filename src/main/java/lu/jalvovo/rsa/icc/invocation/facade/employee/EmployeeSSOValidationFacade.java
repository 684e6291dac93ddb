/*
 * Declares one signing operation that takes an application token, logon, credentials, challenge
 * and mobile MAC address, returns a string, and fails on authentication or token-validation
 * errors.
 */
package lu.jalvovo.rsa.icc.invocation.facade.employee;

import lu.jalvovo.rsa.icc.exception.AuthenticationFailedException;
import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;

public interface EmployeeSSOValidationFacade{

	public String signSSOCredentials(String appIdToken, String logon,
			String credentials, String challenge, String mobileMacAddress)
			throws AuthenticationFailedException,
			SecurityTokenValidationFailedException;
}
