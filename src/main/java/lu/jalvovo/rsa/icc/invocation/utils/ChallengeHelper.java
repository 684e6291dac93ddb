package lu.jalvovo.rsa.icc.invocation.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.gwt.icc.share.ChallengeCallUsage;
import lu.jalvovo.rsa.gwt.icc.share.ChallengeType;
import lu.jalvovo.rsa.gwt.icc.share.TanType;
import lu.jalvovo.rsa.icc.invocation.cman.CmanException;
import lu.jalvovo.rsa.icc.invocation.cman.CmanHelper;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeArgument;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeCertificatResponse;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeEmployeeResponse;
import lu.jalvovo.rsa.icc.invocation.shared.challenge.ChallengeTanResponse;

/**
 * ChallengeHelper
 * 
 */
public class ChallengeHelper {

   /**
    * Singleton instance
    */
   private static ChallengeHelper INSTANCE;

   /** Not defined constant */
   public static final int REMAINING_ATTEMPT_NOTSETED = -2;

   /** Not known constant */
   public static final int REMAINING_ATTEMPT_UNKNOWN = -1;

   /**
    * get instance
    * 
    * @return the {@link ChallengeHelper}
    */
   public static ChallengeHelper getInstance() {
      // The instance is created on the first call and the same object is returned after that. The
      // class holds no per-call state, so every caller shares it.
      if (INSTANCE == null) {
         INSTANCE = new ChallengeHelper();
      }
      return INSTANCE;
   }

   /**
    * create args a second stage : after authentication TAN
    * 
    * @param userId user identifier (CN for a customer, Id for an employee)
    * @param lang request locale
    * @param application application
    * @param tanType required TAN type
    * @param usage get challenge usage
    * @param blockingDuration blocking detection duration
    * @param challengeDelay minimum delay between 2 get challenge
    * @param captchaDelay minimum delay between 2 captcha
    * @param certificateToleredTime tolered time to get certificate after authenticate for a TAN challenge
    * @param validityEndDelta validity end delta
    * @return map
    */
   public final Map<ChallengeArgument, ?> createForTanChallenge(final String userId, final Locale lang, final ApplicationType application,
         final int tanType, final ChallengeCallUsage usage, final int blockingDuration, final int challengeDelay, final int captchaDelay,
         final int certificateToleredTime, final int validityEndDelta) {
      // A fresh map is built on each call, so callers may change the returned map without
      // affecting other callers.
      final HashMap<ChallengeArgument, Object> map = new HashMap<ChallengeArgument, Object>();
      ChallengeArgument.USER_ID.putValue(map, userId);
      ChallengeArgument.LANG.putValue(map, lang);
      ChallengeArgument.APPLICATION.putValue(map, application);
      ChallengeArgument.TAN_TYPE.putValue(map, tanType);
      ChallengeArgument.USAGE.putValue(map, usage);
      ChallengeArgument.BLOCKING_DURATION.putValue(map, blockingDuration);
      ChallengeArgument.CHALLENGE_DELAY.putValue(map, challengeDelay);
      ChallengeArgument.CAPTCHA_DELAY.putValue(map, captchaDelay);
      ChallengeArgument.CERTIFICATE_TOLERED_TIME.putValue(map, certificateToleredTime);
      // The challenge type is always TAN here, unlike createForCertificateChallenge, which takes
      // it as an argument. This map also carries TAN_TYPE and VALIDITY_END_DELTA and never a
      // TRANSACTION_ID.
      ChallengeArgument.CHALLENGE_TYPE.putValue(map, ChallengeType.TAN);
      ChallengeArgument.VALIDITY_END_DELTA.putValue(map, validityEndDelta);
      return map;
   }

   /**
    * adapt Challenge Tan Response
    * 
    * @param key specific RSA public key
    * @param userId user identifier (CN for a customer, Id for an employee)
    * @param transactionId transaction identifier
    * @param tanAnswer answer to TAN or TAN change password challenge
    * @param serverId server identifier
    * @param application application who initialize challenge
    * @param tanType authentication type
    * @param password user password
    * @param newPassword new user password
    * @param confirmPassword user password confirmation
    * @param deviceId specific device id
    * @param otp OTP result
    * @return challenge
    * @throws UnsupportedEncodingException  if {@link URLEncoder#encode(String, String)} raise this error
    * @throws CmanException if {@link CmanHelper#toEncryptedCustomerCredentials(RSAPublicKey, String,  String,  String,  String, String)} raise this error
    */
   public final ChallengeTanResponse adaptChallengeTanResponse(final RSAPublicKey key, final String userId, final String transactionId,
         final String tanAnswer, final String serverId, final ApplicationType application, final int tanType, final String password,
         final String newPassword, final String confirmPassword, final String deviceId, final String otp) throws UnsupportedEncodingException,
         CmanException {
      // The server PIN slot always receives the literal "no-serverPin". Callers that have a real
      // server PIN must call the 13-argument toChallengeTanResponse directly.
      final String tanResponse = this.toChallengeTanResponse(key, userId, transactionId, tanAnswer, serverId, application, tanType, password,
            newPassword, confirmPassword, deviceId, otp, "no-serverPin");
      // The challenge type is attached to the response object only. It is not part of the encoded
      // string.
      return new ChallengeTanResponse(ChallengeType.TAN, tanResponse);
   }

