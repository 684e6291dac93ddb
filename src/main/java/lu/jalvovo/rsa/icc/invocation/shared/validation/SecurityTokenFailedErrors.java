/*
 * Error codes for security-token failures; AUT_INVALID_TOKEN matches CustomerFailedErrors' value.
 */
package lu.jalvovo.rsa.icc.invocation.shared.validation;

public interface SecurityTokenFailedErrors {

  final static String AUT_INVALID_TOKEN = "AUT_INVALID_TOKEN";
  final static String OFFSHORE_EXCEPTION = "OFFSHORE_EXCEPTION";
  
}
