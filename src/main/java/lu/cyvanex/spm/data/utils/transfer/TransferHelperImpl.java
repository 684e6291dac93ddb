/*
 * Converts NUF account references into Luxembourg IBANs, and validates, cleans and classifies
 * account strings. A NUF string is cut at fixed offsets by decomposeNufReference. calculateIBAN
 * then checks and pads each field and verifies the reference's own mod-97 key. Only after that
 * does it compute the IBAN check digits and assemble the IBAN. calculateIBANifNotIBANorIBAN and
 * formatIbanFromNuf wrap that path, passing input through unchanged when it already starts with
 * two capital letters or fails conversion. All fields are static, so instances carry no state of
 * their own.
 */
package lu.cyvanex.spm.data.utils.transfer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.iban4j.IbanFormatException;
import org.iban4j.IbanUtil;
import org.iban4j.InvalidCheckDigitException;
import org.iban4j.UnsupportedCountryException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

public final class TransferHelperImpl implements TransferHelper {

	public static final int BGLL = 3; 

	public static final String CD_DEV_REF = "EUR";
	public static final String CONVERSION_ERROR = "Erreur conversion";

	/**
	 * calculateIBAN logs conversion failures only when its maxNbLog argument equals this value.
	 */
	public static final int MAX_LOGGING = 1;
	
	private static final String NUF = "NUF: *";
	private static final String LU = "LU";
	private static final Logger LOG = LoggerFactory.getLogger(TransferHelperImpl.class);
	/**
	 * Pads to three digits, so 3 becomes "003", the bank code isIbanBGL expects.
	 */
	private static final DecimalFormat BANK_CODE_FORMAT = new DecimalFormat("000");
	private static final BigInteger BIGINTEGER_97 = BigInteger.valueOf(97L);
	private static final BigInteger BIGINTEGER_98 = BigInteger.valueOf(98L);
	/**
	 * Indexes 0 to 4 report the five fields, 5 a failed key check, and 6 is the prefix of the
	 * logged message.
	 */
	private static final String[] ERROR_MESSAGES = { "* La 1ère zone de saisie doit être un nombre de deux chiffres commençant par 3.\n",
			"* La 2ème zone de saisie doit être un nombre de six chiffres.\n", "* La 3ème zone de saisie doit être un nombre de deux chiffres.\n",
			"* La 4ème zone de saisie doit être un nombre de maximum deux chiffres.\n", "* La 5ème zone de saisie doit être un nombre de maximum deux chiffres.\n",
			"* Le compte NUF est erroné.\n", "Erreur lors de la conversion NUF-IBAN:\n" };
	private static final Map<String, String> BBAN_CONVERSION_FR;

	 /**
	  * Rotates the first four characters to the end, turns every character into its base-36 value,
	  * and accepts the IBAN only when the resulting number mod 97 is 1.
	  */
	 public static boolean validateIBAN(String param) {
		    boolean ibanValue = false;

		    // At least five characters are needed so that something remains after rotating four.
		    if(param == null || param.isEmpty() || param.length() < 5){
		      return ibanValue;
		    }

		    // Move the first four characters to the end, convert letters to numbers, then check mod 97 == 1
		    String countryAndCheckDigit = param.substring(4);

		    String ibanWithoutCountryAndCheckDigit = param.substring(0, 4);
		    String newIban = new StringBuffer(countryAndCheckDigit).append(ibanWithoutCountryAndCheckDigit).toString();

		    // Character.digit with radix 36 keeps digits as they are and turns letters into 10 to
		    // 35, so "A" appends "10".
		    StringBuilder numberIban = new StringBuilder(newIban.length());
		    for (char ibanCaracter : newIban.toCharArray()) {
		      numberIban.append(Character.digit(ibanCaracter, 36));
		    }

		    BigDecimal bigDecimal = new BigDecimal(numberIban.toString());

		    if(bigDecimal.remainder(new BigDecimal(97)).intValue() == 1){
		      ibanValue = true;
		    }

		    return ibanValue;
		  }
	
