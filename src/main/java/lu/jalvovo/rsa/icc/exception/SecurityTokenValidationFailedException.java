/*
 * Reports a failed security-token check, keeping the token alongside the remaining-attempt count
 * held by the base class.
 */
package lu.jalvovo.rsa.icc.exception;

public class SecurityTokenValidationFailedException extends AbstractValidationFailedException
{
	private static final long serialVersionUID = -4940049173776554489L;
	
	private final String securityToken;
    
    public SecurityTokenValidationFailedException(String message, String securityToken, int remainingAttempts)
    {
        super(message, remainingAttempts);
        this.securityToken = securityToken;
	}

    public String getSecurityToken()
    {
        return this.securityToken;
    }
    
    @Override
    public String toString()
    {
        // Appends '>' and the token unconditionally, so a null token prints as ">null", unlike the
        // id-based siblings.
        return super.toString() + ">" + securityToken;
    }
}