   /**
    * adapt Challenge Tan change password Response
    * 
    * @param key specific RSA public key
    * @param userId user identifier (CN for a customer, Id for an employee)
    * @param transactionId transaction identifier
    * @param serverId server identifier
    * @param application application who initialize challenge
    * @param newPassword new user password
    * @param confirmPassword user password confirmation
    * @return challenge
    * @throws UnsupportedEncodingException  if {@link URLEncoder#encode(String, String)} raise this error
    * @throws CmanException if {@link CmanHelper#toEncryptedCustomerCredentials(RSAPublicKey, String,  String,  String,  String, String)} raise this error
    */
   public final ChallengeTanResponse adaptChallengeTanChangePwdResponse(final RSAPublicKey key, final String userId, final String transactionId,
         final String serverId, final ApplicationType application, final String newPassword, final String confirmPassword)
         throws UnsupportedEncodingException, CmanException {

      // Only newPassword and confirmPassword carry user input on this path. The TAN answer,
      // password, device id and OTP are fixed literals. The TAN type is whatever
      // TanType.toPossibleTypes returns for ForceChange.
      return this.adaptChallengeTanResponse(key, userId, transactionId, "no-tanAswser", serverId, application, TanType.toPossibleTypes(TanType.ForceChange), "no-pwd",
            newPassword, confirmPassword, "no-deviceId", "no-otp");
   }

   /**
    * deprecated adapt Challenge Tan Response
    * 
    * @param key specific RSA public key
    * @param userId user identifier (CN for a customer, Id for an employee)
    * @param transactionId transaction identifier
    * @param tanAnswer answer to TAN or TAN change password challenge
    * @param serverId server identifier
    * @param application application who initialize challenge
    * @param tanType authentication type
    * @param password user password
    * @param newPassword new user password
    * @param confirmPassword user password confirmation
    * @param deviceId specific device id
    * @param otp OTP result
    * @return string encoded
    * @throws CmanException raise this error
    * @throws UnsupportedEncodingException if {@link ChallengeHelper#toChallengeTanResponse(RSAPublicKey, String, String, String, String, ApplicationType, int, String, String, String, String, String, String)} raise this error
    */
   @Deprecated
   public final String toChallengeTanResponse(final RSAPublicKey key, final String userId, final String transactionId, final String tanAnswer,
         final String serverId, final ApplicationType application, final int tanType, final String password, final String newPassword,
         final String confirmPassword, final String deviceId, final String otp) throws CmanException, UnsupportedEncodingException {
      // This passes the same "no-serverPin" literal as adaptChallengeTanResponse, so both produce
      // identical strings for identical arguments.
      return this.toChallengeTanResponse(key, userId, transactionId, tanAnswer, serverId, application, tanType, password, newPassword,
            confirmPassword, deviceId, otp, "no-serverPin");
   }

