package lu.jalvovo.rsa.icc.invocation.facade.customer;

import java.util.Date;

import lu.jalvovo.rsa.icc.exception.AssignationFailedException;
import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeCertificatResponse;
import lu.jalvovo.rsa.icc.invocation.shared.profile.IBackEndThirdData;
import lu.jalvovo.rsa.icc.invocation.shared.profile.ICertificat;

/**
 * RemoteCall Facade API
 */
public interface CustomerOnlineFacade {

	/**
	 * <p>
	 * Activate a Certificate
	 * 
	 * @param securityToken securityToken
	 * @param certificateDN certificateDN
	 * @param operatorAuthorizationCode operatorAuthorizationCode
	 * @throws SecurityTokenValidationFailedException exception raised when
	 *             securityToken is not valid
	 * @throws AssignationFailedException exception raised when a problem occurs
	 *             during calling Backend assignation process
	 */
	public void activateCertificate(String securityToken, String certificateDN,	String operatorAuthorizationCode) throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * <p>
	 * Assign a certificate
	 * @param securityToken securityToken
	 * @param backEndThirdData backEndThirdData
	 * @param certificatResponse certificatResponse
	 * @param daysBeforeRevocation daysBeforeRevocation
	 * @param authoritiesCodes authoritiesCodes
	 * @return Certificate
	 * @throws SecurityTokenValidationFailedException
	 *             exception raised when securityToken is not valid
	 * @throws AssignationFailedException
	 *             exception raised when a problem occurs during calling Backend
	 *             assignation process
	 */
	public ICertificat assignCertificate(String securityToken,
			IBackEndThirdData backEndThirdData,
			ChallengeCertificatResponse certificatResponse,
			long daysBeforeRevocation, String[] authoritiesCodes)
			throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * Suspend a certificate
	 * @param securityToken securityToken
	 * @param certificateDN certificateDN
	 * @param operatorAuthorizationCode operatorAuthorizationCode
	 * @throws SecurityTokenValidationFailedException exception raised when
	 *             securityToken is not valid
	 * @throws AssignationFailedException exception raised when a problem occurs
	 *             during calling Backend assignation process, check if there is
	 *             errorDetails
	 */
	public void suspendCertificate(String securityToken,
			String certificateDN, String operatorAuthorizationCode)
			throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * <p>
	 * Unassign a certificate
	 * @param securityToken securityToken
	 * @param certificateDN certificateDN
	 * @param operatorAuthorizationCode operatorAuthorizationCode
	 * @param motif motif
	 * @throws SecurityTokenValidationFailedException exception raised when
	 *             securityToken is not valid
	 * @throws AssignationFailedException exception raised when a problem occurs
	 *             during calling Backend assignation process, check if there is
	 *             errorDetails
	 */
	public void unassignCertificate(String securityToken,
			String certificateDN, String operatorAuthorizationCode, String motif)
			throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * <p>
	 * Update the expiration date of the TAN card
	 * @param securityToken securityToken
	 * @param label label
	 * @param newExpirationDate newExpirationDate
	 * @throws SecurityTokenValidationFailedException exception raised when
	 *             securityToken is not valid
	 * @throws AssignationFailedException
	 *             exception raised when a problem occurs during calling Backend
	 *             assignation process, check if there is errorDetails
	 */
	public void updateTanCardValidity(String securityToken,
			String label,Date newExpirationDate) throws SecurityTokenValidationFailedException,
			AssignationFailedException;

}
