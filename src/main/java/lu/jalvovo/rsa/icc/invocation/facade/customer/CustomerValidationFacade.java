package lu.jalvovo.rsa.icc.invocation.facade.customer;

import java.util.Map;

import lu.jalvovo.rsa.icc.exception.AuthenticationFailedException;
import lu.jalvovo.rsa.icc.exception.PasswordChangeFailledException;
import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenValidationFacade;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeCertificatResponse;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeTanResponse;
import lu.jalvovo.rsa.icc.invocation.shared.validation.ValidationResponse;

/**
 * RemoteCall Facade API
 */
public interface CustomerValidationFacade extends SecurityTokenValidationFacade {

	/**
	 * Change Password with a Security Token
	 * @param securityToken
	 * @param securityTokenId
	 * @param tanResponse
	 */
	public ValidationResponse changePwdWithSecutityToken(String securityToken, String securityTokenId, ChallengeTanResponse tanResponse)
	throws PasswordChangeFailledException, AuthenticationFailedException, SecurityTokenValidationFailedException;

	/**
	 * Change Password with a Security Token
	 * 
	 * @param securityToken user session
	 * @param tanResponse response of the Tan
	 */
	public ValidationResponse changePwdWithSecutityToken(String securityToken, ChallengeTanResponse tanResponse)
	throws PasswordChangeFailledException, AuthenticationFailedException, SecurityTokenValidationFailedException;

	/**
	 * Obtain LTAS version
	 * @return ltas version
	 */
	public int getLtasVersion();
	
	/**
	 * Sign Customer credentials using certificat Challenge
	 * 
	 * @param login user login
	 * @param password user password
	 * @param challengeCertificatResponse challenge response to sign
	 * @return signed (serialised) information
	 * @throws AuthenticationFailedException
	 */
	public String signCredentials(String login, String password,
			ChallengeCertificatResponse challengeCertificatResponse)
			throws AuthenticationFailedException;
	
	/**
	 * Sign Customer credentials using Tan Challenge.
	 * 
	 * @param login user Name
	 * @param password user password
	 * @param tanResponse challenge response to sign
	 * @return signed (serialize) response
	 * @throws AuthenticationFailedException
	 */
	public String signCredentials(String login, String password,
			ChallengeTanResponse tanResponse)
			throws AuthenticationFailedException, PasswordChangeFailledException;

	/**
	 * Validate Customer credentials using certificat Challenge
	 * 
	 * @param login
	 * @param tanResponse challenge response
	 * @return validate a securityToken
	 * @throws AuthenticationFailedException
	 */
	public ValidationResponse validateCredentials(	String login, ChallengeCertificatResponse tanResponse) 
	throws AuthenticationFailedException;

	/**
	 * Validate Customer credentials using Tan Challenge
	 * @param login
	 * @param tanResponse challenge response
	 * @return validate a securityToken
	 * @throws AuthenticationFailedException
	 */
	public ValidationResponse validateCredentials(	String login,ChallengeTanResponse tanResponse)
	throws AuthenticationFailedException, PasswordChangeFailledException;

	/**
	 * Validate a security token
	 * @param securityToken
	 * @see lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenValidationFacade#validateToken(java.lang.String)
	 */
	@Override
	public ValidationResponse validateToken(String securityToken)
			throws SecurityTokenValidationFailedException;

	/**
	 * Validate a security token
	 * @param securityToken
	 * @see lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenValidationFacade#validateToken(java.lang.String,java.util.Map)
	 */
	@Override
	public ValidationResponse validateToken(String securityToken,Map<String, String> parameters)
			throws SecurityTokenValidationFailedException;

	
}
