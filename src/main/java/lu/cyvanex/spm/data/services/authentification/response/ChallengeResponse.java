/*
 * Holds the answers a user gives to an authentication challenge and turns them into the string
 * sent back to the server. Callers fill the fields through the setters, including the Base64
 * modulus and exponent of the server's RSA public key. buildResponse then rebuilds that key and
 * passes it, with the other fields, to ChallengeHelper. Fields a caller never sets keep their
 * placeholder defaults, and any failure while building yields the literal "Error" instead of an
 * exception.
 */
package lu.cyvanex.spm.data.services.authentification.response;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;

import lu.cyvanex.spm.data.utils.context.ApplicativeConstants;
import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.icc.invocation.utils.ChallengeHelper;

public class ChallengeResponse {

  /**
   * the user
   */
  private String user;
  /**
   * the given TAN
   */
  private String tanAnswer;
  /**
   * the application
   */
  private ApplicationType application = ApplicationType.SPM;
  /**
   * the type of the tan
   */
  private int tanType = TAN_TYPE_WITH_CARD_CODE_NAMES;
  /**
   * the text to copy
   */
  private String captcha = "no_tan_answer";
  /**
   * the server pin
   */
  private String serverPin = "no_server_pin";
  /**
   * the language
   */
  private String language;
  /**
   * the device id
   */
  private String deviceId = "no_device_id";
  /**
   * the public exponent
   */
  private String exp = "";
  /**
   * the modulus
   */
  private String mod = "";
  /**
   * the user password
   */
  private String password;

  /**
   * the new user password
   */
  private String theNewPassword = "no_new_password";

  /**
   * means that the user has to force its password
   */
  private boolean forceNewPassword = false;

  /**
   * the otp
   */
  private String otp;

  /**
   * the tan pattern
   */
  public static final int TAN_TYPE_PATTERN_VIRTUAL = 0x00000002;
  /**
   * the tan code
   */
  public static final int TAN_TYPE_TAN_CODE = 0x00000008;
  /**
   * the tan with card code names
   */
  public static final int TAN_TYPE_WITH_CARD_CODE_NAMES = 0x00000010;
  /**
   * the new password
   */
  public static final int TAN_TYPE_WITH_NEW_PASSWORD = 0x00000020;
  /**
   * the one time password
   */
  public static final int TAN_TYPE_OTP_LTA = 0x00000080;

  /**
   * the one time password and the password
   */
  public static final int TAN_TYPE_OTP_LTA_PWD = 0x00000090;

  /**
   * default constructor
   */
  public ChallengeResponse() {
    // Field initializers run before this body, so captcha ends up with this value rather than its
    // declared default, while otp and language, declared without a value, get their starting
    // values here instead of null.
    captcha = "no-captcha";
    otp = "no_otp";
    language = "fr";
  }

  /**
   * build the response
   * @param applicativeConstants applicative constants
   * @return the final challenge response
   */
  public String buildResponse(ApplicativeConstants applicativeConstants) {
    // Any exception from decoding, key construction or the helper is caught below, so callers must
    // check for the "Error" result rather than catch anything.
    try {
      // mod and exp must both be set before this call; the decoded byte arrays are read as
      // big-endian two's-complement integers by the BigInteger constructor below.
      byte[] modEncoded = applicativeConstants.decodeBase64(mod);
      byte[] expEncoded = applicativeConstants.decodeBase64(exp);

      // KeyFactory.getInstance throws NoSuchAlgorithmException if no provider offers RSA, and that
      // also ends in the catch block.
      KeyFactory keyFactory = KeyFactory.getInstance("RSA");

      RSAPublicKeySpec rsaPublicKeySpec = new RSAPublicKeySpec(new BigInteger(modEncoded),
              new BigInteger(expEncoded));
      RSAPublicKey cler = (RSAPublicKey) keyFactory.generatePublic(
              rsaPublicKeySpec);
      // String.valueOf turns a null tanAnswer into the text "null" rather than throwing, while the
      // other string fields are passed as they are, null included.
      return ChallengeHelper.getInstance().toChallengeTanResponse(
              cler,
              null,
              user,
              String.valueOf(tanAnswer),
              language,
              application,
              tanType,
              password,
              theNewPassword,
              captcha,
              deviceId,
              otp,
              serverPin);
    } catch (Exception ex) {
      // The exception is only traced in debug and is not rethrown.
      applicativeConstants.printStackTraceInDebug(ex);
    }
    // Reached only after an exception, since the try block returns on success.
    return "Error";
  }

  /**
   * Lists all fourteen fields with string values quoted; it does not go through buildResponse.
   */
  @Override
  public String toString() {
    return "ChallengeResponse{" +
            "user='" + user + '\'' +
            ", tanAnswer='" + tanAnswer + '\'' +
            ", application=" + application +
            ", tanType=" + tanType +
            ", captcha='" + captcha + '\'' +
            ", language='" + language + '\'' +
            ", deviceId='" + deviceId + '\'' +
            ", exp='" + exp + '\'' +
            ", mod='" + mod + '\'' +
            ", password='" + password + '\'' +
            ", theNewPassword='" + theNewPassword + '\'' +
            ", forceNewPassword=" + forceNewPassword +
            ", otp='" + otp + '\'' +
            ", serverPin='" + serverPin + '\'' +
            '}';
  }

  public String getUser() {
    return user;
  }

  public void setUser(String user) {
    this.user = user;
  }

  public String getTanAnswer() {
    return tanAnswer;
  }

  public void setTanAnswer(String tanAnswer) {
    this.tanAnswer = tanAnswer;
  }

  public ApplicationType getApplication() {
    return application;
  }

  public void setApplication(ApplicationType application) {
    this.application = application;
  }

  public int getTanType() {
    return tanType;
  }

  /**
   * Expects one of the TAN_TYPE constants, which are bit values; TAN_TYPE_OTP_LTA_PWD is 0x80 |
   * 0x10, the OTP_LTA bit combined with the card-code-names bit that is also the default.
   */
  public void setTanType(int tanType) {
    this.tanType = tanType;
  }

  public String getCaptcha() {
    return captcha;
  }

  public void setCaptcha(String captcha) {
    this.captcha = captcha;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public String getExp() {
    return exp;
  }

  public void setExp(String exp) {
    this.exp = exp;
  }

  public String getMod() {
    return mod;
  }

  public void setMod(String mod) {
    this.mod = mod;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public String getTheNewPassword() {
    return theNewPassword;
  }

  public void setTheNewPassword(String theNewPassword) {
    this.theNewPassword = theNewPassword;
  }

  public boolean isForceNewPassword() {
    return forceNewPassword;
  }

  public void setForceNewPassword(boolean forceNewPassword) {
    this.forceNewPassword = forceNewPassword;
  }

  public String getOtp() {
    return otp;
  }

  public void setOtp(String otp) {
    this.otp = otp;
  }

  public String getServerPin() {
    return serverPin;
  }

  public void setServerPin(String serverPin) {
    this.serverPin = serverPin;
  }
}
