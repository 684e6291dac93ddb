package lu.jalvovo.rsa.icc.invocation.facade.application;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.gwt.icc.share.BackEndType;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenProfileFacade;

/**
 * Remote call facade used to get application profile datas
 */
public interface ApplicationProfileFacade extends SecurityTokenProfileFacade {

	/**
	 * return BackEnd credential needed for givent Application Type
	 * 
	 * @param applicationType
	 *            application type
	 * @return backend types
	 */
	public BackEndType[] getBackEndCredentialNeeded(ApplicationType applicationType);
}
