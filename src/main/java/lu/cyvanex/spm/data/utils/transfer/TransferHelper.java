/*
 * Declares account-string operations: IBAN validation and cleanup, bank-prefix checks, and turning
 * NUF references into IBANs or printable forms.
 */
package lu.cyvanex.spm.data.utils.transfer;

public interface TransferHelper {

	String calculateIBANifNotIBANorIBAN(String compte);

	boolean checkIban(String iban);

	String formatIBAN(String iban);

	String formatIbanFromNuf(String nuf);

	boolean isIbanBGL(String iban);

	boolean isNufBGL(String nuf);

	String transformInternalReferenceToPrintingReference(String refExterne);

}
