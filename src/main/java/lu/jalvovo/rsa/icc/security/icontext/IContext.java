package lu.jalvovo.rsa.icc.security.icontext;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * IContext is a bean containing the applicationId, host name, jar version and a thread id to identify the logging traces coming all from the same end to end flow
 *
 */
public class IContext implements Serializable {
	private static final long serialVersionUID = -3763661930905507151L;

	public static final String THREAD_ID = "TID";
	public static final String JAR_VERSION = "IJV";
	public static final String APPLICATION_ID = "APP";
	public static final String CLIENT_HOSTNAME = "CHN";
	public static final String CLIENT_IPADDRESS = "IP";

	public final static int UNKNOWN_THREAD_ID = 0;
	/**
	 * Hex form of UNKNOWN_THREAD_ID, that is "0".
	 */
	public final static String UNKNOWN_THREAD_ID_String = Integer.toHexString(UNKNOWN_THREAD_ID);
	public final static String UNKNOWN_APPLICATION_ID = "UNKNOWN";
	public final static String UNKNOWN_HOST_NAME = "UNKNOWN";

	/**
	 * (log) iContext tostring encoding
	 */
	public final static String ENCODING = "UTF-8";

	/**
	 * iContext bean underlying map
	 */
	private final Map<String, String>  unmodifiableMap;

	public  IContext(String applicationId, String callingHostName, String callingHostIp) {
		this(UNKNOWN_THREAD_ID, applicationId, callingHostName, callingHostIp);
	}

	public IContext(int threadId, String applicationId, String callingHostName, String callingHostIp) {
		this(Integer.toHexString(threadId), applicationId, callingHostName, callingHostIp);
	}

	/**
	 * The map is filled once and wrapped as unmodifiable, so the context never changes after
	 * construction. Null values are stored as given.
	 */
	public IContext(String threadIdHexString, String applicationId, String callingHostName, String callingHostIp) {
		final Map<String, String> unmodifiableMapBuilder = new HashMap<String, String>();

		unmodifiableMapBuilder.put(THREAD_ID, threadIdHexString);
		// The jar version is fixed here and never comes from the caller.
		unmodifiableMapBuilder.put(JAR_VERSION, "2014.2");
		unmodifiableMapBuilder.put(APPLICATION_ID, applicationId);
		unmodifiableMapBuilder.put(CLIENT_HOSTNAME, callingHostName);
		unmodifiableMapBuilder.put(CLIENT_IPADDRESS, callingHostIp);


		unmodifiableMap = Collections.unmodifiableMap(unmodifiableMapBuilder);
	}

	/**
	 * Unique identifier for a flow through various applications/libraries
	 * @return thread id (hex value)
	 */
	public String getThreadId() {
		// The long key is read only when the short key has no value.
		String ret = unmodifiableMap.get(THREAD_ID);
		if (ret == null) {
			ret = unmodifiableMap.get("threadId");
		}
		return ret;
	}

	public String getApplicationId() {
		String ret = unmodifiableMap.get(APPLICATION_ID);
		if (ret == null) {
			ret = unmodifiableMap.get("applicationId");
		}
		return ret;
	}

	/**
	 * @return the client  host name
	 */
	public String getCallingHostName() {
		String ret = unmodifiableMap.get(CLIENT_HOSTNAME);
		if (ret == null) {
			ret = unmodifiableMap.get("callingHostName");
		}
		return ret;
	}

	/**
	 * @return the client  ip address, or the client host name when no ip address is set
	 */
	public String getCallingHostIp() {
		// When no ip is stored, toString writes the host name under both IP and CHN.
		String ret = unmodifiableMap.get(CLIENT_IPADDRESS);
		if (ret == null) {
			ret = getCallingHostName();
		}
		return ret;
	}

	/**
	 * @return the IJV (jar version)
	 */
	public String getJarVersion() {
		String ret = unmodifiableMap.get(JAR_VERSION);
		if (ret == null) {
			ret = unmodifiableMap.get("jarVersion");
		}
		return ret;
	}

	/**
	 * URL encode the name and value, a null value being written as "null"
	 * @param name its name or the token's name
	 * @param value its value or the token's value
	 * @return "name=valueURLEncoded&"
	 */
	private String urlEncode(String name, String value) {
		try {
			// A null value becomes the literal text "null", so null and "null" produce the same
			// output.
			return name + "=" + ((value == null) ? "null" : URLEncoder.encode(value, ENCODING)) + "&";
		} catch (UnsupportedEncodingException e) {
			// This branch has no trailing "&". UTF-8 is a charset every Java platform must
			// support.
			return name +"=UnsupportedEncodingException";
		}
	}

	/**
	 * @return URL encoded
	 * APP=...&IP=...&CHN=...&TID=...&IJV=...
	 */
	@Override
	public String toString() {
		return new StringBuffer()
		.append(urlEncode(APPLICATION_ID, getApplicationId()))
		.append(urlEncode(CLIENT_IPADDRESS, getCallingHostIp()))
		.append(urlEncode(CLIENT_HOSTNAME, getCallingHostName()))
		.append(urlEncode(THREAD_ID, getThreadId()))
		.append(urlEncode(JAR_VERSION, getJarVersion()))
		.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof IContext)) {
			return false;
		} else {
			// Equality and hashCode both rely on toString. Contexts whose fields differ only as
			// null versus "null" are therefore equal.
			return ((IContext) obj).toString().equals(toString());
		}
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}
}