   /**
    * convert Challenge Tan Response to string
    * 
    * @param key specific RSA public key
    * @param userId user identifier (CN for a customer, Id for an employee)
    * @param transactionId transaction identifier
    * @param tanAnswer answer to TAN or TAN change password challenge
    * @param serverId server identifier
    * @param application application who initialize challenge
    * @param tanType authentication type
    * @param password user password
    * @param newPassword new user password
    * @param confirmPassword user password confirmation
    * @param deviceId specific device id
    * @param otp OTP result
    * @param serverPin server PIN
    * @return string encoded
    * @throws CmanException raise this error
    * @throws UnsupportedEncodingException if {@link URLEncoder#encode(String, String)} raise this error
    */
   public final String toChallengeTanResponse(final RSAPublicKey key, final String userId, final String transactionId, final String tanAnswer,
         final String serverId, final ApplicationType application, final int tanType, final String password, final String newPassword,
         final String confirmPassword, final String deviceId, final String otp, final String serverPin) throws CmanException,
         UnsupportedEncodingException {
      // userId, password, newPassword, otp and serverPin appear only inside this encrypted value,
      // never as separate fields of the result. If encryption fails, the CmanException propagates
      // before any output is built.
      final String credentials = CmanHelper.getInstance().toEncryptedCustomerCredentials(key, userId, password, newPassword, otp, serverPin);
      // The field order is fixed:
      // transactionId|tanAnswer|application|tanType|credentials|confirmPassword|serverId|deviceId,
      // which gives eight fields and seven separators. Reordering the appends changes the format.
      final StringBuilder stringResponse = new StringBuilder();
      // URL encoding turns a '|' inside a value into "%7C" and a space into '+', so no value can
      // add a separator. For example, "a b|c" becomes "a+b%7Cc". A null string argument or a null
      // application raises NullPointerException. UTF-8 is present on every Java platform, so
      // UnsupportedEncodingException is declared but is not expected here.
      stringResponse.append(URLEncoder.encode(transactionId, "UTF-8")).append("|");
      stringResponse.append(URLEncoder.encode(tanAnswer, "UTF-8")).append("|");
      stringResponse.append(URLEncoder.encode(application.name(), "UTF-8")).append("|");
      // tanType is an int appended as decimal digits. It cannot contain '|', so it is not encoded.
      stringResponse.append(tanType).append("|");
      stringResponse.append(URLEncoder.encode(credentials, "UTF-8")).append("|");
      stringResponse.append(URLEncoder.encode(confirmPassword, "UTF-8")).append("|");
      stringResponse.append(URLEncoder.encode(serverId, "UTF-8")).append("|");
      stringResponse.append(URLEncoder.encode(deviceId, "UTF-8"));
      return stringResponse.toString();
   }

   /**
    * create args a second stage : after authentication CERTIFICATE
    * 
    * @param userId user identifier (CN for a customer, Id for an employee)
    * @param lang request locale
    * @param application application who initialize challenge
    * @param challengeType challenge object requested
    * @param transactionId previous transaction identifier in case of second step (else <code>null</code>)
    * @param usage get challenge usage
    * @param blockingDuration blocking detection duration
    * @param challengeDelay minimum delay between 2 get challenge
    * @param captchaDelay minimum delay between 2 captcha
    * @param certificateToleredTime tolered time to get certificate after authenticate for a TAN challenge
    * @return map
    */
   public final Map<ChallengeArgument, ?> createForCertificateChallenge(final String userId, final Locale lang, final ApplicationType application,
         final ChallengeType challengeType, final String transactionId, final ChallengeCallUsage usage, final int blockingDuration,
         final int challengeDelay, final int captchaDelay, final int certificateToleredTime) {
      // The map carries CHALLENGE_TYPE and TRANSACTION_ID from the caller, and transactionId may
      // be null. Unlike the TAN map, it has no TAN_TYPE and no VALIDITY_END_DELTA.
      final HashMap<ChallengeArgument, Object> map = new HashMap<ChallengeArgument, Object>();
      ChallengeArgument.USER_ID.putValue(map, userId);
      ChallengeArgument.LANG.putValue(map, lang);
      ChallengeArgument.APPLICATION.putValue(map, application);
      ChallengeArgument.CHALLENGE_TYPE.putValue(map, challengeType);
      ChallengeArgument.TRANSACTION_ID.putValue(map, transactionId);
      ChallengeArgument.USAGE.putValue(map, usage);
      ChallengeArgument.BLOCKING_DURATION.putValue(map, blockingDuration);
      ChallengeArgument.CHALLENGE_DELAY.putValue(map, challengeDelay);
      ChallengeArgument.CAPTCHA_DELAY.putValue(map, captchaDelay);
      ChallengeArgument.CERTIFICATE_TOLERED_TIME.putValue(map, certificateToleredTime);
      return map;
   }

   /**
    * adapt Challenge Certificat Response
    * 
    * @param userId user identifier (CN for a customer, Id for an employee)
    * @param transactionId transaction identifier
    * @param certificateString ISI certificate
    * @param application application who initialize challenge
    * @param challengeType the challenge type
    * @param challengeUsage the challenge usage
    * @return challenge
    * @throws UnsupportedEncodingException if {@link URLEncoder#encode(String, String)} raise this error
    */
   public final ChallengeCertificatResponse adaptChallengeCertificatResponse(final String userId, final String transactionId,
         final String certificateString, final ApplicationType application, final ChallengeType challengeType, final ChallengeCallUsage challengeUsage)
         throws UnsupportedEncodingException {
      // challengeType is not written into the string. Only the response object carries it.
      final String certificatResponse = this.toChallengeCertificatResponse(userId, transactionId, certificateString, application, challengeUsage);
      return new ChallengeCertificatResponse(challengeType, certificatResponse);
   }

