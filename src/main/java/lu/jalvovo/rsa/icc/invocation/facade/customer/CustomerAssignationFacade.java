package lu.jalvovo.rsa.icc.invocation.facade.customer;

import java.security.cert.X509Certificate;
import java.util.Collection;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.icc.exception.AssignationFailedException;
import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.shared.profile.IBackEnd;
import lu.jalvovo.rsa.icc.invocation.shared.profile.IBackEndThirdData;

/**
 * <p>
 * Defines the use cases involving assignation, authorisation, Vacman
 * assignation, Tan Card assignation, unassignation of certificate, ...
 * 
 * <p>
 * Defines method signature.
 */
public interface CustomerAssignationFacade {

	/**
	 * <p>
	 * Activate a suspended or active certificate
	 * 
	 * @param securityToken user's security token
	 * @param certificateDN certificate DN
	 * @param securityTokenId owner user serial number (ntdadm02 value)
	 * @throws SecurityTokenValidationFailedException exception raised when
	 *             securityToken is not valid
	 * @throws AssignationFailedException exception raised when a problem occurs
	 *             during calling Backend assignation process
	 */
	public void activateCertificate(String securityToken,
			String certificateDN, String securityTokenId)
			throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * <p>
	 * Assign a certificate
	 * 
	 * @param securityToken user's security token
	 * @param pinCode certificate pin code
	 * @param backEndThirdData back end third data
	 * @param certificate certificate
	 * @param securityTokenId owner user security token id (ntdadm02 value)
	 * @param daysBeforeRevocation number of days before revocation
	 * @param authoritiesCodes certificate authorities
	 * @throws SecurityTokenValidationFailedException exception raised when
	 *             securityToken is not valid
	 * @throws AssignationFailedException exception raised when a problem occurs
	 *             during calling Backend assignation process
	 */
	public void assignCertificate(String securityToken, String pinCode,
			IBackEndThirdData backEndThirdData, X509Certificate certificate,
			int securityTokenId, long daysBeforeRevocation,
			String[] authoritiesCodes)
			throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * <p>
	 * Assign a VacmanAnywhere generated OTP to a VacmanAnywhere
	 * 
	 * @param securityToken user's security token
	 * @param securityTokenId owner user security token id (ntdadm02 value)
	 * @param gtokenIdAnywhereOTP VacmanAnywhere serial identifier
	 * @throws SecurityTokenValidationFailedException exception raised when
	 *             securityToken is not valid
	 * @throws AssignationFailedException exception raised when a problem occurs
	 *             during calling Backend assignation process
	 */
	public void assignVacman(String securityToken,
			String securityTokenId, String gtokenIdAnywhereOTP)
			throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * <p>
	 * Verify the given TanCard can be assign the container of this container
	 * index
	 * 
	 * @param securityToken user's session
	 * @param serialNumber tan card serial number
	 * @throws SecurityTokenValidationFailedException exception raised when
	 *             securityToken is not valid
	 * @throws AssignationFailedException
	 */
	public void checkTanSerialNumberAssignation(String securityToken,
			String serialNumber) throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * checkUserNumberAssignation validates the <tt>securityTokenId</tt>
	 * can be reuse as a login
	 * 
	 * @param securityToken Security Token
	 * @param securityTokenId securityTokenId as login
	 * @throws SecurityTokenValidationFailedException exception raised when
	 *             securityToken is not valid
	 * @throws AssignationFailedException exception raised when a problem occurs
	 *             during calling Backend assignation process
	 */
	public void checkUserNumberAssignation(String securityToken,
			String securityTokenId) throws AssignationFailedException,
			SecurityTokenValidationFailedException;

