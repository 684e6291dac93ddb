/*
 * Parses a TAN challenge answer string into up to eight positional fields, separated by "|" and
 * each URL-decoded as UTF-8, in the order user id, answer, application, TAN type, encrypted
 * credentials, captcha, language, device id. The fields go into an unmodifiable map read by the
 * getters, and the challenge type is kept as its numeric id. equals and hashCode are not
 * overridden, so two instances are equal only when they are the same object.
 */
package lu.jalvovo.rsa.icc.invocation.shared.challenge;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import lu.jalvovo.rsa.gwt.icc.share.ChallengeType;
import lu.jalvovo.rsa.gwt.icc.share.TanType;

public final class ChallengeTanResponse implements Serializable {

    public static final String UTF_8 = "UTF-8";
    public static final String CHALLENGE_SEPARATOR = "|";
    public static final String ANSWSER_SEPARATOR = ";";
    public static final String CHALLENGE_DELIMITER = ":";

    private static final long serialVersionUID = -4325307676992380100L;

    private final int challengeType;

    /**
     * all encapsulate data
     */
    private final Map<String, String> unmodifiableMap;

    /**
     * 
     * @param challengeType
     * @param answer
     * 
     * @throws UnsupportedEncodingException
     */
    public ChallengeTanResponse(final ChallengeType challengeType, final String answer) throws UnsupportedEncodingException {

        // Null maps to NONE; getChallengeType converts the stored id back with
        // ChallengeType.valueOf.
        this.challengeType = (challengeType == null ? ChallengeType.NONE : challengeType).id();

        final HashMap<String, String> attributes = new HashMap<String, String>();
        if (answer != null) {
            // StringTokenizer drops empty tokens, so a missing field shifts the rest left:
            // "u||app" sets userId "u" and answer "app", leaving application absent. "u|123|app|2"
            // fills the first four fields, so getTanType returns 2 and the later getters return
            // null. Decoding follows splitting, so a "|" sent as %7C stays inside its field.
            final StringTokenizer tokenizer = new StringTokenizer(answer, CHALLENGE_SEPARATOR);
            if (tokenizer.hasMoreElements()) {
                // user
                attributes.put("userId", URLDecoder.decode(tokenizer.nextToken(), UTF_8));
            }
            if (tokenizer.hasMoreElements()) {
                // requested data
                attributes.put("answer", URLDecoder.decode(tokenizer.nextToken(), UTF_8));
            }
            if (tokenizer.hasMoreElements()) {
                // application
                attributes.put("application", URLDecoder.decode(tokenizer.nextToken(), UTF_8));
            }
            if (tokenizer.hasMoreElements()) {
                // tan type
                attributes.put("tanType", URLDecoder.decode(tokenizer.nextToken(), UTF_8));
            }
            // Only URL-decoded here; the credentials stay encrypted.
            if (tokenizer.hasMoreElements()) {
                // credentials
                attributes.put("encryptedCredentials", URLDecoder.decode(tokenizer.nextToken(), UTF_8));
            }
            if (tokenizer.hasMoreElements()) {
                // captcha
                attributes.put("captcha", URLDecoder.decode(tokenizer.nextToken(), UTF_8));
            }
            if (tokenizer.hasMoreElements()) {
                // language
                attributes.put("language", URLDecoder.decode(tokenizer.nextToken(), UTF_8));
            }
            if (tokenizer.hasMoreElements()) {
                // deviceId
                attributes.put("deviceId", URLDecoder.decode(tokenizer.nextToken(), UTF_8));
            }
        }

        unmodifiableMap = Collections.unmodifiableMap(attributes);
    }

    public String getAnswer() {
        return unmodifiableMap.get("answer");
    }

    public String getApplication() {
        return unmodifiableMap.get("application");
    }

    public String getCaptcha() {
        return unmodifiableMap.get("captcha");
    }

    public String getEncryptedCredentials() {
        return unmodifiableMap.get("encryptedCredentials");
    }

    public int getTanType() {
        final String tanType = unmodifiableMap.get("tanType");
        // Returned as a raw int id rather than a TanType. An absent value gives the id of
        // TanType.NONE, and a non-numeric value throws NumberFormatException.
        return tanType == null ? TanType.NONE.id() : Integer.parseInt(tanType);
    }

    public String getUserId() {
        return unmodifiableMap.get("userId");
    }

    public String getLanguage() {
        return unmodifiableMap.get("language");
    }

    public String getDeviceId() {
        return unmodifiableMap.get("deviceId");
    }

    public ChallengeType getChallengeType() {
        return ChallengeType.valueOf(challengeType);
    }

}
