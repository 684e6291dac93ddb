/*
 * Carries a failure as an int code, a message and an optional id, built either from a code alone
 * or from text of the form "LTEC:<code> <message>". The int constructor takes its message from
 * getWording, which names only the negative constants. The String constructor splits the text once
 * for the message and again for the code, and both helpers use the same separator rule. toString
 * appends '>' and the id when the id is non-null.
 */
package lu.jalvovo.rsa.icc.exception;

public class LrsFailedException extends Exception
{
	private static final long serialVersionUID = -4940049173776554489L;
	
	/** Unknown exception */
    public static final int UNKNOWN = -1;
    /** No LRS */
    public static final int NO_LRS_RESULT = -2;
    /** Bad order status */
    public static final int BAD_ORDER_STATUS = -3;
    /** Certificate error */
    public static final int CERTIFICATE_ERROR = -4;
    /** No order */
    public static final int NO_ORDER = -5;
    /** An error occured while auto-assigning */
    public static final int AUTOASSIGN = -6;
    /** A velocity error occured */
    public static final int VELOCITY = -7;
    /** The supplied device type is not allowed */
    public static final int BAD_DEVICE_TYPE = -8;
    /** Already assigned **/
    public static final int ALREADY_ASSIGNED = -9;
    
    /* Meta */
    public static final int LTEC_MISC_DB = 724993;
    /**
     * None of the LTEC constants appears in getWording, so they only matter when compared with the
     * value returned by getCode.
     */
    public static final int LTEC_OCSP_FAILED = 724994;
    
	/* Order */
    public static final int LTEC_ORDER = 725248;
    public static final int LTEC_ORDER_INVALID = 725249;
    public static final int LTEC_ORDER_INVALID_ORDER_NUMBER = 725250;
    public static final int LTEC_ORDER_INVALID_SUBJECT_SERIAL_NUMBER = 725251;
    public static final int LTEC_ORDER_INVALID_PAYMENT_MODE = 725252;
    public static final int LTEC_ORDER_INVALID_PRODUCT_PROFILE = 725253;
    public static final int LTEC_ORDER_NO_CODE_DELIVERY_SMS = 725280;
    public static final int LTEC_ORDER_NO_LUXTRUST_CODES = 725281;
    public static final int LTEC_ORDER_NO_LUXTRUST_SERIAL_NUMBER = 725282;
    public static final int LTEC_ORDER_NO_USER_ID = 725283;
    public static final int LTEC_ORDER_NO_PAYMENT_MODE = 725284;
    public static final int LTEC_ORDER_NO_PAYMENT_VOUCHER = 725285;
    public static final int LTEC_ORDER_NO_PRODUCT_PROFILE = 725286;
    public static final int LTEC_ORDER_NO_SS_MOBILE_PHONE_DIGIPASS = 725287;
    public static final int LTEC_ORDER_SS_MOBILE_PHONE_AND_DIGIPASS = 725288;
    public static final int LTEC_ORDER_NO_SS_SUBJECT_SURNAME = 725289;
    public static final int LTEC_ORDER_NO_SS_SUBJECT_GIVEN_NAME = 725296;
    public static final int LTEC_ORDER_NO_SS_SUBJECT_BIRTHDATE = 725297;
    public static final int LTEC_ORDER_NO_SS_SUBJECT_NATIONALITY = 725298;
    public static final int LTEC_ORDER_NO_SS_SUBJECT_ORG_NAME = 725299;
    public static final int LTEC_ORDER_NO_SS_SUBJECT_ORG_COUNTRY = 725300;
    public static final int LTEC_ORDER_NO_SS_SUBJECT_ORG_RCSL_TVA_OTHER = 725301;
    public static final int LTEC_ORDER_SS_SUBJECT_ORG_RCSL_TVA = 725302;
    public static final int LTEC_ORDER_SS_SUBJECT_ORG_RCSL_OTHER = 725303;
    public static final int LTEC_ORDER_SS_SUBJECT_ORG_TVA_OTHER = 725304;
    public static final int LTEC_ORDER_SS_SUBJECT_ORG_RCSL_TVA_OTHER = 725305;
    public static final int LTEC_ORDER_NOT_PRODUCED_OR_ACTIVATED_ORDER = 725318;
    public static final int LTEC_ORDER_NO_ACTIVATION_CODE = 725319;
    public static final int LTEC_ORDER_NON_EXISTING = 725328;
    public static final int LTEC_ORDER_NON_EXISTING_PRODUCT = 725329;
    public static final int LTEC_ORDER_NON_EXISTING_PAYMENT = 725330;
    public static final int LTEC_ORDER_NON_EXISTING_SIGNING_SERVER = 725331;
    public static final int LTEC_ORDER_NON_EXISTING_SUBJECT = 725332;
    public static final int LTEC_ORDER_NON_EXISTING_ORGANISATION = 725333;
    public static final int LTEC_ORDER_NON_EXISTING_CODE_CHANNEL = 725334;
    public static final int LTEC_ORDER_NON_EXISTING_ADDRESS = 725335;
    public static final int LTEC_ORDER_NOT_PRODUCED_OR_ACTIVATED= 725344;
    public static final int LTEC_ORDER_NOT_LRS= 725345;
    public static final int LTEC_ORDER_UNKNOWN_STATUS= 725360;
    public static final int LTEC_ORDER_UNKNOWN_ADMINISTRATOR= 725361;
    public static final int LTEC_ORDER_UNAUTHORIZED= 725362;
    public static final int LTEC_ORDER_UNDEFINED_TYPE= 725365;
    public static final int LTEC_ORDER_UNDEFINED_STATUS= 725366;
    public static final int LTEC_ORDER_NO_CC_EMAIL = 725312;
    public static final int LTEC_ORDER_NO_CC_ADDRESS_STREET = 725313;
    public static final int LTEC_ORDER_NO_CC_ADDRESS_STREET_NO = 725314;
    public static final int LTEC_ORDER_NO_CC_ADDRESS_POSTAL_CODE = 725315;
    public static final int LTEC_ORDER_NO_CC_ADDRESS_LOCALITY = 725316;
    public static final int LTEC_ORDER_NO_CC_ADDRESS_COUNTRY = 725317;
    public static final int LTEC_ORDER_IMPOSSIBLE_TO_CANCEL= 725264;    
	public static final int LTEC_ORDER_IMPOSSIBLE_REKEY= 725265;
	public static final int LTEC_ORDER_IMPOSSIBLE_REKEY_INVALID= 725266;
	
