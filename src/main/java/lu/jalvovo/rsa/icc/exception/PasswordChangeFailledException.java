/*
 * Reports a failed password change with an optional id and a remaining-attempt count kept by the
 * base class; toString appends '>' and the id only when the id is non-null.
 */
package lu.jalvovo.rsa.icc.exception;

public class PasswordChangeFailledException extends AbstractValidationFailedException
{
	private static final long serialVersionUID = -4940049173776554489L;
	
	private final String id;
    
    public PasswordChangeFailledException(String message, String id, int remainingAttempts)
    {
        super(message, remainingAttempts);
        this.id = id;
    }

    public String getId()
    {
        return this.id;
    }
    
    @Override
    public String toString()
    {
        return super.toString() + (this.id != null ? (">" + this.id) : "");
    }
}
