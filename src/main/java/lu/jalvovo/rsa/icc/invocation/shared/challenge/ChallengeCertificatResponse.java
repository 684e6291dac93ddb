/*
 * Parses a challenge answer string into up to five positional fields, separated by "|" and each
 * URL-decoded as UTF-8, in the order user id, answer, application, call usage, language. The
 * values are held in an unmodifiable map read by the getters, and the challenge type is kept as
 * its numeric id.
 */
package lu.jalvovo.rsa.icc.invocation.shared.challenge;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import lu.jalvovo.rsa.gwt.icc.share.ChallengeCallUsage;
import lu.jalvovo.rsa.gwt.icc.share.ChallengeType;

public final class ChallengeCertificatResponse implements Serializable {

	public static final String UTF_8 = "UTF-8";

	public static final String CHALLENGE_SEPARATOR = "|";

	public static final String CHALLENGE_DELIMITER = ":";

	private static final long serialVersionUID = 1059301530384382018L;

	private final int challengeType;

	/**
	 * all encapsulate data
	 */
	private final Map<String, String> unmodifiableMap;

	/**
	 * 
	 * @param challengeType
	 * @param answer
	 * @throws UnsupportedEncodingException
	 */
	public ChallengeCertificatResponse(final ChallengeType challengeType, final String answer)
			throws UnsupportedEncodingException {

		// Stored as the id, with null mapped to NONE; getChallengeType converts it back with
		// ChallengeType.valueOf.
		this.challengeType = (challengeType == null ? ChallengeType.NONE : challengeType).id();

		final HashMap<String, String> attributes = new HashMap<String, String>();
		if (answer != null) {
			// StringTokenizer skips empty tokens, so an empty field shifts later ones left:
			// "u||app" gives userId "u" and answer "app", with no application. Splitting happens
			// before decoding, so a "|" sent as %7C inside a field survives. Tokens past the fifth
			// are ignored.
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
				// call usage
				attributes.put("callUsage", URLDecoder.decode(tokenizer.nextToken(), UTF_8));
			}
			if (tokenizer.hasMoreElements()) {
				// language
				attributes.put("language", URLDecoder.decode(tokenizer.nextToken(), UTF_8));
			}
		}

		this.unmodifiableMap = Collections.unmodifiableMap(attributes);
	}

	public ChallengeType getChallengeType() {
		return ChallengeType.valueOf(challengeType);
	}

	public String getAnswer() {
		return unmodifiableMap.get("answer");
	}

	public String getApplication() {
		return unmodifiableMap.get("application");
	}

	public ChallengeCallUsage getCallUsage() {
		final String callUsage = unmodifiableMap.get("callUsage");
		// The call usage is an integer id; a non-numeric value throws NumberFormatException, and
		// an absent one yields NONE.
		return callUsage == null ? ChallengeCallUsage.NONE : ChallengeCallUsage.valueOf(Integer.parseInt(callUsage));
	}

	public String getUserId() {
		return unmodifiableMap.get("userId");
	}

	public String getLanguage() {
		return unmodifiableMap.get("language");
	}

}