    /* Registration Authority (RA) */
    public static final int LTEC_RA= 725760;
    public static final int LTEC_RA_INVALID= 725761;
    public static final int LTEC_RA_INVALID_OPERATOR= 725762;
    public static final int LTEC_RA_INVALID_RA= 725763;
    public static final int LTEC_RA_NON_EXISTING= 725764;
    public static final int LTEC_RA_NO_SIGNATURE= 725765;
    public static final int LTEC_RA_SIGNATURE_INVALID= 725766;
    public static final int LTEC_RA_SIGNATURE_TEMPLATE_NON_EXISTING= 725767;
    public static final int LTEC_RA_SIGNATURE_TEMPLATE_INVALID_CONTENT= 725768;
    public static final int LTEC_RA_UNKNOWN= 725769;
    public static final int LTEC_RA_OCSP_FAILED= 725776;
    
    /* LuxTrust Standard Code (LTC) */
    public static final int LTEC_LUXTRUST_CODE= 725504;
    public static final int LTEC_LUXTRUST_CODE_NO_CSS_PASSWORD_INITIAL= 725505;
    public static final int LTEC_LUXTRUST_CODE_NO_REVOCATION_PASSPHRASE= 725506;
    public static final int LTEC_LUXTRUST_CODE_NO_SMS_TEMPLATE_CONTENT= 725507;
    
    /* Operator */
    public static final int LTEC_OPERATOR= 726016;
    public static final int LTEC_OPERATOR_NON_EXISTING= 726017;
    public static final int LTEC_OPERATOR_NOT_IN_RA= 726018;
    public static final int LTEC_OPERATOR_NOT_LRS= 726019;
    public static final int LTEC_OPERATOR_INVALID= 726020;
    public static final int LTEC_OPERATOR_UNKNOWN= 726021;
    
    /* Certificate */
    public static final int LTEC_CERTIFICATE_INVALID= 726528;
    public static final int LTEC_CERTIFICATE_NON_EXISTING= 726529;
    
    /* Client signature */
    public static final int LTEC_CLIENT_NO_SIGNATURE= 726272;
    public static final int LTEC_CLIENT_SIGNATURE_INVALID= 726273;
    public static final int LTEC_CLIENT_SIGNATURE_TEMPLATE_NON_EXISTING= 726274;
    public static final int LTEC_CLIENT_SIGNATURE_TEMPLATE_INVALID_CONTENT= 726275;
    public static final int LTEC_CLIENT_OCSP_FAILED= 726280;
    
    /* Tutor signature */
    public static final int LTEC_TUTOR_NO_SIGNATURE= 726276;
    public static final int LTEC_TUTOR_SIGNATURE_INVALID= 726277;
    public static final int LTEC_TUTOR_SIGNATURE_TEMPLATE_NON_EXISTING= 726278;
    public static final int LTEC_TUTOR_SIGNATURE_TEMPLATE_INVALID_CONTENT= 726279;
    public static final int LTEC_TUTOR_OCSP_FAILED= 726281;
    
    /* CardOrder */
    public static final int LTEC_OK_GET_STATUS = 726784;
    public static final int LTEC_OK_GET_ORDER = 726785;
    public static final int LTEC_OK_CANCEL= 726786;
    public static final int LTEC_OK_GET_PRODUCT= 726787;
    public static final int LTEC_OK_SEND_CODES= 726788;
    public static final int LTEC_OK_REGISTER= 726789;

