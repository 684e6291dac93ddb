/*
 * Declares token validation that returns a ValidationResponse, with an overload that also takes a
 * desired-fields map; both fail with SecurityTokenValidationFailedException.
 */
package lu.jalvovo.rsa.icc.invocation.facade.securitytoken;

import java.util.Map;

import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.shared.validation.ValidationResponse;

public interface SecurityTokenValidationFacade {

    ValidationResponse validateToken(String token) throws SecurityTokenValidationFailedException;

    ValidationResponse validateToken(String token, Map<String,String> desiredFields) throws SecurityTokenValidationFailedException;
}
