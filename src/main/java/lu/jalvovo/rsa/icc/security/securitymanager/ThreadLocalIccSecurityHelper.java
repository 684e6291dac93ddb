/*
 * Keeps the current token and principal in thread-local slots, so each thread reads only what it
 * registered itself. unregister sets both slots to null for the calling thread only.
 */
package lu.jalvovo.rsa.icc.security.securitymanager;

import java.security.Principal;

public class ThreadLocalIccSecurityHelper extends IccSecurityHelper {

	/**
	 * Lazily created under the class lock; the thread-local fields are static, so any instance
	 * would share them.
	 */
	private static ThreadLocalIccSecurityHelper INSTANCE;
	private final static ThreadLocal<Principal> USER_PROFILE_TL = new ThreadLocal<Principal>();
	private final static ThreadLocal<String> SEC_TOKEN_TL = new ThreadLocal<String>();

	public synchronized static ThreadLocalIccSecurityHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ThreadLocalIccSecurityHelper();
		}
		return INSTANCE;
	}

	@Override
	protected final void storeUserProfile(Principal up) {
		USER_PROFILE_TL.set(up);
	}

	@Override
	protected final void storeSecurityToken(String securityToken) {
		SEC_TOKEN_TL.set(securityToken);
	}

	@Override
	public final void unregister() {
		SEC_TOKEN_TL.set(null);
		USER_PROFILE_TL.set(null);
	}

	@Override
	public final Principal getCurrentUserProfile() {
		return USER_PROFILE_TL.get();
	}

	@Override
	public final String getCurrentSecurityToken() {
		return SEC_TOKEN_TL.get();
	}
}
