package lu.jalvovo.rsa.icc.invocation.facade.application;

import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.icc.exception.AuthenticationFailedException;
import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenValidationFacade;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeApplicationResponse;
import lu.jalvovo.rsa.icc.invocation.shared.validation.ValidationResponse;

/**
 * RemoteCall Facade API
 */
public interface ApplicationValidationFacade extends SecurityTokenValidationFacade {

	/**
	 * Sign Application credentials using application Challenge response
	 * @param login user login
	 * @param applicationType Application of validation
	 * @param challengeApplicationResponse Challenge response of validation
	 * @return signed (serialised) information
	 * @throws AuthenticationFailedException
	 */
	String signCredentials(String login, ApplicationType applicationType, ChallengeApplicationResponse challengeApplicationResponse)
			throws AuthenticationFailedException;
	/**
	 * Sign Application credentials using application Challenge response
	 * @param login user login
	 * @param backEndApplicationModule Application of validation
	 * @param challengeApplicationResponse Challenge response of validation
	 * @return signed (serialised) information
	 * @throws AuthenticationFailedException
	 */
	@Deprecated
	String signCredentials(String login, String backEndApplicationModule,
			ChallengeApplicationResponse challengeApplicationResponse)
			throws AuthenticationFailedException;

	/**
	 * Validate Application credentials using application Challenge response
	 * @param applicationType Application of validation
	 * @param challengeApplicationResponse Challenge response of validation
	 * @return validate a securityToken
	 * @throws AuthenticationFailedException
	 */
	ValidationResponse validateCredentials(ApplicationType applicationType,
			ChallengeApplicationResponse challengeApplicationResponse)
			throws AuthenticationFailedException;

	/**
	 * Validate a security token
	 * @param securityToken the security Token
	 * @see lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenValidationFacade#validateToken(java.lang.String)
	 */
	@Override
	public ValidationResponse validateToken(String securityToken) throws SecurityTokenValidationFailedException;

	/**
	 * Validate a security token
	 * @param securityToken the security Token
	 * @param token informations
	 * @see lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenValidationFacade#validateToken(java.lang.String , java.util.Map)
	 */
	@Override
	public ValidationResponse validateToken(String securityToken, Map<String, String> token)
			throws SecurityTokenValidationFailedException;
}
