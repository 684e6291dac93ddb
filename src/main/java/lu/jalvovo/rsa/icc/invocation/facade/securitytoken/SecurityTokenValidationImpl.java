/*
 * Routes token validation to a per-domain SecurityTokenValidationFacade, chosen by the token's
 * CODE_DOMAIN attribute in the same way as SecurityTokenProfileImpl. Both validateToken overloads
 * call getDelegate first, then pass the unchanged token, and the fields if given, to the delegate.
 * offshoreDomain must be set before use; if it is null, getDelegate throws NullPointerException
 * instead of the checked exception.
 */
package lu.jalvovo.rsa.icc.invocation.facade.securitytoken;

import java.util.Map;

import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.shared.validation.ValidationResponse;
import lu.jalvovo.rsa.icc.invocation.utils.SecurityTokenHelper;

public class SecurityTokenValidationImpl implements SecurityTokenValidationFacade {

	/**
	 * Keys are domain codes, matched exactly against the decoded CODE_DOMAIN value.
	 */
	private Map<String, SecurityTokenValidationFacade> offshoreDomain;
	
	public SecurityTokenValidationImpl() {
		super();
	}
	
	public SecurityTokenValidationImpl(Map<String,SecurityTokenValidationFacade> offshoreDomain) {
	    this();
	    setOffshoreDomain(offshoreDomain);
	}

    /**
     * @return the offshoreDomain
     */
    public Map<String, SecurityTokenValidationFacade> getOffshoreDomain() {
        return offshoreDomain;
    }

    /**
     * @param offshoreDomain the offshoreDomain to set
     */
    public void setOffshoreDomain(Map<String, SecurityTokenValidationFacade> offshoreDomain) {
        this.offshoreDomain = offshoreDomain;
    }

    @Override
    public ValidationResponse validateToken(String token, Map<String, String> desiredFields) throws SecurityTokenValidationFailedException {

        return getDelegate(token).validateToken(token, desiredFields);
    }

    @Override
    public ValidationResponse validateToken(String token) throws SecurityTokenValidationFailedException {

        return getDelegate(token).validateToken(token);
    }
    
    protected SecurityTokenValidationFacade getDelegate(String token) throws SecurityTokenValidationFailedException {

        if (token == null) {
            throw new SecurityTokenValidationFailedException("AUT_INVALID_TOKEN", null, -2);
        }

        Map<String, String> attributes;

        try {

            attributes = SecurityTokenHelper.getInstance().toImmutableMap(token, true);
        } 
        catch (Throwable e) {

            throw new SecurityTokenValidationFailedException("AUT_INVALID_TOKEN", token, -2);
        }

        // A decoded token without CODE_DOMAIN and a code absent from the map both yield
        // OFFSHORE_EXCEPTION, so callers cannot tell the two cases apart by code; every failure in
        // this method uses -2.
        String domainCode = attributes.get("CODE_DOMAIN");

        if (domainCode == null) {
            throw new SecurityTokenValidationFailedException("OFFSHORE_EXCEPTION", token, -2);
        }
        
        SecurityTokenValidationFacade facade = getOffshoreDomain().get(domainCode);

        if (facade == null) {
            throw new SecurityTokenValidationFailedException("OFFSHORE_EXCEPTION", token, -2);
        }

        return facade;
    }

}
