/*
 * Extends the generic token-validation contract with employee credential operations: signing
 * credentials, optionally through LDAP mapping or as a check only, signing additional credentials,
 * and validating a challenge response into a ValidationResponse. The two validateToken overloads
 * are redeclared with the parent's signatures, which adds no new obligation for implementers.
 */
package lu.jalvovo.rsa.icc.invocation.facade.employee;

import java.util.Map;

import lu.jalvovo.rsa.icc.exception.AuthenticationFailedException;
import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenValidationFacade;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeEmployeeResponse;
import lu.jalvovo.rsa.icc.invocation.shared.validation.ValidationResponse;

public interface EmployeeValidationFacade extends SecurityTokenValidationFacade {

	public String signAdditionnalCredentials(String logon, String mobileMacAddress,
			String[] additionalCredentials) throws SecurityTokenValidationFailedException;
	
	public String signCredentialsWithLdapMapping(String appIdToken,
			String login, boolean checkOnly, ChallengeEmployeeResponse credentials)
			throws AuthenticationFailedException;

	
	/**
	 * Redeclaration of the inherited overload; the parent names the map parameter desiredFields
	 * rather than attributes.
	 */
	@Override
    public ValidationResponse validateToken(String token, Map<String,String> attributes) throws SecurityTokenValidationFailedException;	

	@Override
    public ValidationResponse validateToken(String token) throws SecurityTokenValidationFailedException;

	public String signCredentials(String appIdToken, String logon,
			boolean checkOnly, ChallengeEmployeeResponse credentials)
			throws AuthenticationFailedException;

	public ValidationResponse validateCredentials(String appIdToken,
			boolean checkOnly, ChallengeEmployeeResponse credentials)
			throws AuthenticationFailedException;
}
