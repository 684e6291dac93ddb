package lu.jalvovo.rsa.icc.exception;

/**
 * Thrown when the parameters supplied to a function are not valid.
 */
public class InvalidArgumentException extends RuntimeException
{
	private static final long serialVersionUID = -5450937472813618324L;

    /** The userId is empty */
    public static final int USERID_EMPTY = 0;

    /** Wrong application */
    public static final int WRONG_APPLICATION = 1;

    /** The userID is unknown */
    public static final int UNKNOWN_USERID = 2;
    
    /** The user is not authorized */
    public static final int USER_NOT_AUTHORIZED = 3;
    
    /** The user has been revoked */
    public static final int USER_REVOKED = 4;
    
    /** The user is in status blocked */
    public static final int USER_BLOCKED = 5;
    
    /** The userid supplied is wrong */
    public static final int WRONG_USERID = 6;
    
    private final int code;
    
    private final String id;

    /**
     * Unchecked, so callers need not declare it. Codes are local to this class: 1 here is
     * WRONG_APPLICATION, but that is 12 in AssignationFailedException, so don't compare codes
     * across classes.
     */
    public InvalidArgumentException(int code, String id)
    {
        super(getWording(code));
        this.code = code;
        this.id = id;
    }

    public String getId()
    {
        return this.id;
    }
    
    public int getCode()
    {
    	return this.code;
    }

    /**
     * The '>id' suffix appears only for a non-null id.
     */
    @Override
    public String toString()
    {
        return super.toString() + (this.id != null ? (">" + this.id) : "");
    }
    
    /**
     * Any code outside 0 to 6 yields "UNKNOWN", so a new constant needs its own case here.
     */
    public static String getWording(int code)
    {
    	String wording;
    	switch (code)
    	{
        	case USERID_EMPTY: wording = "USERID_EMPTY"; break;
        	case WRONG_APPLICATION: wording = "WRONG_APPLICATION"; break;
        	case UNKNOWN_USERID: wording = "UNKNOWN_USERID"; break;
        	case USER_NOT_AUTHORIZED: wording = "USER_NOT_AUTHORIZED"; break;
        	case USER_REVOKED: wording = "USER_REVOKED"; break;
        	case USER_BLOCKED: wording = "USER_BLOCKED"; break;
        	case WRONG_USERID: wording = "WRONG_USERID"; break;
        	default: wording = "UNKNOWN"; 
    	}
    	return wording;
    }
}
