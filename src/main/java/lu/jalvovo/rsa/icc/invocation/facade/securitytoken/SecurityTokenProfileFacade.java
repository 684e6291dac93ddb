/*
 * Declares the token-based profile contract: resolving a Principal, or a set of strings, from a
 * token and a desired-fields map, failing with SecurityTokenValidationFailedException.
 */
package lu.jalvovo.rsa.icc.invocation.facade.securitytoken;

import java.security.Principal;
import java.util.Map;
import java.util.Set;

import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;

public interface SecurityTokenProfileFacade {

    Principal getPrincipalProfile(String token, Map<String, String> desiredFields) 
            throws SecurityTokenValidationFailedException;

    Set<String> getAuthorizedUsers(String token, Map<String, String> desiredFields) 
            throws SecurityTokenValidationFailedException;
    
}