	/**
	 * <p>
	 * Reassign a TanCard to a security token
	 * 
	 * @param securityToken user's security token
	 * @param securityTokenId id of user to assign
	 * @param serialNumber TanCard serial number
	 * @throws SecurityTokenValidationFailedException exception raised when
	 *             securityToken is not valid
	 * @throws AssignationFailedException exception raised when a problem occurs
	 *             during calling Backend assignation process, check if there is
	 *             errorDetails
	 */
	public void reassignTanCard(String securityToken, String securityTokenId,
			String serialNumber) throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * Suspend a certificate
	 * 
	 * @param securityToken
	 *            user session
	 * @param certificateDN
	 *            certificateDN
	 * @param securityTokenId
	 *            owner user serial number (ntdadm02 value)
	 * @throws SecurityTokenValidationFailedException
	 *             exception raised when securityToken is not valid
	 * @throws AssignationFailedException
	 *             exception raised when a problem occurs during calling Backend
	 *             assignation process, check if there is errorDetails
	 */
	public void suspendCertificate(String securityToken,	String certificateDN, String securityTokenId) throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * Unassign Vacman
	 * 
	 * @param securityToken user session
	 * @param securityTokenId owner user serial number
	 * @param gtokenIdAnywhereOTP
	 *            VacmanAnywhere serial identifier
	 * @throws SecurityTokenValidationFailedException
	 *             exception raised when securityToken is not valid
	 * @throws AssignationFailedException
	 *             exception raised when a problem occurs during calling Backend
	 *             assignation process, check if there is errorDetails
	 */
	public void unassignVacman(String securityToken, String securityTokenId,
			String gtokenIdAnywhereOTP)
			throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * Assign Tan Card to securityTokenId
	 * @param securityToken
	 *            user session
	 * @param securityTokenId
	 *            user serial number
	 * @param serialNumber
	 *            TanCard serial number
	 * @throws SecurityTokenValidationFailedException
	 *             exception raised when securityToken is not valid
	 * @throws AssignationFailedException
	 *             exception raised when a problem occurs during calling Backend
	 *             assignation process, check if there is errorDetails
	 */
	public void userAssignation(String securityToken, String securityTokenId,
			String serialNumber) throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * Authorize Application to securityTokenId
	 * @param securityToken
	 *            user session
	 * @param securityTokenId
	 *            user serial number identifier
	 * @param pinCode
	 *            user pin code
	 * @param applicationType
	 *            Application to authorisation
	 * @param backEndNames
	 *            BackEnd
	 * @throws SecurityTokenValidationFailedException
	 *             exception raised when securityToken is not valid
	 * @throws AssignationFailedException
	 *             exception raised when a problem occurs during calling Backend
	 *             assignation process, check if there is errorDetails
	 */
	public void userAuthorize(String securityToken, String securityTokenId,
			String pinCode, ApplicationType applicationType,
			Collection<IBackEnd> backEndNames)
			throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * Authorize Application to securityTokenId
	 * @param securityToken
	 *            user session
	 * @param securityTokenId
	 *            user serial number identifier
	 * @param pinCode
	 *            user pin code
	 * @param backEndApplicationModule
	 *            module de back end
	 * @param backEndNames
	 *            BackEnd
	 * @throws SecurityTokenValidationFailedException
	 *             exception raised when securityToken is not valid
	 * @throws AssignationFailedException
	 *             exception raised when a problem occurs during calling Backend
	 *             assignation process, check if there is errorDetails
	 */
	@Deprecated
	public void userAuthorize(String securityToken, String securityTokenId,
			String pinCode, String backEndApplicationModule, Collection<IBackEnd> backEndNames)
			throws SecurityTokenValidationFailedException,
			AssignationFailedException;
	
	/**
	 * Block user
	 * 
	 * @param securityToken user session
	 * @param securityTokenId user serial number
	 * @throws SecurityTokenValidationFailedException
	 *             exception raised when securityToken is not valid
	 * @throws AssignationFailedException
	 *             exception raised when a problem occurs during calling Backend
	 *             assignation process, check if there is errorDetails
	 */
	public void userBlock(String securityToken, String securityTokenId)
			throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * <p>
	 * Reasign a user card between two securityTokenId
	 * 
	 * @param securityToken
	 *            user session
	 * @param givingSecurityTokenId
	 *            user serial number identifier the card is taken from
	 * @param receiverSecurityTokenId
	 *            security token id the card is given to
	 * @param serialNumber
	 *            serial number
	 * @throws SecurityTokenValidationFailedException
	 *             exception raised when securityToken is not valid
	 * @throws AssignationFailedException
	 *             exception raised when a problem occurs during calling Backend
	 *             userReassign process, check if there is errorDetails
	 */
	public void userReassign(String securityToken,
			String givingSecurityTokenId, String receiverSecurityTokenId,
			String serialNumber) throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * Un-authorize a user for a specific backend application
	 * @param securityToken user session
	 * @param login user login
	 * @param applicationType application Type
	 * @throws SecurityTokenValidationFailedException
	 *             exception raised when securityToken is not valid
	 * @throws AssignationFailedException
	 *             exception raised when a problem occurs during calling Backend
	 *             assignation process, check if there is errorDetails
	 */
	public void userUnAuthorize(String securityToken, String login, ApplicationType applicationType)
			throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * Un-authorize a user for a specific backend application
	 * @param securityToken user session
	 * @param login user login
	 * @param backEndApplicationModule application de back end
	 * @throws SecurityTokenValidationFailedException
	 *             exception raised when securityToken is not valid
	 * @throws AssignationFailedException
	 *             exception raised when a problem occurs during calling Backend
	 *             assignation process, check if there is errorDetails
	 */
	@Deprecated
	public void userUnAuthorize(String securityToken, String login, String backEndApplicationModule)
			throws SecurityTokenValidationFailedException,
			AssignationFailedException;

	/**
	 * Unblock a user
	 * @param securityToken user session
	 * @param securityTokenId user serial number
	 * @throws SecurityTokenValidationFailedException
	 *             exception raised when securityToken is not valid
	 * @throws AssignationFailedException
	 *             exception raised when a problem occurs during calling Backend
	 *             assignation process, check if there is errorDetails
	 */
	public void userUnblock(String securityToken, String securityTokenId)
			throws SecurityTokenValidationFailedException,
			AssignationFailedException;

}
