/*
 * Keeps one current token and principal in static fields shared by every thread of the process, so
 * the latest registration from any thread is what all threads read. The register overrides are
 * synchronized on the lazily created instance. The base two-argument overloads reach them by
 * virtual dispatch, so validation, caching and storing for one call do not interleave with another
 * registration on that instance.
 */
package lu.jalvovo.rsa.icc.security.securitymanager;

import java.security.Principal;
import java.util.Map;

import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.helper.IccInvocationHelper;
import lu.jalvovo.rsa.icc.invocation.shared.validation.ValidationResponse;

public class StaticIccSecurityHelper extends IccSecurityHelper {

	private static StaticIccSecurityHelper INSTANCE;
	private static String SEC_TOKEN;

	private static Principal USER_PROFILE;

	/**
	 * Created on the first call; the class-level lock keeps two threads from creating separate
	 * instances.
	 */
	public synchronized static StaticIccSecurityHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new StaticIccSecurityHelper();
		}
		return INSTANCE;
	}

	@Override
	public final synchronized ValidationResponse registerSecurityToken(String securityToken, IccInvocationHelper helper, Map<String, String> securityTokenTypes) throws SecurityTokenValidationFailedException {
		return super.registerSecurityToken(securityToken, helper, securityTokenTypes);
	}

	@Override
	public final synchronized Principal registerUserProfile(String securityToken, IccInvocationHelper helper, Map<String, String> securityTokenTypes) throws SecurityTokenValidationFailedException {
		return super.registerUserProfile(securityToken, helper, securityTokenTypes);
	}

	@Override
	protected final synchronized void storeUserProfile(Principal up) {
		_storeUserProfile(up);
	}

	private final synchronized static void _storeUserProfile(Principal up) {
		USER_PROFILE = up;
	}

	@Override
	protected final synchronized void storeSecurityToken(String securityToken) {
		_storeSecurityToken(securityToken);
	}

	private final synchronized static void _storeSecurityToken(String securityToken) {
		SEC_TOKEN = securityToken;
	}

	/**
	 * Clears both fields for every thread at once, not only for the caller.
	 */
	@Override
	public final synchronized void unregister() {
		_storeSecurityToken(null);
		_storeUserProfile(null);
	}

	@Override
	public final synchronized Principal getCurrentUserProfile() {
		return USER_PROFILE;
	}

	@Override
	public final synchronized String getCurrentSecurityToken() {
		return SEC_TOKEN;
	}
}
