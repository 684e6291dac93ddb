/*
 * Wraps a failure with an int code and a message; getVacmanCode returns whatever code the caller
 * passed, including the two predefined negative codes.
 */
package lu.jalvovo.rsa.icc.exception;

public class VacmanException extends Exception
{
	private static final long serialVersionUID = -7715328447068192359L;

	public static final int OPTIMISTIC_LOCKING = -1;
    
    public static final int EXTERNAL_DATA_PROCESS = -2;

	private final int vacmanCode;
    
    public VacmanException(int vacmanCode, String message)
    {
        super(message);
        this.vacmanCode = vacmanCode;
    }

    public int getVacmanCode()
    {
        return this.vacmanCode;
    }
}
