/*
 * Carries an RSA public key, a set of flags and a text to sign as an immutable, serializable value
 * whose fields are all stored as strings in one map. Either constructor fills the map once, the
 * key-based one by unpacking the modulus and exponent and delegating. Getters parse the strings
 * back, and getRSAPublicKey rebuilds a key from them through CmanHelper. equals is not overridden,
 * so two instances are equal only when they are the same object.
 */
package lu.jalvovo.rsa.icc.invocation.shared.challenge;

import java.io.Serializable;
import java.math.BigInteger;
import java.security.interfaces.RSAPublicKey;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.icc.invocation.cman.CmanException;
import lu.jalvovo.rsa.icc.invocation.cman.CmanHelper;

public final class ChallengeCertificatRequest implements Serializable {

	private static final long serialVersionUID = 9066403130923010622L;

	@Deprecated
	private final BigInteger publicModulus;
	@Deprecated
	private final BigInteger publicExponent;
	/**
	 * Every value is a string or null, so the getters must parse them: the BigIntegers from
	 * decimal, the flags with Boolean.parseBoolean.
	 */
	private final Map<String, String> unmodifiableMap;
	@Deprecated
	private final HashMap<String, String> attributes;

	/**
	 * With an empty map, the BigInteger getters and getRequestedToSign return null and every flag
	 * reads false, since Boolean.parseBoolean(null) is false.
	 */
	@SuppressWarnings("unused")
	protected ChallengeCertificatRequest() {
		publicModulus = null;
		publicExponent = null;
		unmodifiableMap = Collections.emptyMap();
		attributes = new HashMap<String, String>();
	}

	/**
	 * 
	 * @param publicModulus
	 * @param publicExponent
	 * @param needAplication
	 * @param needUser
	 * @param needCallUsage
	 * @param needLanguage
	 * @param needCaptcha
	 * @param requestedToSign
	 */
	public ChallengeCertificatRequest(final BigInteger publicModulus, final BigInteger publicExponent,
			final boolean needAplication, final boolean needUser, final boolean needCallUsage,
			final boolean needLanguage, final boolean needCaptcha, final String requestedToSign) {
		this.publicModulus = publicModulus;
		this.publicExponent = publicExponent;
		this.attributes = new HashMap<String, String>();
		// Kept in decimal form and read back with the radix-10 BigInteger constructor; an exponent
		// of 65537 is stored as "65537".
		this.attributes.put("publicModulus", publicModulus == null ? null : publicModulus.toString());
		this.attributes.put("publicExponent", publicExponent == null ? null : publicExponent.toString());
		this.attributes.put("needAplication", Boolean.toString(needAplication));
		this.attributes.put("needUser", Boolean.toString(needUser));
		this.attributes.put("needCallUsage", Boolean.toString(needCallUsage));
		this.attributes.put("needLanguage", Boolean.toString(needLanguage));
		this.attributes.put("needCaptcha", Boolean.toString(needCaptcha));
		this.attributes.put("requestedToSign", requestedToSign);

		// Collections.unmodifiableMap wraps attributes as a read-only view, not a copy, so both
		// fields refer to the same entries.
		this.unmodifiableMap = Collections.unmodifiableMap(this.attributes);
	}

	/**
	 * 
	 * @param publicKey
	 * @param needAplication
	 * @param needUser
	 * @param needCallUsage
	 * @param needLanguage
	 * @param needCaptcha
	 * @param requestedToSign
	 */
	public ChallengeCertificatRequest(final RSAPublicKey publicKey, final boolean needAplication,
			final boolean needUser, final boolean needCallUsage, final boolean needLanguage, final boolean needCaptcha,
			final String requestedToSign) {
		// A null key passes null for both modulus and exponent, which are then stored as null
		// values.
		this(publicKey == null ? null : publicKey.getModulus(), publicKey == null ? null : publicKey.getPublicExponent(),
				needAplication, needUser, needCallUsage, needLanguage, needCaptcha, requestedToSign);
	}

	/**
	 * 
	 * @param algorithm
	 * @return
	 * @throws CmanException
	 */
	public RSAPublicKey getRSAPublicKey(final String algorithm) throws CmanException {
		// Parses the modulus and exponent afresh on each call before handing them to CmanHelper
		// with the given algorithm name.
		return CmanHelper.getInstance().toRSAPublicKey(getPublicModulus(), getPublicExponent(), algorithm);
	}

	public BigInteger getPublicModulus() {
		final String publicModulus = unmodifiableMap.get("publicModulus");
		// Returns a new BigInteger on each call; null when the key is absent or was stored as
		// null.
		return publicModulus == null ? null : new BigInteger(publicModulus);
	}

	public BigInteger getPublicExponent() {
		final String publicExponent = unmodifiableMap.get("publicExponent");
		return publicExponent == null ? null : new BigInteger(publicExponent);
	}

	public boolean isNeedAplication() {
		return Boolean.parseBoolean(unmodifiableMap.get("needAplication"));
	}

	public boolean isNeedUser() {
		return Boolean.parseBoolean(unmodifiableMap.get("needUser"));
	}

	public boolean isNeedCallUsage() {
		return Boolean.parseBoolean(unmodifiableMap.get("needCallUsage"));
	}

	public boolean isNeedLanguage() {
		return Boolean.parseBoolean(unmodifiableMap.get("needLanguage"));
	}

	public boolean isNeedCaptcha() {
		return Boolean.parseBoolean(unmodifiableMap.get("needCaptcha"));
	}

	public String getRequestedToSign() {
		return unmodifiableMap.get("requestedToSign");
	}

}