	static {
		BBAN_CONVERSION_FR = new HashMap<>();
		BBAN_CONVERSION_FR.put("A", "1");
		BBAN_CONVERSION_FR.put("B", "2");
		BBAN_CONVERSION_FR.put("C", "3");
		BBAN_CONVERSION_FR.put("D", "4");
		BBAN_CONVERSION_FR.put("E", "5");
		BBAN_CONVERSION_FR.put("F", "6");
		BBAN_CONVERSION_FR.put("G", "7");
		BBAN_CONVERSION_FR.put("H", "8");
		BBAN_CONVERSION_FR.put("I", "9");
		BBAN_CONVERSION_FR.put("J", "1");
		BBAN_CONVERSION_FR.put("K", "2");
		BBAN_CONVERSION_FR.put("L", "3");
		BBAN_CONVERSION_FR.put("M", "4");
		BBAN_CONVERSION_FR.put("N", "5");
		BBAN_CONVERSION_FR.put("O", "6");
		BBAN_CONVERSION_FR.put("P", "7");
		BBAN_CONVERSION_FR.put("Q", "8");
		BBAN_CONVERSION_FR.put("R", "9");
		BBAN_CONVERSION_FR.put("S", "2");
		BBAN_CONVERSION_FR.put("T", "3");
		BBAN_CONVERSION_FR.put("U", "4");
		BBAN_CONVERSION_FR.put("V", "5");
		BBAN_CONVERSION_FR.put("W", "6");
		BBAN_CONVERSION_FR.put("X", "7");
		BBAN_CONVERSION_FR.put("Y", "8");
		BBAN_CONVERSION_FR.put("Z", "9");
}

	/**
	 * Removes only plain space characters, unlike isIbanBGL, which strips every kind of
	 * whitespace.
	 */
	@Override
	public String formatIBAN(String iban) {
		return iban.replace(" ", "");
	}

	/**
	 * True only for an IBAN with country "LU" whose characters 4 to 6 are "003", the layout
	 * calculateIBAN produces.
	 */
	@Override
	public boolean isIbanBGL(String iban) {
		boolean isBanqueBGL = false;
		if (iban == null) {
			return false;
		}
		// Whitespace goes first so that the positional slices below see the compact form.
		iban = iban.replaceAll("\\s+", "");
		if (iban.length() < 7) {
			return false;
		}
		String compte = iban.substring(0, 2);
		String banque = iban.substring(4, 7);

		if (compte.equals("LU") && banque.equals(BANK_CODE_FORMAT.format(3L))) {
			isBanqueBGL = true;
		}
		return isBanqueBGL;
	}

	@Override
	public boolean isNufBGL(String nuf) {
		boolean isBanqueBGL = false;
		// Only the first non-whitespace character is tested, and it must be '3'.
		nuf = nuf.replaceAll("\\s+", "");
		String banque = nuf.substring(0, 1);
		if (banque.equals("3")) {
			isBanqueBGL = true;
		}
		return isBanqueBGL;
	}

	/**
	 * Returns the input as it came when it is null, six characters or shorter, or contains '/'.
	 * Otherwise it cleans the input and returns it as an IBAN or as a converted NUF.
	 */
	@Override
	public final String calculateIBANifNotIBANorIBAN(String compte) {
		if (compte == null || compte.length() <= 6 || compte.contains("/")) {
			return compte;
		}

		// Drops the "IBAN" label, asterisks and spaces before deciding what kind of account this
		// is.
		compte = compte.replaceAll("IBAN", "").replace('*', ' ').replace(" ", "").trim();
		// Two leading capital letters are read as an IBAN country code, so no conversion is
		// attempted.
		if (checkAlphaValue(compte.substring(0, 2))) {
			return compte;
		}
		String iban = calculateIBAN(compte, false, 1);
		// The error sentinel makes the cleaned input the fallback result.
		if (iban.equals("Erreur conversion")) {
			return compte;
		}
		return iban;
	}

