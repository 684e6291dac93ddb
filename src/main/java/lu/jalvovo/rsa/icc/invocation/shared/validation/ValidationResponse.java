package lu.jalvovo.rsa.icc.invocation.shared.validation;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;
import lu.jalvovo.rsa.icc.security.evidence.Evidence;
import lu.jalvovo.rsa.icc.security.evidence.EvidenceFactoryHelper;
import lu.jalvovo.rsa.icc.utils.MiscHelper;

/**
 * The Class ValidationResponse transport informations to client after on ICC validation.
 */
public class ValidationResponse implements Serializable {

  private static final long serialVersionUID = 8539849344306314743L;

  /**
   * Every value is a String, and the map is never changed after construction. Each constructor
   * fills a different set of keys, and getters for keys it did not set return null.
   */
  private final Map<String, String> unmodifiableMap;

  /**
   * Leaves the map empty, so the string getters return null and getRemainingAttempts returns -2.
   */
  protected ValidationResponse() {
    unmodifiableMap = Collections.emptyMap();
  }

  /**
   * Instantiates a new validation response.
   * 
   * @param userId
   *          the user id
   * @param ltpaId
   *          the ltpa id
   * @param evidences
   *          Evidences
   * @param remainingAttempts
   *          the remaining attempts
   * @param lastSuccessfulLogin
   *          the last successful login
   * @param lastLoginTry
   *          the last login try
   * @param subjectSerialNumber
   *          the certificate subject serial number
   * @param certificateEncoded
   *          the certificate encoded
   * @param application
   *          the application
   * @param ipAddress
   *          the ip address
   * @param hostName
   *          the host name
   * @param securityToken
   *          the security token
   * @param hostCode
   *          the host code
   */
  public ValidationResponse(final String userId, final String ltpaId, final Collection<Evidence> evidences,
      final int remainingAttempts, final String lastSuccessfulLogin, final String lastLoginTry,
      final String subjectSerialNumber, final byte[] certificateEncoded, final String application,
      final String ipAddress, final String hostName, final String securityToken, final String hostCode) {

    // Sets the login and certificate keys, but not globalId, refogId, fuId, entity, service or
    // encryptedPassword.
    Map<String, String> map = new HashMap<String, String>();
    map.put("userId", (userId));
    map.put("ltpaId", (ltpaId));
    // Evidences are flattened to one string, and getEvidences rebuilds them with
    // evidencesfromString, so the two helper methods have to stay matched.
    map.put("evidences", EvidenceFactoryHelper.getInstance().evidencesToString(evidences));
    map.put("lastSuccessfulLogin", (lastSuccessfulLogin));
    map.put("lastLoginTry", (lastLoginTry));
    map.put("subjectSerialNumber", (subjectSerialNumber));
    // The certificate is kept as base64 text, and getCertificateEncoded decodes it again on every
    // call.
    map.put("certificateEncodedB64", (MiscHelper.getInstance().encodeB64(certificateEncoded)));
    map.put("application", (application));
    map.put("ipAddress", (ipAddress));
    map.put("hostName", (hostName));
    // Stored as decimal text, e.g. 3 becomes "3", and parsed back by getRemainingAttempts.
    map.put("remainingAttempts", (String.valueOf(remainingAttempts)));
    map.put("securityToken", (securityToken));
    map.put("hostCode", (hostCode));

    unmodifiableMap = Collections.unmodifiableMap(map);
  }

  /**
   * Instantiates a new validation response.
   * 
   * @param userId
   *          the user id
   * @param globalId
   *          globalId or null
   * @param refogId
   *          the refogId
   * @param fuId
   *          the fuId
   * @param entity
   *          the entity
   * @param service
   *          the service
   * @param evidences
   *          the evidences
   * @param remainingAttempts
   *          Remaining attempts
   * @param application
   *          the application
   * @param ipAddress
   *          the ip address
   * @param hostName
   *          the host name
   * @param encryptedPwd
   *          Encrypted password
   * @param lastSuccessfulLogin
   *          Last successful login
   * @param securityToken
   *          security token
   */
  public ValidationResponse(final String userId, final String globalId, final String refogId, final String fuId, final String entity,
      final String service, final Collection<Evidence> evidences, final int remainingAttempts, final String application,
      final String ipAddress, final String hostName, final String encryptedPwd, 
      final String lastSuccessfulLogin, final String securityToken) {

        // Sets the organisation keys and encryptedPassword, but not ltpaId, lastLoginTry,
        // subjectSerialNumber, certificateEncodedB64 or hostCode.
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", (userId));
        map.put("globalId", (globalId)); 
        map.put("refogId", (refogId)); 
        map.put("fuId", (fuId)); 
        map.put("entity", (entity)); 
        map.put("service", (service)); 
        map.put("evidences", EvidenceFactoryHelper.getInstance().evidencesToString(evidences));
        map.put("application", (application));
        map.put("ipAddress", (ipAddress));
        map.put("hostName", (hostName));
        map.put("encryptedPassword", (encryptedPwd));
        map.put("lastSuccessfulLogin", (lastSuccessfulLogin));
        map.put("remainingAttempts", (String.valueOf(remainingAttempts)));
        map.put("securityToken", (securityToken));

        unmodifiableMap = Collections.unmodifiableMap(map);
  }

