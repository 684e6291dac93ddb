/*
 * Shared error codes for customer-side failures, grouped by authentication, password and host
 * answers, client id and locking, certificate checks, signing, OCSP status and external data.
 * Every value is a string equal to its constant's own name, so a code read back from a message
 * maps to the constant with the same spelling. Interface fields are implicitly public, static and
 * final, so any class can read them and none can reassign them.
 */
package lu.jalvovo.rsa.icc.invocation.shared.validation;

/**
 * A class that implements both this interface and SecurityTokenFailedErrors and names
 * AUT_INVALID_TOKEN without a qualifier fails to compile as ambiguous, even though both values are
 * the same text.
 */
public interface CustomerFailedErrors {
  
  final static String AUT_GENERIC_ERROR     = "AUT_GENERIC_ERROR";
  final static String AUT_INVALID_TOKEN     = "AUT_INVALID_TOKEN";
  /**
   * Compare codes with equals rather than ==, because strings built at runtime, such as ones
   * parsed from a response, are not the same instance as these literals.
   */
  final static String AUT_USERID_EMPTY      = "AUT_USERID_EMPTY";
  final static String AUT_USERID_WRONG      = "AUT_USERID_WRONG";
  final static String AUT_APPLICATION_WRONG = "AUT_APPLICATION_WRONG";

  // password error
  final static String PWD_EMPTY_FIELDS       = "PWD_EMPTY_FIELDS";
  final static String PWD_WRONG_CAPTCHA      = "PWD_WRONG_CAPTCHA";
  /**
   * From PWD_HOST_WRONG_PASSWD onward most codes carry HOST in both name and value, which sets
   * them apart from PWD_EMPTY_FIELDS and PWD_WRONG_CAPTCHA.
   */
  final static String PWD_HOST_WRONG_PASSWD  = "PWD_HOST_WRONG_PASSWD";
  final static String PWD_HOST_USERID_UNKNOWN = "PWD_HOST_USERID_UNKNOWN";
  final static String PWD_HOST_BAD_KEY       = "PWD_HOST_BAD_KEY";
  final static String PWD_HOST_WRONG_OLD_PASSWD = "PWD_HOST_WRONG_OLD_PASSWD";
  final static String PWD_HOST_USER_SMID        = "PWD_HOST_USER_SMID";
  final static String PWD_WRONG_CARDCODE        = "PWD_WRONG_CARDCODE";
  final static String PWD_HOST_USER_BLOCKED     = "PWD_HOST_USER_BLOCKED";
  final static String PWD_HOST_USER_NOT_AUTHORIZED = "PWD_HOST_USER_NOT_AUTHORIZED";
  final static String PWD_HOST_USER_REVOKED        = "PWD_HOST_USER_REVOKED";
  
  /**
   * Unlike the other groups, these two values have no AUT, PWD or CERT prefix, so telling a code's
   * area from its leading text does not cover them.
   */
  final static String LTAS_WRONG_CLIENTID           = "LTAS_WRONG_CLIENTID";
  final static String OPTIMISTIC_LOCKING            = "OPTIMISTIC_LOCKING";
  
  // certificate error
  final static String CERT_NonThirdMatching           = "CERT_NonThirdMatching";
  /**
   * Certificate codes keep mixed case in both name and value, and string matching is
   * case-sensitive, so an upper-cased CERT_IssuerNotValid is a different code.
   */
  final static String CERT_IssuerIsMandatory          = "CERT_IssuerIsMandatory";
  final static String CERT_PartialThirdMatching       = "CERT_PartialThirdMatching";
  final static String CERT_PreviouslyAssociated       = "CERT_PreviouslyAssociated";
  final static String CERT_ApplicationUndefined       = "CERT_ApplicationUndefined";
  final static String CERT_CertificateNotAssociated   = "CERT_CertificateNotAssociated";
  final static String CERT_CertificateExpired         = "CERT_CertificateExpired";
  final static String CERT_CertificateNotYetValid     = "CERT_CertificateNotYetValid";
  final static String CERT_CertificateTypeNotValid    = "CERT_CertificateTypeNotValid";
  final static String CERT_CertificateCantParsed      = "CERT_CertificateCantParsed";
  final static String CERT_CertificateNotValid        = "CERT_CertificateNotValid";
  final static String CERT_CertificateStatusNotValid  = "CERT_CertificateStatusNotValid";
  final static String CERT_IssuerNotValid             = "CERT_IssuerNotValid";
  final static String CERT_FullNameNotValid           = "CERT_FullNameNotValid";
  final static String CERT_SubjectSerialNotValid      = "CERT_SubjectSerialNotValid";
  final static String CERT_WaitSigning                = "CERT_WaitSigning";
  final static String CERT_WrongCertificat            = "CERT_WrongCertificat";
  final static String CERT_ProviderNotValid           = "CERT_ProviderNotValid";
  final static String CERT_TypeMissing                = "CERT_TypeMissing";
  // certificate - signature
  final static String CERT_CertificatCantSign         = "CERT_CertificatCantSign";
  final static String CERT_PublicKeyNotValid          = "CERT_PublicKeyNotValid";
  final static String CERT_TestOrSpareUsage           = "CERT_TestOrSpareUsage";
  final static String CERT_CodeAssociationError       = "CERT_CodeAssociationError";
  final static String CERT_CrlImportAborted           = "CERT_CrlImportAborted";
  // certificate - ocsp response
  final static String CERT_StatusWorkflowError        = "CERT_StatusWorkflowError";
  final static String CERT_StatusRevoked              = "CERT_StatusRevoked";
  final static String CERT_StatusSuspended            = "CERT_StatusSuspended";
  final static String CERT_StatusUnknown              = "CERT_StatusUnknown";
  final static String CERT_StatusGoodButOld           = "CERT_StatusGoodButOld";
  final static String CERT_OcspFailed                 = "CERT_OcspFailed";
  final static String CERT_CryptoFailed               = "CERT_CryptoFailed";
  
  // external data
  final static String EXTERNAL_DATA_PROCESS         = "EXTERNAL_DATA_PROCESS";

}
