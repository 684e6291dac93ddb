/*
 * Defines what a security register offers to callers. It exposes its invocation, security and
 * restriction helpers, the role it enforces and whether user profiles are loaded. It turns a raw
 * security token plus extra parameters into a validated, stored token, and lists the user ids that
 * a token may see under a filter.
 */
package lu.jalvovo.rsa.icc.security.register;

import java.util.Map;
import java.util.Set;

import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.helper.IccInvocationHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.IccSecurityHelper;
import lu.jalvovo.rsa.icc.security.securitymanager.restriction.IccRestrictionsHelper;

public interface IccSecurityInterface {

    IccInvocationHelper getIccInvocationHelper();

    IccSecurityHelper getIccSecurityHelper();

    IccRestrictionsHelper getIccRestrictionsHelper();

    String getRestrictedRole();

    boolean isRegisterProfile();

    String validateAndStore(String securityToken, Map<String, String> additionnalParametters) throws SecurityTokenValidationFailedException;

    Object getContextBean();

    Set<String> getAuthorizedUserIds(String securityToken, Map<String, String> additionnalParametters, Map<String, String> filter);
}
