package lu.jalvovo.rsa.icc.invocation.facade.customer;

import java.util.List;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.gwt.icc.share.BackEndType;
import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenProfileFacade;
import lu.jalvovo.rsa.icc.invocation.shared.profile.ICertificat;
import lu.jalvovo.rsa.icc.invocation.shared.profile.ITanCard;
import lu.jalvovo.rsa.icc.invocation.shared.profile.IUserProfile;
import lu.jalvovo.rsa.icc.invocation.shared.profile.IVacman;

/**
 * RemoteCall Facade API to Get Datas
 */
public interface CustomerProfileFacade extends SecurityTokenProfileFacade {

	/**
	 *<p>Obtain a list of associated certificates.
	 *
	 * @param securityToken user session
	 * @param securityTokenId user (Security Token) id (00000123)
	 * @param onlyActives (true: only actives)
	 * @return array of ICertificat, never null
	 * @throws SecurityTokenValidationFailedException
	 *             exception raised when securityToken is not valid
	 */
	public ICertificat[] getAssociatedCertificats(String securityToken,String securityTokenId, boolean onlyActives) throws SecurityTokenValidationFailedException;

	/**
	 * <p>
	 * Obtain a list of associated Vacman (OTP generator)
	 * 
	 * @param securityToken user's session id
	 * @param securityTokenId user's securityTokenId
	 * @return array of IVacman, never null
	 * @throws SecurityTokenValidationFailedException exception raised when
	 *             securityToken is not valid
	 */
	public IVacman[] getAssociatedVacmans(String securityToken,	String securityTokenId) throws SecurityTokenValidationFailedException;

	/**
	 * The instance of IUserProfile object (where getUserId == null)
	 * @param securityToken : user's session id
	 */
	public IUserProfile getIsiUserProfile(String securityToken) throws SecurityTokenValidationFailedException;

	/**
	 * @param securityToken       Security Token session id
	 * @param securityTokenId : user's securityTokenId
	 */
	public IUserProfile getIsiUserProfile(String securityToken,String securityTokenId) throws SecurityTokenValidationFailedException;

	/**
	 *The number of success login done by user.
	 */
	public int getLoginSuccessCounter(String securityTokenId);
	
	/**
	 * Obtain the user and password of the given back end
	 * 
	 * @param securityToken
	 * @param securityTokenId
	 * @param backEndType
	 * @return user and password
	 */
	public String[] getUserAndPassword(String securityToken, String securityTokenId,BackEndType backEndType) throws SecurityTokenValidationFailedException ;
	
	/**
	 * Obtain the tan card active.
	 * 
	 * @param securityTokenId user id (00000123) number of the user's TAN Card
	 * @return Tan Card or null
	 */
	public ITanCard getTanCardActive(String securityTokenId);

	/**
	 * Informations about {@link IUserProfile} with expired Operational certificates
	 * @param securityToken
	 *            user session
	 * @return List of informations about users with expired operational certificates
	 * @throws SecurityTokenValidationFailedException 
	 */
	public List<String[]> getUserWithExpiredOperationalCertificates(String securityToken) throws SecurityTokenValidationFailedException;
	
	/**
	 * if user has contract for provided application type
	 * @param securityToken The token to use for validation
	 * @param securityTokenId 
	 * @param applicationType
	 * @return true if the user has a contract for applicationType, false otherwise
	 * @throws SecurityTokenValidationFailedException
	 */
	public boolean hasApplicationContract(String securityToken,
			String securityTokenId, ApplicationType applicationType)
			throws SecurityTokenValidationFailedException;
}
