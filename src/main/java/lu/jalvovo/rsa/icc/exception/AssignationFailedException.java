package lu.jalvovo.rsa.icc.exception;

/**
 * Thrown when a user assignation operation failed.
 */
public class AssignationFailedException extends Exception
{
	private static final long serialVersionUID = -4940049173776554489L;

	/** Unknown exception */
    public static final int UNKNOWN = -1;
    /** The cardcode supplied is wrong */
    public static final int WRONG_CARDCODE = 0;
    /** No cardcode found for the supplied id */
    public static final int NO_CARDCODE = 1;
    /** The cardcode has been revoked */
    public static final int REVOKED_CARDCODE = 2;
    /** The cardcode is valid but not usable for SMID user */
    public static final int NO_USABLEFORSMID = 3;
    /** The cardcode is already assigned */
    public static final int EXISTING_CARDCODE = 4;
    /** The userid is already assigned */
    public static final int EXISTING_USERID = 5;
    /** The userid supplied is wrong */
    public static final int WRONG_USERID = 6;
    /** The BACKEND is needed */
    public static final int BACKEND_NEEDED = 7;
    /** Userid unknown */
    public static final int USERID_UNKNOWN = 8;
    /** The certificate status is not valid */
    public static final int CERTIFICATE_STATUS = 9;
    /** The userid has been revoked */
    public static final int REVOKED_USERID = 10;
    /** Cardcode unknown */
    public static final int BAD_CARDCODE = 11;
    /** The application does not match */
    public static final int WRONG_APPLICATION = 12;
    /** The profile does not match */
    public static final int WRONG_PROFILE = 13;
    /** Application unknown */
    public static final int APPLICATION_UNKNOWN = 14;
    /** User not authorized */
    public static final int USER_NOT_AUTHORIZED = 15;
    /** Certificate unknown */
    public static final int CERTIFICATE_UNKNOWN = 16;
    /** Vacman unknown */
    public static final int VACMAN_UNKNOWN = 17;
    /** Vacman affected */
    public static final int VACMAN_AFFECTED = 18;
    /** UserId blocked */
    public static final int BLOCKED_USERID = 19;
    /** Optimistic locking */
    public static final int OPTIMISTIC_LOCKING = 20;
    /** Vacman not affected */
    public static final int VACMAN_NOT_AFFECTED = 21;
    /** External data process error */
    public static final int EXTERNAL_DATA_PROCESS = 22;
    /** Invalid pwd */
    public static final int INVALID_PWD = 23;
    /** Not enough cardcode */
    public static final int NOT_ENOUGH_CARDCODE = 24;
    /** Code association error */
    public static final int CODE_ASSOCIATION_ERROR = 25;
    /** User status workflow error */
    public static final int STATUS_WORKFLOW_ERROR = 26;
    /** Wrong certificate */
    public static final int WRONG_CERTIFICATE = 27;
    /** Certificate already exists */
    public static final int EXISTING_CERTIFICATE = 28;
    /** No usable certificate or token for assignation */
    public static final int NO_USABLE_FOR_ASSIGNATION = 29;
    /** Wrong Vacman type */
    public static final int WRONG_VACMAN_TYPE = 30;
    /** Contract reference already exists */
    public static final int EXISTING_REF_CONTRACT = 31;
    
    /**
     * Kept as given even when no constant matches it. getWording then supplies "UNKNOWN" as the
     * message.
     */
    private final int code;
    
    /**
     * Subject of the failure. It is shown only by toString and never becomes part of the message.
     */
    private final String id;
    
    /**
     * The message comes from the code, so code 2 gives getMessage() "REVOKED_CARDCODE". The id is
     * kept apart and may be null.
     */
    public AssignationFailedException(int code, String id)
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
     * Adds the id after '>' only when one is present, e.g.
     * "lu.jalvovo.rsa.icc.exception.AssignationFailedException: WRONG_USERID>u1". With a null id the
     * standard form is left unchanged.
     */
    @Override
    public String toString()
    {
        return super.toString() + (this.id != null ? (">" + this.id) : "");
    }
    
    /**
     * Static, so callers can name a code without building an exception. Every wording equals its
     * constant's name. A new constant with no case here reads as "UNKNOWN".
     */
    public static String getWording(int code)
    {
    	String wording;
    	// Cases are matched by value, so two constants sharing a number would not compile here as
    	// duplicate case labels.
    	switch (code)
    	{
        	case WRONG_CARDCODE: wording = "WRONG_CARDCODE"; break;
        	case NO_CARDCODE: wording = "NO_CARDCODE"; break;
        	case REVOKED_CARDCODE: wording = "REVOKED_CARDCODE"; break;
        	case NO_USABLEFORSMID: wording = "NO_USABLEFORSMID"; break;
        	case EXISTING_CARDCODE: wording = "EXISTING_CARDCODE"; break;
        	case EXISTING_USERID: wording = "EXISTING_USERID"; break;
        	case WRONG_USERID: wording = "WRONG_USERID"; break;
        	case BACKEND_NEEDED: wording = "BACKEND_NEEDED"; break;
        	case USERID_UNKNOWN: wording = "USERID_UNKNOWN"; break;
        	case CERTIFICATE_STATUS: wording = "CERTIFICATE_STATUS"; break;
        	case REVOKED_USERID: wording = "REVOKED_USERID"; break;
        	case BAD_CARDCODE: wording = "BAD_CARDCODE"; break;
        	case WRONG_APPLICATION: wording = "WRONG_APPLICATION"; break;
        	case WRONG_PROFILE: wording = "WRONG_PROFILE"; break;
        	case APPLICATION_UNKNOWN: wording = "APPLICATION_UNKNOWN"; break;
        	case USER_NOT_AUTHORIZED: wording = "USER_NOT_AUTHORIZED"; break;
        	case CERTIFICATE_UNKNOWN: wording = "CERTIFICATE_UNKNOWN"; break;
        	case VACMAN_UNKNOWN: wording = "VACMAN_UNKNOWN"; break;
        	case VACMAN_AFFECTED: wording = "VACMAN_AFFECTED"; break;
        	case BLOCKED_USERID: wording = "BLOCKED_USERID"; break;
        	case OPTIMISTIC_LOCKING: wording = "OPTIMISTIC_LOCKING"; break;
        	case VACMAN_NOT_AFFECTED: wording = "VACMAN_NOT_AFFECTED"; break;
        	case EXTERNAL_DATA_PROCESS: wording = "EXTERNAL_DATA_PROCESS"; break;
        	case INVALID_PWD: wording = "INVALID_PWD"; break;
        	case NOT_ENOUGH_CARDCODE: wording = "NOT_ENOUGH_CARDCODE"; break;
        	case CODE_ASSOCIATION_ERROR: wording = "CODE_ASSOCIATION_ERROR"; break;
        	case STATUS_WORKFLOW_ERROR: wording = "STATUS_WORKFLOW_ERROR"; break;
        	case WRONG_CERTIFICATE: wording = "WRONG_CERTIFICATE"; break;
        	case EXISTING_CERTIFICATE: wording = "EXISTING_CERTIFICATE"; break;
        	case NO_USABLE_FOR_ASSIGNATION: wording = "NO_USABLE_FOR_ASSIGNATION"; break;
        	case WRONG_VACMAN_TYPE: wording = "WRONG_VACMAN_TYPE"; break;
        	case EXISTING_REF_CONTRACT: wording = "EXISTING_REF_CONTRACT"; break;
        	// Covers UNKNOWN (-1) and any value outside 0 to 31.
        	default: wording = "UNKNOWN"; 
    	}
    	return wording;
    }
}