   /**
    * convert Challenge Certificat Response to string
    * 
    * @param userId user identifier (CN for a customer, Id for an employee)
    * @param transactionId transaction identifier
    * @param certificateString ISI certificate
    * @param application application who initialize challenge
    * @param challengeUsage the challenge usage
    * @return string encoded
    * @throws UnsupportedEncodingException if {@link URLEncoder#encode(String, String)} raise this error
    */
   public final String toChallengeCertificatResponse(final String userId, final String transactionId, final String certificateString,
         final ApplicationType application, final ChallengeCallUsage challengeUsage) throws UnsupportedEncodingException {
      // The field order is fixed: userId|transactionId|application|usage id|certificate. Unlike
      // the TAN format, userId appears here in its own field. A null string, application or usage
      // raises NullPointerException.
      final StringBuilder stringResponse = new StringBuilder();
      stringResponse.append(URLEncoder.encode(userId, "UTF-8")).append("|");
      stringResponse.append(URLEncoder.encode(transactionId, "UTF-8")).append("|");
      stringResponse.append(URLEncoder.encode(application.name(), "UTF-8")).append("|");
      // The usage id is appended as is, without URL encoding.
      stringResponse.append(challengeUsage.id()).append("|");
      stringResponse.append(URLEncoder.encode(certificateString, "UTF-8"));
      return stringResponse.toString();
   }

   /**
    * adapt Challenge Employee Response
    * 
    * @param key specific RSA public key
    * @param idUser user identifier (CN for a customer, Id for an employee)
    * @param transactionId transaction identifier
    * @param secretA answer to first secret question
    * @param nonce value passed along with the secret to the credentials encryption
    * @param secretB answer to second secret question
    * @param genericResponse the generic response
    * @param otp OTP result
    * @param secretQuestions the secret questions
    * @return challenge
    * @throws CmanException if {@link CmanHelper#toEncryptedEmployeeCredentials(RSAPublicKey, String, String, String)} raise this exception 
    */
   public final ChallengeEmployeeResponse adaptChallengeEmployeeResponse(final RSAPublicKey key, final String idUser, final String transactionId,
         final String secretA, final String nonce, final String secretB, final String genericResponse, final String otp,
         final String[] secretQuestions) throws CmanException {
      // Passing null for secretADuplicate means no duplicate value is encrypted, and that field of
      // the response is null.
      return this.adaptChallengeEmployeeResponse(key, idUser, transactionId, secretA, null, nonce, secretB, genericResponse, otp,
            secretQuestions);
   }

   /**
    * adapt Challenge Employee Response
    * 
    * @param key specific RSA public key
    * @param idUser user identifier (CN for a customer, Id for an employee)
    * @param transactionId transaction identifier
    * @param secretA answer to first secret question
    * @param secretADuplicate answer to first duplicate secret question
    * @param nonce value passed along with the secrets to the credentials encryption
    * @param secretB answer to second secret question
    * @param genericResponse the generic response
    * @param otp OTP result
    * @param secretQuestions the secret questions
    * @return challenge
    * @throws CmanException if {@link CmanHelper#toEncryptedEmployeeCredentials(RSAPublicKey, String, String, String)} raise this exception 
    */
   public final ChallengeEmployeeResponse adaptChallengeEmployeeResponse(final RSAPublicKey key, final String idUser, final String transactionId,
         final String secretA, final String secretADuplicate, final String nonce, final String secretB,
         final String genericResponse, final String otp, final String[] secretQuestions) throws CmanException {
      // A null secret gives a null field and skips encryption. Both secrets use the same key,
      // idUser and nonce. secretB, genericResponse, otp and secretQuestions are passed on as
      // given.
      final String secretA_encodeKey = secretA == null ? null : CmanHelper.getInstance().toEncryptedEmployeeCredentials(key, idUser, secretA,
            nonce);
      final String secretADuplicate_encodeKey = secretADuplicate == null ? null : CmanHelper.getInstance().toEncryptedEmployeeCredentials(key,
            idUser, secretADuplicate, nonce);
      return new ChallengeEmployeeResponse(transactionId, secretA_encodeKey, secretADuplicate_encodeKey, secretB, genericResponse,
            otp, secretQuestions);
   }
}
