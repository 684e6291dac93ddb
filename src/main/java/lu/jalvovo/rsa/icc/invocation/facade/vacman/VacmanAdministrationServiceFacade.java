package lu.jalvovo.rsa.icc.invocation.facade.vacman;

import java.util.List;

import lu.jalvovo.rsa.gwt.icc.share.VacmanStatus;
import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.exception.VacmanException;

/**
 * Every operation that acts on one subscriber takes a security token and a NIP; the parameter docs
 * say the NIP is resolved from the I-Context carried by that token. The two time readers take no
 * token and no subscriber. getAllVacmanApplications takes a token but declares no checked
 * exception, so its failures can only surface as unchecked exceptions. setStatus is the only
 * subscriber operation without an application ID. synchronizeDevice needs two consecutive OTPs and
 * returns a String, while the other changes return nothing.
 */
public interface VacmanAdministrationServiceFacade {

	/**
	 * Changes the vacman static password.
	 * 
	 * @param securityToken
	 *            Current validated I-Context by the security token can be
	 *            validate with the
	 *            {@link SecurityTokenValidationFacade#validateSecurityToken(String, String, String)}.
	 *            <br>
	 *            The NIP will be resolved using this I-Context.
	 * @param nip
	 *            the NIP of the subscriber
	 * @param oldPassword
	 *            old static password for the subscriber
	 * @param newPassword
	 *            new static password for the subscriber
	 * @param applicationId
	 *            is a Stringfor the ID of the application to be used for this
	 *            service
	 * @throws VacmanException
	 *             If user is not found
	 * @throws SecurityTokenValidationFailedException
	 *             if the SUT is not correct
	 */
	void changeStaticPassword(String securityToken, String nip, String oldPassword,
			String newPassword, String applicationId) throws VacmanException,
			SecurityTokenValidationFailedException;

	/**
	 * This service generates an unlock code to be able to unlock a subscriber codeapp
	 * 
	 * @param securityToken
	 *            Current validated I-Context by the security token can be
	 *            validate with the
	 *            {@link SecurityTokenValidationFacade#validateSecurityToken(String, String, String)}
	 *            . <br>
	 *            The NIP will be resolved using this I-Context.
	 * @param nip
	 *            the NIP of the subscriber
	 * @param applicationId
	 *            is a Stringfor the ID of the application to be used for this
	 *            service
	 * @return the unlock code
	 * @throws VacmanException
	 *             If user is not found
	 * @throws SecurityTokenValidationFailedException
	 *             if the SUT is not correct
	 */
	String genUnlockCode(String securityToken, String nip, String applicationId)
			throws VacmanException, SecurityTokenValidationFailedException;

	/**
	 * This service returns all vacman applications, every application is given
	 * by its unique ID.
	 * 
	 * @param securityToken
	 *            Current validated I-Context by the security token can be
	 *            validate with the
	 *            {@link SecurityTokenValidationFacade#validateSecurityToken(String, String, String)}
	 *            . <br>
	 *            The NIP will be resolved using this I-Context.
	 * @return the list of application Ids
	 */
	List<String> getAllVacmanApplications(String securityToken);

	/**
	 * Reads the timestamp from the Vacman server
	 * 
	 * @return timestamp as property message
	 * @throws VacmanException
	 */
	String getTimeProperty() throws VacmanException;

	/**
	 * Reads the timestamp from the Vacman server
	 * 
	 * @return timestamp as xml message
	 * @throws VacmanException
	 */
	String getTimeXml() throws VacmanException;

	/**
	 * This web service is used to load a seed into the Vacman system and assign
	 * it to a user.
	 * 
	 * @param securityToken
	 *            Current validated I-Context by the security token can be
	 *            validate with the
	 *            {@link SecurityTokenValidationFacade#validateSecurityToken(String, String, String)}
	 *            . <br>
	 *            The NIP will be resolved using this I-Context.
	 * @param nip
	 *            the NIP of the subscriber
	 * @param dpx
	 *            the seed to load in Vacman
	 * @param applicationId
	 *            is a Stringfor the ID of the application to be used for this
	 *            service
	 * @throws VacmanException
	 *             If user is not found
	 * @throws SecurityTokenValidationFailedException
	 *             if the SUT is not correct
	 */
	void loadDpx(String securityToken, String nip, String dpx, String applicationId)
			throws VacmanException, SecurityTokenValidationFailedException;

	/**
	 * This web service is used to update the status of a token for a given user.
	 * This allows to enable a Token.
	 * 
	 * @param securityToken
	 *            Current validated I-Context by the security token can be
	 *            validate with the
	 *            {@link SecurityTokenValidationFacade#validateSecurityToken(String, String, String)}
	 *            . <br>
	 *            The NIP will be resolved using this I-Context.
	 * @param nip
	 *            the NIP of the subscriber
	 * @param status
	 *            the status to set
	 * @throws VacmanException
	 *             If user is not found
	 * @throws SecurityTokenValidationFailedException
	 *             if the SUT is not correct
	 */
	void setStatus(String securityToken, String nip, VacmanStatus status) throws VacmanException,
			SecurityTokenValidationFailedException;

	/**
	 * This service allows to synchronize a user's VACMAN token.
	 * 
	 * @param securityToken
	 *            Current validated I-Context by the security token can be
	 *            validate with the
	 *            {@link SecurityTokenValidationFacade#validateSecurityToken(String, String, String)}
	 *            . <br>
	 *            The NIP will be resolved using this I-Context.
	 * @param nip
	 *            the NIP of the subscriber
	 * @param otp1
	 *            the first OTP used for synchronization
	 * @param otp2
	 *            the second OTP retrieved with the Vacman code app to synchronize
	 *            his static code
	 * @param applicationId
	 *            is a Stringfor the ID of the application to be used for this
	 *            service
	 * @throws VacmanException
	 *             If user not found
	 * @throws SecurityTokenValidationFailedException
	 */
	String synchronizeDevice(String securityToken, String nip, String otp1, String otp2,
			String applicationId) throws VacmanException, SecurityTokenValidationFailedException;

}