  /**
   * Instantiates a new validation response.
   * 
   * @param application
   *          the application
   * @param evidences
   *          Evidences
   * @param ipAddress
   *          the ip address
   * @param hostName
   *          the host name
   * @param securityToken
   *          the security token
   */
  public ValidationResponse(final ApplicationType application, final Collection<Evidence> evidences, final String ipAddress,
      final String hostName, final String securityToken) {
      // Sets neither remainingAttempts nor lastSuccessfulLogin, so getRemainingAttempts returns -2
      // for responses built here.
      Map<String, String> map = new HashMap<String, String>();
      map.put("evidences", EvidenceFactoryHelper.getInstance().evidencesToString(evidences));
      // userId carries the application name, and a null application gives "NONE" for both userId
      // and application.
      map.put("userId", (application != null ? application.name() : ApplicationType.NONE.name()));
      map.put("application", (application == null ? ApplicationType.NONE : application).name());
      map.put("ipAddress", (ipAddress));
      map.put("hostName", (hostName));
      map.put("securityToken", (securityToken));
      unmodifiableMap = Collections.unmodifiableMap(map);
  }

  /**
   * Gets the evidences.
   * 
   * @return the evidences
   */
  public Evidence[] getEvidences() {
    // Rebuilds the evidences from the single string stored at construction.
    return EvidenceFactoryHelper.getInstance().evidencesfromString(unmodifiableMap.get("evidences"));
  }

  /**
   * Gets the user id.
   * 
   * @return the userId
   */
  public String getUserId() {
    return unmodifiableMap.get("userId");
  }

  /**
   * Gets the ltpa id.
   * 
   * @return the ltpaId
   */
  public String getLtpaId() {
    return unmodifiableMap.get("ltpaId");
  }

  /**
   * Gets the globalId.
   * 
   * @return the globalId
   */
  public String getGlobalId() {
    return unmodifiableMap.get("globalId");
  }

  /**
   * Gets the refog.
   * 
   * @return the refogId
   */
  public String getRefogId() {
    return unmodifiableMap.get("refogId");
  }

  /**
   * Gets the FU.
   * 
   * @return the fuId
   */
  public String getFuId() {
    return unmodifiableMap.get("fuId");
  }

  /**
   * Gets the entity.
   * 
   * @return the entity
   */
  public String getEntity() {
    return unmodifiableMap.get("entity");
  }

  /**
   * Gets the service.
   * 
   * @return the service
   */
  public String getService() {
    return unmodifiableMap.get("service");
  }

  /**
   * Gets the certificat.
   * 
   * @return the certificat in byte format
   */
  public byte[] getCertificateEncoded() {
    return MiscHelper.getInstance().decodeB64(getCertificateEncodedB64());
  }

  /**
   * Gets the certificat b64.
   * 
   * @return the certificat in b64 format or null.
   */
  public String getCertificateEncodedB64() {
    return unmodifiableMap.get("certificateEncodedB64");
  }

  /**
   * Gets the subjectSerialNumber value.
   * 
   * @return the subjectSerialNumber
   */
  public String getSubjectSerialNumber() {
    return unmodifiableMap.get("subjectSerialNumber");
  }

  /**
   * Gets the last successful login date.
   * 
   * @return the last successful login
   */
  public String getLastSuccessfulLogin() {
    return unmodifiableMap.get("lastSuccessfulLogin");
  }

  /**
   * Gets the last login try.
   * 
   * @return the last login try
   */
  public String getLastLoginTry() {
    return unmodifiableMap.get("lastLoginTry");
  }

  /**
   * Gets the application type.
   * 
   * @return the application.
   */
  public String getApplication() {
    return unmodifiableMap.get("application");
  }

  /**
   * Gets the encrypted password.
   * 
   * @return the encrypted password.
   */
  public String getEncryptedPassword() {
    return unmodifiableMap.get("encryptedPassword");
  }

  /**
   * Gets the ip address.
   * 
   * @return the ip address
   */
  public String getIpAddress() {
    return unmodifiableMap.get("ipAddress");
  }

  /**
   * Gets the host name.
   * 
   * @return the host name
   */
  public String getHostName() {
    return unmodifiableMap.get("hostName");
  }

  /**
   * Gets the security token.
   * 
   * @return the security token
   */
  public String getSecurityToken() {
    return unmodifiableMap.get("securityToken");
  }

  /**
   * Gets the remaining attempts.
   * 
   * @return the remaining attempts, or -2 if not set
   */
  public int getRemainingAttempts() {
    String s = unmodifiableMap.get("remainingAttempts");
    // -2 marks a missing key. Stored values come from String.valueOf(int), so parseInt accepts
    // them.
    return s == null ? -2 : Integer.parseInt(s);
  }

  /**
   * Gets the host code.
   * 
   * @return the host code
   */
  public String getHostCode() {
    return unmodifiableMap.get("hostCode");
  }

  @Override
  public String toString() {
    // Prints every key, including securityToken and encryptedPassword when they are set.
    return unmodifiableMap.toString();
  }

  @Override
  public boolean equals(Object object) {
    // HashMap equality tells a key holding null apart from an absent key. The three constructors
    // fill different key sets, so responses built by different constructors are never equal.
    return object instanceof ValidationResponse ? unmodifiableMap.equals(((ValidationResponse)object).unmodifiableMap) : false;
  }

  @Override
  public int hashCode() {
    return unmodifiableMap.hashCode();
  }
  
}