    /**
     * Holds either the constant passed in or the number parsed from the text; parsed codes can be
     * any int, not only the constants declared above.
     */
    private final int code;
    
    /**
     * Optional subject of the failure; a null id suppresses the '>' suffix in toString.
     */
    private final String id;

    /**
     * Any LTEC constant, UNKNOWN or undeclared value falls to getWording's default, so new
     * LrsFailedException(LTEC_ORDER_INVALID, id) has the message UNKNOWN while getCode returns
     * 725249.
     */
    public LrsFailedException(int code, String id)
    {
        super(getWording(code));
        this.code = code;
        this.id = id;
    }

    /**
     * @param message Message should be like "LTEC:X message"
     */
    public LrsFailedException(String message, String id)
    {
        // The message is extracted first because the super call must come first, and then the code
        // is parsed. A code part that is not an integer fails with NumberFormatException, and a
        // null message fails at startsWith. Example: "LTEC:725249 bad order" gives code 725249 and
        // message "bad order".
        super(extractLTMessage(message));
        this.code = extractLTCode(message);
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
     * With id "o1" and code NO_ORDER this gives "lu.jalvovo.rsa.icc.exception.LrsFailedException:
     * NO_ORDER>o1"; with a null id the standard Throwable form is returned.
     */
    @Override
    public String toString()
    {
        return super.toString() + (this.id != null ? (">" + this.id) : "");
    }

    /**
     * Strips an optional "LTEC:" prefix and surrounding blanks, then takes everything after the
     * first remaining colon or space, whichever comes first, untrimmed. "LTEC: 725249: bad order"
     * yields " bad order", and "LTEC:725249 bad: order" yields "bad: order".
     */
    private static String extractLTMessage(String message)
    {
        String extractedMessage;
        // The prefix test is case-sensitive and runs before trim, so " LTEC:1 x" keeps its prefix.
        // After trimming, the colon at index 4 comes before the space at 6, and the message
        // becomes "1 x".
        String tmp = message.startsWith("LTEC:") ? message.substring(5) : message;
        tmp = tmp.trim();
        int index = tmp.indexOf(':');
        // Picks the earlier of the first space and the first colon; the space wins when there is
        // no colon or when it comes before the colon.
        if (tmp.indexOf(' ') != -1 && (index == -1 || tmp.indexOf(' ') < index))
        {
            index = tmp.indexOf(' ');
        }
        if (index != -1)
        {
            // The remainder is not trimmed again, so "725249:  x" keeps both leading blanks.
            extractedMessage = tmp.substring(index + 1);
        }
        else
        {
            // With neither a colon nor a space, indexOf gives -1 and the whole text is kept.
            extractedMessage = tmp.substring(tmp.indexOf(' ') + 1);
        }

        return extractedMessage;
    }

    private static int extractLTCode(String message)
    {
        int code;
        // Must apply the same prefix, trim and separator rule as extractLTMessage so code and
        // message split at the same position. For " LTEC:1 x" the code part is "LTEC", and
        // parseInt throws NumberFormatException.
        String tmp = message.startsWith("LTEC:") ? message.substring(5) : message;
        tmp = tmp.trim();
        // The first colon or space ends the code, so "725249 bad: x" parses "725249".
        int index = tmp.indexOf(':');
        if (tmp.indexOf(' ') != -1 && (index == -1 || tmp.indexOf(' ') < index))
        {
            index = tmp.indexOf(' ');
        }
        if (index != -1)
        {
            // parseInt accepts a leading sign, so "LTEC:-5 gone" yields -5, equal to NO_ORDER.
            // Digits beyond the int range, or an empty code as in ":x", throw
            // NumberFormatException.
            code = Integer.parseInt(tmp.substring(0, index));
        }
        else
        {
            // Text with no space and no colon makes substring throw
            // StringIndexOutOfBoundsException.
            code = Integer.parseInt(tmp.substring(0, tmp.indexOf(' ')));
        }

        return code;
    }
    
    /**
     * Maps only the codes -2 to -9 to their constant names; -1, every LTEC value and any other
     * number return "UNKNOWN".
     */
    public static String getWording(int code)
    {
    	String wording;
    	switch (code)
    	{
        	case NO_LRS_RESULT: wording = "NO_LRS_RESULT"; break;
        	case BAD_ORDER_STATUS: wording = "BAD_ORDER_STATUS"; break;
        	case CERTIFICATE_ERROR: wording = "CERTIFICATE_ERROR"; break;
        	case NO_ORDER: wording = "NO_ORDER"; break;
        	case AUTOASSIGN: wording = "AUTOASSIGN"; break;
        	case VELOCITY: wording = "VELOCITY"; break;
        	case BAD_DEVICE_TYPE: wording = "BAD_DEVICE_TYPE"; break;
        	case ALREADY_ASSIGNED: wording = "ALREADY_ASSIGNED"; break;
        	default: wording = "UNKNOWN"; 
    	}
    	return wording;
    }
    
}
