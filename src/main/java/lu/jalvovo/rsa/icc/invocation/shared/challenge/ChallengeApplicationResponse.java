/*
 * Holds an application's challenge response as an immutable, serializable value: the application,
 * an encrypted password, an IP address and a host name, all kept as strings in one unmodifiable
 * map. The constructor fills the map once, the getters each read a single key, and toString,
 * equals and hashCode all delegate to that map.
 */
package lu.jalvovo.rsa.icc.invocation.shared.challenge;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import lu.jalvovo.rsa.gwt.icc.share.ApplicationType;

public final class ChallengeApplicationResponse implements Serializable {

	private static final long serialVersionUID = -4325307676992380100L;

	private final Map<String, String> unmodifiableMap;

	/**
	 * Leaves the map empty, so every string getter returns null and getApplication falls back to
	 * NONE.
	 */
	@SuppressWarnings("unused")
	protected ChallengeApplicationResponse() {
		unmodifiableMap = Collections.emptyMap();
	}

	/**
	 * 
	 * @param application
	 * @param encryptedPassword
	 * @param ipAddress
	 * @param hostName
	 */
	public ChallengeApplicationResponse(final ApplicationType application, final String encryptedPassword,
			final String ipAddress, final String hostName) {

		final HashMap<String, String> attributes = new HashMap<String, String>();
		// The enum is stored by name so getApplication can rebuild it with valueOf; a null
		// application is stored as NONE's name.
		attributes.put("application", (application == null ? ApplicationType.NONE : application).name());
		attributes.put("password", encryptedPassword);
		attributes.put("ipAddress", ipAddress);
		attributes.put("hostName", hostName);

		unmodifiableMap = Collections.unmodifiableMap(attributes);
	}

	public String getPassword() {
		return unmodifiableMap.get("password");
	}

	public ApplicationType getApplication() {
		final String application = unmodifiableMap.get("application");
		return application == null ? ApplicationType.NONE : ApplicationType.valueOf(application);
	}

	public String getIpAddress() {
		return unmodifiableMap.get("ipAddress");
	}

	public String getHostName() {
		return unmodifiableMap.get("hostName");
	}

	@Override
	public String toString() {
		return unmodifiableMap.toString();
	}

	@Override
	public boolean equals(final Object challenge) {
		// Equal only when all four stored strings match, nulls included.
		return challenge instanceof ChallengeApplicationResponse
				? unmodifiableMap.equals(((ChallengeApplicationResponse) challenge).unmodifiableMap) : false;
	}

	@Override
	public int hashCode() {
		return unmodifiableMap.hashCode();
	}
}
