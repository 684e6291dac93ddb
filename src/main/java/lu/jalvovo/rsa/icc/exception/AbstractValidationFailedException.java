/*
 * Base for failed checks that report how many attempts remain; subclasses pass the message and
 * count through this constructor, and getRemainingAttempts returns the count unchanged.
 */
package lu.jalvovo.rsa.icc.exception;

public abstract class AbstractValidationFailedException extends Exception
{
	private static final long serialVersionUID = -4940049173776554489L;
	
	private final int remainingAttempts;
    
    public AbstractValidationFailedException(String message, int remainingAttempts)
    {
        super(message);
        this.remainingAttempts = remainingAttempts;
    }
    
    public int getRemainingAttempts()
    {
        return this.remainingAttempts;
    }
}
