/*
 * Declares registration-service operations on certificate commands, keyed by logon, user id or
 * application token. Callers can query whether a rekey applies, read a command's status or order,
 * build client and tutor signature texts, auto-assign a card, create or rekey a certificate,
 * cancel a command, and send codes. Every method can fail with either LrsFailedException or
 * SecurityTokenValidationFailedException.
 */
package lu.jalvovo.rsa.icc.invocation.facade.lrs;

import lu.jalvovo.rsa.icc.exception.LrsFailedException;
import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.shared.lrs.LrsCommand;
import lu.jalvovo.rsa.icc.invocation.shared.lrs.LrsCommandStatus;
import lu.jalvovo.rsa.icc.invocation.shared.lrs.LrsOrder;
import lu.jalvovo.rsa.icc.invocation.shared.lrs.LrsPreCommand;
import lu.jalvovo.rsa.icc.invocation.shared.lrs.LrsRao;
import lu.jalvovo.rsa.icc.invocation.shared.profile.IBackEndThirdData;

public interface LuxTrustRegistrationServiceFacade {

    /**
     * Parameter order varies across these methods: some take logon first and others take
     * appIdToken first, so each signature must be checked before a call is written.
     */
    public boolean isReKey(String logon, String uid) throws LrsFailedException, SecurityTokenValidationFailedException;
	
	public LrsCommandStatus getCommandStatus(String logon, String appId)
			throws LrsFailedException, SecurityTokenValidationFailedException;
	
	public LrsRao cancelCommand(String appIdToken, String id) throws LrsFailedException, SecurityTokenValidationFailedException;

	public LrsOrder getCommandOrder(String logon, String uid)
			throws LrsFailedException, SecurityTokenValidationFailedException;
	
	public String makeClientSignatureText(String logon, IBackEndThirdData backEndData, LrsPreCommand command, 
            String commandCodes) throws LrsFailedException, SecurityTokenValidationFailedException;

	public String makeTutorSignatureText(String logon, IBackEndThirdData data,
			LrsPreCommand command, String commandCodes) throws LrsFailedException, SecurityTokenValidationFailedException;	
	
	/**
	 * Returns nothing, so any failure is reported only through the declared exceptions.
	 */
	public void autoAffect(String logon, String appIdToken,
			IBackEndThirdData data, String identifierCardNumber)
			throws LrsFailedException,
			SecurityTokenValidationFailedException;	

	public LrsRao createCertificate(String appIdToken,
			IBackEndThirdData data, LrsCommand command) throws LrsFailedException, SecurityTokenValidationFailedException;
    
	/**
	 * Takes the same inputs as createCertificate, plus a keyId string.
	 */
	public LrsRao rekeyCertificate(String appIdToken, IBackEndThirdData data, LrsCommand lrsCommand, String keyId) throws LrsFailedException, SecurityTokenValidationFailedException;
	
	public void sendCodesCommand(String logon, String uid) throws LrsFailedException, SecurityTokenValidationFailedException;
    
}
