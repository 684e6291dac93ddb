/*
 * Carries an RSA public key, a timestamp salt and details of an authentication server as an
 * immutable, serializable value, with every field stored as a string in one map. The constructor
 * writes the key numbers in decimal and the salt with TIMESTAMP_SALT_PATTERN. Getters parse the
 * key numbers back, getRSAPublicKey rebuilds a key through CmanHelper, and toString, equals and
 * hashCode delegate to the map.
 */
package lu.jalvovo.rsa.icc.invocation.shared.challenge;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.icc.invocation.cman.CmanException;
import lu.jalvovo.rsa.icc.invocation.cman.CmanHelper;

public final class ChallengeEmployeeRequest implements Serializable {

	public static final String POSITION_SEPARATOR = ";";
	/**
	 * Two-digit day and month, four-digit year, then 24-hour time down to milliseconds, joined by
	 * the dashes, colons and dot shown.
	 */
	public static final String TIMESTAMP_SALT_PATTERN = "dd-MM-yyyy HH:mm:ss.SSS";

	private static final long serialVersionUID = 9066403130923010622L;

	private final Map<String, String> unmodifiableMap;

	/**
	 * Empty map: every getter returns null.
	 */
	@SuppressWarnings("unused")
	protected ChallengeEmployeeRequest() {
		unmodifiableMap = Collections.emptyMap();
	}

	/**
	 * 
	 * @param publicModulus
	 * @param publicExponent
	 * @param timestampSalt
	 * @param authenticationServerId
	 * @param authenticationServerDomain
	 * @param authenticationServerHostIp
	 * @param authenticationServerHostName
	 */
	public ChallengeEmployeeRequest(final BigInteger publicModulus, final BigInteger publicExponent,
			final Date timestampSalt, final String authenticationServerId, final String authenticationServerDomain,
			final String authenticationServerHostIp, final String authenticationServerHostName) {

		final HashMap<String, String> attributes = new HashMap<String, String>();

		attributes.put("publicModulus", publicModulus == null ? null : publicModulus.toString());
		attributes.put("publicExponent", publicExponent == null ? null : publicExponent.toString());
		// A new SimpleDateFormat is made per call because that class is not thread-safe. It
		// formats in the JVM's default time zone, so the same instant can give different strings
		// on differently configured hosts. Only this string is kept, so getTimestampSalt returns
		// text, not a Date.
		final String timestampSaltValue = timestampSalt == null ? null
				: new SimpleDateFormat(TIMESTAMP_SALT_PATTERN).format(timestampSalt);
		attributes.put("timestampSalt", timestampSaltValue);

		attributes.put("authenticationServerId", authenticationServerId);
		attributes.put("authenticationServerDomain", authenticationServerDomain);
		attributes.put("authenticationServerHostIp", authenticationServerHostIp);
		attributes.put("authenticationServerHostName", authenticationServerHostName);

		unmodifiableMap = Collections.unmodifiableMap(attributes);

	}

	public BigInteger getPublicModulus() {
		final String publicModulus = unmodifiableMap.get("publicModulus");
		// Null when the key is absent or was stored as null.
		return publicModulus == null ? null : new BigInteger(publicModulus);
	}

	public BigInteger getPublicExponent() {
		final String publicExponent = unmodifiableMap.get("publicExponent");
		return publicExponent == null ? null : new BigInteger(publicExponent);
	}

	/**
	 * 
	 * @param algorithm
	 * @return
	 * @throws CmanException
	 */
	public RSAPublicKey getRSAPublicKey(final String algorithm) throws CmanException {
		// The modulus and exponent are parsed back from their decimal strings on each call.
		return CmanHelper.getInstance().toRSAPublicKey(getPublicModulus(), getPublicExponent(), algorithm);
	}

	public String getTimestampSalt() {
		return unmodifiableMap.get("timestampSalt");
	}

	public String getAuthenticationServerId() {
		return unmodifiableMap.get("authenticationServerId");
	}

	public String getAuthenticationServerDomain() {
		return unmodifiableMap.get("authenticationServerDomain");
	}

	public String getAuthenticationServerHostIp() {
		return unmodifiableMap.get("authenticationServerHostIp");
	}

	public String getAuthenticationServerHostName() {
		return unmodifiableMap.get("authenticationServerHostName");
	}

	@Override
	public String toString() {
		return unmodifiableMap.toString();
	}

	@Override
	public boolean equals(final Object challenge) {
		// Equal only when all seven stored strings match, nulls included.
		return challenge instanceof ChallengeEmployeeRequest
				? unmodifiableMap.equals(((ChallengeEmployeeRequest) challenge).unmodifiableMap) : false;
	}

	@Override
	public int hashCode() {
		return unmodifiableMap.hashCode();
	}

}