	/**
	 * Accepts only ASCII capitals A to Z; an empty string yields true.
	 */
	private static boolean checkAlphaValue(String str) {
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) < 'A' || str.charAt(i) > 'Z') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Takes the digits before the first '*' and inserts dashes. For example, "301234561234*"
	 * becomes "30-123456-12-34".
	 */
	@Override
	public String transformInternalReferenceToPrintingReference(String refExterne) {
		String myref = refExterne;
		// 42 is the character code of '*'; without one, the reference is returned unchanged.
		int pos = myref.indexOf(42);
		if (pos != -1) {
			String myString = myref.substring(0, pos).trim();
			// At least eight characters must come before the '*', because the first two slices are
			// fixed.
			myref = myString.substring(0, 2).concat("-").concat(myString.substring(2, 8));
			if (myString.length() > 8) {
				myref = myref.concat("-").concat(myString.substring(8, 10));
			}
			if (myString.length() > 10) {
				myref = myref.concat("-").concat(myString.substring(10, 11));
			}
			if (myString.length() > 11) {
				myref = myref.concat(myString.substring(11, 12));
			}
		}
		return myref;
	}

	public static final String calculateIBAN(String refExterne, boolean addIban, int maxNbLog) {
		return calculateIBAN(refExterne, addIban, maxNbLog, false);
	}

	/**
	 * Fields are validated in order and their messages accumulate, so one log entry reports every
	 * problem in the reference.
	 */
	public static final String calculateIBAN(String refExterne, boolean addIban, int maxNbLog, boolean addWhiteSpace) {
		String[] partRefExterne = decomposeNufReference(refExterne);
		String msg = "";
		int lenPartRefExt = partRefExterne[0].length();
		if (lenPartRefExt != 2 || !checkNumericValue(partRefExterne[0]) || partRefExterne[0].charAt(0) != '3') {
			msg += ERROR_MESSAGES[0] + "NUF: *" + refExterne + '*';
		}
		if (partRefExterne[1].length() != 6 || !checkNumericValue(partRefExterne[1])) {
			msg += ERROR_MESSAGES[1] + "NUF: *" + refExterne + '*';
		}
		if (partRefExterne[2].length() != 2 || !checkNumericValue(partRefExterne[2])) {
			msg += ERROR_MESSAGES[2] + "NUF: *" + refExterne + '*';
		}
		// Short optional fields are padded on the right, so "4" becomes "40", not "04".
		if (partRefExterne[3].length() == 0) {
			partRefExterne[3] = "00";
		}
		if (partRefExterne[3].length() == 1) {
			partRefExterne[3] += "0";
		}
		if (partRefExterne[3].length() != 2 || !checkNumericValue(partRefExterne[3])) {
			msg += ERROR_MESSAGES[3] + "NUF: *" + refExterne + '*';
		}
		if (partRefExterne[4].length() == 0) {
			partRefExterne[4] = "00";
		}
		if (partRefExterne[4].length() == 1) {
			partRefExterne[4] += "0";
		}
		if (partRefExterne[4].length() != 2 || !checkNumericValue(partRefExterne[4])) {
			msg += ERROR_MESSAGES[4] + "NUF: *" + refExterne + '*';
		}
		// The key check runs only when all fields are well-formed digits, because BigInteger would
		// reject anything else.
		if (!StringUtils.hasText(msg)) {
			// Fields 3, 4, 0 and 1, in that order, form the number whose remainder mod 97 must
			// equal field 2. A remainder of 0 is expected as "97".
			String borneNuf = partRefExterne[3] + partRefExterne[4] + partRefExterne[0] + partRefExterne[1];
			BigInteger bigBorneNuf = new BigInteger(borneNuf);
			long diseaseNufNumberTemp = bigBorneNuf.mod(BIGINTEGER_97).longValue();
			if (diseaseNufNumberTemp == 0L) {
				diseaseNufNumberTemp = 97L;
			}
			if (diseaseNufNumberTemp != Integer.parseInt(partRefExterne[2])) {
				msg += ERROR_MESSAGES[5] + "NUF: *" + refExterne + '*';
			}
		}
		// Callers detect failure by comparing with "Erreur conversion", never by null or an
		// exception.
		if (StringUtils.hasText(msg)) {
			if (maxNbLog == 1) {
				LOG.error(ERROR_MESSAGES[6] + msg);
			}
			return "Erreur conversion";
		}
		// The check digits are 98 minus the remainder mod 97 of the digits plus a fixed suffix. A
		// remainder of 95 gives "3", which is padded to "03".
		BigInteger bigBorneIban = new BigInteger(partRefExterne[0] + partRefExterne[1] + partRefExterne[2] + partRefExterne[3] + partRefExterne[4] + "213000");
		String ibanNumber = BIGINTEGER_98.subtract(bigBorneIban.mod(BIGINTEGER_97)).toString();
		if (ibanNumber.length() == 1) {
			ibanNumber = "0" + ibanNumber;
		}
		// Gives 20 characters: "LU", two check digits, "00", then the 14 field digits. The first
		// field starts with '3', so positions 4 to 6 read "003".
		String iban = LU + ibanNumber + "00" + partRefExterne[0] + partRefExterne[1] + partRefExterne[2] + partRefExterne[3] + partRefExterne[4];
		String ibanWhiteSpace = iban.substring(0, 4) + ' ' + iban.substring(4, 8) + ' ' + iban.substring(8, 12) + ' ' + iban.substring(12, 16) + ' ' + iban.substring(16);
		if (addIban) {
			return "IBAN " + ibanWhiteSpace;
		}
		return addWhiteSpace ? ibanWhiteSpace : iban;
	}

	/**
	 * Reads fixed offsets and assumes one separator character at positions 2, 9, 12 and 15. Any
	 * other total length than 14, 15, 17 or 18 leaves fields 3 and 4 empty.
	 */
	private static String[] decomposeNufReference(String refDef) {
		String[] partRefExterne = { "", "", "", "", "" };
		try {
			partRefExterne[0] = refDef.substring(0, 2);
			partRefExterne[1] = refDef.substring(3, 9);
			partRefExterne[2] = refDef.substring(10, 12);
			switch (refDef.length()) {
			case 14:
				partRefExterne[3] = refDef.substring(13, 14);
				break;
			case 15:
				partRefExterne[3] = refDef.substring(13, 15);
				break;
			case 17:
				partRefExterne[3] = refDef.substring(13, 15);
				partRefExterne[4] = refDef.substring(16, 17);
				break;
			case 18:
				partRefExterne[3] = refDef.substring(13, 15);
				partRefExterne[4] = refDef.substring(16, 18);
				break;
			}
		} catch (IndexOutOfBoundsException ex) {
			// On a short input, the fields filled so far are kept and the rest stay empty, so
			// calculateIBAN rejects them by length.
			LOG.error("IndexOutOfBoundsException in decomposeNufReference()");
		}
		return partRefExterne;
	}

	/**
	 * An empty string passes, which is why every caller checks length separately.
	 */
	private static boolean checkNumericValue(String str) {
		for (int i = 0; i < str.length(); i++) {
			if (str.charAt(i) < '0' || str.charAt(i) > '9') {
				return false;
			}
		}
		return true;
	}

	/**
	 * Zero-pads to 16 digits, so "42" becomes "0000000000000042". Non-numeric or out-of-int-range
	 * input throws NumberFormatException.
	 */
	public static String fmt16(String cpt) {
		return String.format("%016d", Integer.valueOf(cpt));
	}

	public static String fmt6(String typ) {
		return String.format("%06d", Integer.valueOf(typ));
	}
	
	/**
	 * Removes spaces, then reports any of the three iban4j validation exceptions as false.
	 */
	@Override
	public boolean checkIban(String iban) {
		try {
			IbanUtil.validate(formatIBAN(iban));
		} catch (IbanFormatException | InvalidCheckDigitException | UnsupportedCountryException ex) {
			return false;
		}
		
		return true;
	}

	/**
	 * Converts to the printed form first; for example, "301234561234*" becomes "30-123456-12-34",
	 * which then converts with field 4 padded to "00".
	 */
	@Override
	public String formatIbanFromNuf(String nuf) {
		return calculateIBANifNotIBANorIBAN(transformInternalReferenceToPrintingReference(nuf));
	}

	/**
	 * Returns the static map itself, not a copy.
	 */
	public static Map<String, String> getBbanConversionFr() {
		return BBAN_CONVERSION_FR;
	}
}
