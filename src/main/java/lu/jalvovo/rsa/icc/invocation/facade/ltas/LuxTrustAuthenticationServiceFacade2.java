/*
 * Declares OTP validation for an application token; it takes a DeviceType argument, returns an
 * X509 certificate and fails with LtasException2.
 */
package lu.jalvovo.rsa.icc.invocation.facade.ltas;

import java.security.cert.X509Certificate;

import lu.jalvovo.rsa.gwt.icc.share.DeviceType;
import lu.jalvovo.rsa.icc.exception.LtasException2;

public interface LuxTrustAuthenticationServiceFacade2 {

	public X509Certificate validateOTP(String appIdToken, String otp, DeviceType changePinOnDevice)throws LtasException2;


}
