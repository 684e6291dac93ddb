/*
 * Extends the token-based profile contract with employee lookups: an LDAP profile by id and domain
 * flag, authorized user ids for a token and attribute map, and an RTP profile by token.
 */
package lu.jalvovo.rsa.icc.invocation.facade.employee;

import java.util.Map;
import java.util.Set;

import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.facade.securitytoken.SecurityTokenProfileFacade;
import lu.jalvovo.rsa.icc.invocation.shared.employeeprofile.LdapUserProfile;
import lu.jalvovo.rsa.icc.invocation.shared.employeeprofile.RTPUserProfile;

public interface EmployeeProfileFacade extends SecurityTokenProfileFacade {

	/**
	 * Constant key whose string value is identical to its own name.
	 */
	public static final String FILTER_HAB_ROLE = "FILTER_HAB_ROLE";

	public LdapUserProfile getLdapUserProfile(String id, boolean originalDomain)
			throws SecurityTokenValidationFailedException;

	public Set<String> getAuthorizedUserIds(String token,
			Map<String, String> attributes);

	public RTPUserProfile getRTPUserProfile(String token)
			throws SecurityTokenValidationFailedException;

}
