package lu.jalvovo.rsa.icc.exception;

/**
 * Thrown when an invalid IContext is supplied.
 */
public class IContextFailedException extends Exception
{
	private static final long serialVersionUID = -4940049173776554489L;
	
	/**
	 * Carries only a message; there is no code or id to inspect.
	 */
	public IContextFailedException(String message)
    {
        super(message);
    }
}
