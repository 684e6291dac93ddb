/*
 * Carries a failure tagged with one LtasErrorCodeType. The message is the constant's name, then
 * '>', then the given text, for example "OTP_INVALID>text".
 */
package lu.jalvovo.rsa.icc.exception;

public class LtasException2 extends Exception
{
	private static final long serialVersionUID = -7715328447068192359L;

	/**
     * Specifies the type of the LTAS error code.
     */
    public enum LtasErrorCodeType
    {

        SSN_CANNOT_BE_NULL, OTP_CANNOT_BE_NULL, INVALID_LENGTH_SSN, INVALID_FORMAT_SSN, INVALID_FORMAT_SMS_OTP, INVALID_FORMAT_VASCO_OTP, INVALID_FORMAT_TOTP_OTP, UNKNOWN_SSN, UNKNOWN_AUTH_TYPE, OTP_INVALID, NO_CERTIFICATE_FOUND, UNDEFINED_ERROR, INVALID_DEVICE_TYPE, GET_CERTIFICATE_FAILED;

        public String value()
        {
            // Returns the declared constant name, which is the exact text fromValue accepts, so
            // the two round-trip.
            return name();
        }

        public static LtasErrorCodeType fromValue(String v)
        {
            // valueOf needs the exact, case-sensitive name: an unknown string throws
            // IllegalArgumentException and null throws NullPointerException.
            return valueOf(v);
        }
    }

    private final LtasErrorCodeType ltasCode;

    public LtasException2(LtasErrorCodeType ltasCode, String message)
    {
        super(ltasCode + ">" + message);
        this.ltasCode = ltasCode;
    }

    public LtasErrorCodeType getLtasCode()
    {
        return this.ltasCode;
    }
}
