/*
 * Shared error codes for employee-side failures: empty or invalid passwords, an interface that is
 * not initialised or does not answer, host, connection, rendering and decryption errors, and
 * password-policy codes. Each ICC_ value equals its own name. Each PWD_ value is taken from the
 * matching constant in IsiPasswordCheckerHelper, so a result from that helper compares equal to
 * the code here.
 */
package lu.jalvovo.rsa.icc.invocation.shared.validation;

import lu.jalvovo.rsa.icc.invocation.utils.IsiPasswordCheckerHelper;

public interface EmployeeFailedErrors {

  final static String ICC_PASSWD_INVALID_CHAR     = "ICC_PASSWD_INVALID_CHAR";
  /**
   * The empty-password codes use the ICC_ prefix, unlike the policy codes below, which start with
   * PWD_.
   */
  final static String ICC_PWD_EMPTY               = "ICC_PWD_EMPTY";
  final static String ICC_NEWPWD_EMPTY            = "ICC_NEWPWD_EMPTY";
  
  final static String ICC_INERF_SEC_NOT_INIT      = "ICC_INERF_SEC_NOT_INIT";
  final static String ICC_INERF_SEC_NOT_RESPOND   = "ICC_INERF_SEC_NOT_RESPOND";
  
  /**
   * ICC_UNKNOWN, ICC_THROWABLE and ICC_UNKWN_ERROR_CODE are three separate values, so a check for
   * one does not match the others.
   */
  final static String ICC_UNKNOWN                 = "ICC_UNKNOWN"; 
  final static String ICC_THROWABLE               = "ICC_THROWABLE";  
  final static String ICC_USERID_UNKNOWN          = "ICC_USERID_UNKNOWN";
  final static String ICC_WRONG_PASSWD            = "ICC_WRONG_PASSWD";
  final static String ICC_PWD_NOT_ACCEPTED        = "ICC_PWD_NOT_ACCEPTED";
  final static String ICC_USER_REVOKED            = "ICC_USER_REVOKED";
  final static String ICC_WRONG_OLD_PASSWD        = "ICC_WRONG_OLD_PASSWD";
  final static String ICC_NEW_PASSWD_REQUIRED     = "ICC_NEW_PASSWD_REQUIRED";
  final static String ICC_GRACEPERIOD_EXCEPTION   = "ICC_GRACEPERIOD_EXCEPTION";
  final static String ICC_UNKWN_ERROR_CODE        = "ICC_UNKWN_ERROR_CODE";
  final static String ICC_CTG_PROGRAM_EXECUTION   = "ICC_CTG_PROGRAM_EXECUTION";
  final static String ICC_CTG_CONNECTION          = "ICC_CTG_CONNECTION";
  final static String ICC_DTO_RENDERING           = "ICC_DTO_RENDERING";
  final static String ICC_USERID_WRONG            = "ICC_USERID_WRONG";
  final static String ICC_OFFSHORE_EXCEPTION      = "ICC_OFFSHORE_EXCEPTION";
  final static String ICC_TRUNCATE_EXCEPTION      = "ICC_TRUNCATE_EXCEPTION";
  final static String ICC_UNCRYPT_EXCEPTION       = "ICC_UNCRYPT_EXCEPTION";

  // pwd check error
  final static String PWD_OLD_EQUALS_NEW          = IsiPasswordCheckerHelper.OLD_EQUALS_NEW;
  final static String PWD_NOT_CONFIRMED           = IsiPasswordCheckerHelper.NOT_CONFIRMED;
  final static String PWD_TOO_SMALL               = IsiPasswordCheckerHelper.TOO_SMALL;
  final static String PWD_TOO_LONG                = IsiPasswordCheckerHelper.TOO_LONG;
  final static String PWD_NOT_ALPHANUMERIC        = IsiPasswordCheckerHelper.NOT_ALPHANUMERIC;
  final static String PWD_NO_UPPERCASE            = IsiPasswordCheckerHelper.NO_UPPERCASE;
  final static String PWD_NO_LOWERCASE            = IsiPasswordCheckerHelper.NO_LOWERCASE;
  final static String PWD_NO_NUMBER               = IsiPasswordCheckerHelper.NO_NUMBER;
  final static String PWD_TOO_MANY_SAME           = IsiPasswordCheckerHelper.TOO_MANY_SAME;
  final static String PWD_CONTAINS_PART_ID        = IsiPasswordCheckerHelper.CONTAINS_PART_ID;
  final static String PWD_TOO_WEAK                = IsiPasswordCheckerHelper.TOO_WEAK;
  final static String PWD_SIMILAR                 = IsiPasswordCheckerHelper.SIMILAR;
}
