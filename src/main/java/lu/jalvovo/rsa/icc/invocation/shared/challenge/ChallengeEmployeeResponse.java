/*
 * Carries an employee's challenge response as an immutable, serializable value: user id, encrypted
 * password, optionally an encrypted new password, application, IP address, host name and a list of
 * restrictions. Each field is stored as a string in one map. The restriction array is turned into
 * a single string by SecurityTokenHelper on the way in and converted back on the way out.
 * toString, equals and hashCode delegate to the map.
 */
package lu.jalvovo.rsa.icc.invocation.shared.challenge;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.icc.invocation.utils.SecurityTokenHelper;

public final class ChallengeEmployeeResponse implements Serializable {

    private static final long serialVersionUID = -4325307676992380100L;

    private final Map<String, String> unmodifiableMap;

    @SuppressWarnings("unused")
    protected ChallengeEmployeeResponse() {
        // Empty map: the string getters return null and getNeedRestriction passes null to
        // fromCheckRestrict.
        unmodifiableMap = Collections.emptyMap();
    }

    /**
     * 
     * @param userId
     * @param encryptedPassword
     * @param application
     * @param ipAddress
     * @param hostName
     * @param needRestriction
     */
    public ChallengeEmployeeResponse(final String userId, final String encryptedPassword, final String application,
            final String ipAddress, final String hostName, final String[] needRestriction) {

        // No "encryptedNewpassword" entry is made here, so getEncryptedNewPassword returns null.
        // Map equality tells an absent key from a key mapped to null, so a response from this
        // constructor never equals one from the other constructor, even when that one is given a
        // null new password.
        final HashMap<String, String> attributes = new HashMap<String, String>();
        attributes.put("userId", userId);
        attributes.put("encryptedPassword", encryptedPassword);
        attributes.put("application", application);
        attributes.put("ipAddress", ipAddress);
        attributes.put("hostName", hostName);
        // The map holds only strings, so the array is stored as the result of toCheckRestrict.
        // getNeedRestriction reverses it with fromCheckRestrict, so the two must stay in step.
        final String value = SecurityTokenHelper.getInstance().toCheckRestrict(needRestriction);
        attributes.put("needRestriction", value);

        unmodifiableMap = Collections.unmodifiableMap(attributes);
    }

    /**
     * 
     * @param userId
     * @param encryptedPassword
     * @param encryptedNewpassword
     * @param application
     * @param ipAddress
     * @param hostName
     * @param needRestriction
     */
    public ChallengeEmployeeResponse(final String userId, final String encryptedPassword, final String encryptedNewpassword,
            final String application, final String ipAddress, final String hostName, final String[] needRestriction) {

        final HashMap<String, String> attributes = new HashMap<String, String>();
        attributes.put("userId", userId);
        attributes.put("encryptedPassword", encryptedPassword);
        // The key spelling "encryptedNewpassword" must match the one read in
        // getEncryptedNewPassword.
        attributes.put("encryptedNewpassword", encryptedNewpassword);
        attributes.put("application", application);
        attributes.put("ipAddress", ipAddress);
        attributes.put("hostName", hostName);
        final String value = SecurityTokenHelper.getInstance().toCheckRestrict(needRestriction);
        attributes.put("needRestriction", value);

        unmodifiableMap = Collections.unmodifiableMap(attributes);
    }

    public String getUserId() {
        return unmodifiableMap.get("userId");
    }

    public String getEncryptedPassword() {
        return unmodifiableMap.get("encryptedPassword");
    }

    public String getEncryptedNewPassword() {
        return unmodifiableMap.get("encryptedNewpassword");
    }

    public String getApplication() {
        return unmodifiableMap.get("application");
    }

    public String getIpAddress() {
        return unmodifiableMap.get("ipAddress");
    }

    public String getHostName() {
        return unmodifiableMap.get("hostName");
    }

    public String[] getNeedRestriction() {
        final String value = unmodifiableMap.get("needRestriction");
        return SecurityTokenHelper.getInstance().fromCheckRestrict(value);
    }

    @Override
    public String toString() {
        return unmodifiableMap.toString();
    }

    @Override
    public boolean equals(final Object challenge) {
        return challenge instanceof ChallengeEmployeeResponse
                ? unmodifiableMap.equals(((ChallengeEmployeeResponse) challenge).unmodifiableMap) : false;
    }

    @Override
    public int hashCode() {
        return unmodifiableMap.hashCode();
    }
}
