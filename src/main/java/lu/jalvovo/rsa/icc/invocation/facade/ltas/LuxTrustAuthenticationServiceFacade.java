/*
 * Declares authentication-service operations for an application token and a logon: fetching
 * certificates and their info map, managing assigned ids, validating an OTP, and reading,
 * disabling or declaring the SSN. All methods throw LtasException on failure.
 */
package lu.jalvovo.rsa.icc.invocation.facade.ltas;

import java.security.cert.X509Certificate;
import java.util.Map;

import lu.jalvovo.rsa.icc.exception.LtasException;

public interface LuxTrustAuthenticationServiceFacade {

	public X509Certificate getCertificat(String appIdToken, String logon) throws LtasException;

	/**
	 * Argument order here is logon then appIdToken, the reverse of the other methods.
	 */
	public String[] getIds(String logon, String appIdToken) throws LtasException;

	public Map<String, String> getCertificatInfos(String appIdToken, String logon) throws LtasException;

	public void assignId(final String appIdToken, final String logon, final String newId) throws LtasException;

	public void unassignId(String appIdToken, String logon, String idToBeRemoved) throws LtasException;

	public boolean validateOtp(String appIdToken, String logon, String otp) throws LtasException;

	public String getSSN(String appIdToken, String logon) throws LtasException;

	public void disableSSN(String appIdToken, String logon) throws LtasException;

	public void declareSSN(String appIdToken, String logon) throws LtasException;

	/**
	 * Overload of getCertificat with an extra refId argument.
	 */
	public X509Certificate getCertificat(String appIdToken, String logon,
			String refId) throws LtasException;


}
