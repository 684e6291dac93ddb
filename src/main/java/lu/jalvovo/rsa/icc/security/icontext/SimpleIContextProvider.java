package lu.jalvovo.rsa.icc.security.icontext;

import lu.jalvovo.rsa.icc.utils.MiscHelper;

/**
 * IContextProvider which returns a default IContext 
 * 
 *
 */
public class SimpleIContextProvider implements IContextProvider {

	private String applicationId = IContext.UNKNOWN_APPLICATION_ID;

	/**
	 * @return the applicationId used
	 */
	public String getApplicationId() {
		return applicationId;
	}

	/**
	 * Identifier of the application using the ICC (in particular to separate ICC logging traces between different applications running on the same middleware server)
	 * @param applicationId the applicationId to use (null value will be translated to IContext.UNKNOWN_APPLICATION_ID)
	 */
	public void setApplicationId(String applicationId) {
		// Null is replaced, so getApplicationId never returns null.
		this.applicationId = applicationId==null?IContext.UNKNOWN_APPLICATION_ID:applicationId;
	}

	/**
	 * Static, so it is shared by all providers. The lookup repeats only while it has returned
	 * null.
	 */
	private static String hostNameValue;

	/**
	 * @return the local host name getLocalHostName()
	 */
	public String getHostName() {
		if (hostNameValue == null) {
			hostNameValue = MiscHelper.getInstance().getLocalHostName();
		}
		return hostNameValue;
	}

	/**
	 * Same caching rule as hostNameValue.
	 */
	private static String hostIpValue;

	/**
	 * @return the local host ip getLocalHostIp()
	 */
	public String getHostIp() {
		if (hostIpValue == null) {
			hostIpValue = MiscHelper.getInstance().getLocalHostIp();
		}
		return hostIpValue;
	}

	/**
	 * @return the hash code of the current thread
	 */
	public int getThreadId() {
		// The thread is identified only as far as its hash code is distinct. IContext writes it in
		// hex, so 31 becomes "1f".
		return Thread.currentThread().hashCode();
	}

	/**
	 * @see IContextProvider#getCurrentIContext()
	 */
	@Override
	public IContext getCurrentIContext() {
		// A new context is built on each call, so it carries the calling thread's id.
		return new IContext(getThreadId(), getApplicationId(), getHostName(), getHostIp());
	}

	/**
	 * Default constructor
	 */
	public SimpleIContextProvider() {
		super();
	}

	/**
	 * @param applicationId applicationId to set
	 * @see SimpleIContextProvider#setApplicationId(String)
	 */
	public SimpleIContextProvider(String applicationId) {
		this();
		setApplicationId(applicationId);
	}

}
