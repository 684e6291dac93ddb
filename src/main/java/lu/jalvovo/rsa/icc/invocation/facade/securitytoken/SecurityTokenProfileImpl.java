/*
 * Routes profile requests to a per-domain delegate. Each call decodes the token through
 * SecurityTokenHelper and reads its CODE_DOMAIN attribute. It then forwards the same token and
 * fields to the SecurityTokenProfileFacade registered under that code in offshoreDomain. The map
 * must be set, by constructor or setter, before any call; if it is null, getDelegate throws
 * NullPointerException. A decode failure, a missing code or an unmapped code each become a
 * SecurityTokenValidationFailedException with code -2.
 */
package lu.jalvovo.rsa.icc.invocation.facade.securitytoken;

import java.security.Principal;
import java.util.Map;
import java.util.Set;

import lu.jalvovo.rsa.icc.exception.SecurityTokenValidationFailedException;
import lu.jalvovo.rsa.icc.invocation.utils.SecurityTokenHelper;

public class SecurityTokenProfileImpl implements SecurityTokenProfileFacade {

	/**
	 * Maps a domain code to its delegate; keys are matched exactly against the token's CODE_DOMAIN
	 * value.
	 */
	private Map<String, SecurityTokenProfileFacade> offshoreDomain;
	
	public SecurityTokenProfileImpl() {
		super();
	}
	
	public SecurityTokenProfileImpl(Map<String,SecurityTokenProfileFacade> offshoreDomain) {
	    this();
	    setOffshoreDomain(offshoreDomain);
	}

    /**
     * @return the offshoreDomain
     */
    public Map<String, SecurityTokenProfileFacade> getOffshoreDomain() {
        return offshoreDomain;
    }

    /**
     * @param offshoreDomain the offshoreDomain to set
     */
    public void setOffshoreDomain(Map<String, SecurityTokenProfileFacade> offshoreDomain) {
        this.offshoreDomain = offshoreDomain;
    }
    
    protected SecurityTokenProfileFacade getDelegate(String token) throws SecurityTokenValidationFailedException {

        if (token == null) {
            // A null token is rejected before decoding, and the exception carries no token.
            throw new SecurityTokenValidationFailedException("AUT_INVALID_TOKEN", null, -2);
        }

        Map<String, String> attributes;

        try {

            attributes = SecurityTokenHelper.getInstance().toImmutableMap(token, true);
        } 
        catch (Throwable e) {

            throw new SecurityTokenValidationFailedException("AUT_INVALID_TOKEN", token, -2);
        }

        String domainCode = attributes.get("CODE_DOMAIN");

        if (domainCode == null) {
            throw new SecurityTokenValidationFailedException("OFFSHORE_EXCEPTION", token, -2);
        }
        
        // For example, a token whose CODE_DOMAIN is X is served by offshoreDomain.get("X"); an
        // unknown code yields null, which leads to the OFFSHORE_EXCEPTION below.
        SecurityTokenProfileFacade facade = getOffshoreDomain().get(domainCode);

        if (facade == null) {
            throw new SecurityTokenValidationFailedException("OFFSHORE_EXCEPTION", token, -2);
        }

        return facade;
    }

    @Override
    public Principal getPrincipalProfile(String token, Map<String, String> desiredFields) throws SecurityTokenValidationFailedException {

        return getDelegate(token).getPrincipalProfile(token, desiredFields);
    }

    @Override
    public Set<String> getAuthorizedUsers(String token, Map<String, String> desiredFields) throws SecurityTokenValidationFailedException {

        return getDelegate(token).getAuthorizedUsers(token, desiredFields);
    }
}
