package lu.jalvovo.rsa.gwt.icc.share.helper;

import java.math.BigInteger;
import java.util.Comparator;

public class CardCodeHelper {

	/**
	 * Same characters as CARDCODE_REGEXP: no letter O and no digit 0.
	 */
	public static final String CARDCODE_CHARSET  = "ABCDEFGHIJKLMNPQRSTUVWXYZ123456789";
    public static final String CARDCODE_REGEXP = "^[A-NP-Z1-9]{16}$";
	/**
	 * A check digit, then 1 to 34 digits of the numeric part.
	 */
	public static final String SERIALNUMBER_REGEXP = "^[0-9][0-9]{1,34}$";
    public static final BigInteger MAX_SERIALNUMBER = new BigInteger("9999999999999999999999999999999999");

    private static final CardCodeHelper INSTANCE = new CardCodeHelper();

    public static synchronized CardCodeHelper getInstance() {
        return INSTANCE;
    }

    private CardCodeHelper() {
    }

    
    
	/**
	 * Prefixes the serial number with its check digit
	 * 
	 * @param serialNumber
	 * @return the check digit followed by the serial number
	 */
    public final String generateSerialNumber(final BigInteger serialNumber) {
		final String numero = String.valueOf(serialNumber);
		return getCheckSumSerialCode(serialNumber) + "" + numero;
	}

	public final boolean checkSerialNumber(final String serialNumber) {
	    if (serialNumber == null || !serialNumber.matches(SERIALNUMBER_REGEXP)) {
	        return false;
	    }
	    final int checkSum = Integer.parseInt(serialNumber.substring(0, 1));
	    // Leading zeros in the numeric part still validate, since zeros add nothing to the sum.
	    BigInteger numero = extractSerialNumber(serialNumber);
	    if (MAX_SERIALNUMBER.compareTo(numero) < 0) {
	        return false;
	    }
	    return getCheckSumSerialCode(numero) == checkSum; 
	}



	public final BigInteger extractSerialNumber(String actualSerialCode) {
		return new BigInteger(actualSerialCode.substring(1));
	}

	

	/**
	 * Determine the check digit of a number
	 */
	public final int getCheckSumSerialCode(final BigInteger number) {
		// A negative number throws, because the minus sign fails Integer.parseInt.
		final StringBuilder bufferNumerique = new StringBuilder().append(number);
		final String nombre = MiscellaneousHelper.getInstance().reverse(bufferNumerique).toString();
		int checksum = 0;

		// Weights digits from the right, times 3 at even positions. Example: 12 reads "21", 2*3 +
		// 1 = 7, so the check digit is 3 and the serial is "312".
		for (int i = 0; i < nombre.length(); i++) {
			final StringBuilder chiffre = new StringBuilder(nombre.substring(i, i + 1));
			int caracter = Integer.parseInt(chiffre.toString());

			if (i % 2 == 0) {
				caracter = caracter * 3;
			}
			checksum = checksum + caracter;
		}

		int base = checksum;
		while (base % 10 != 0) {
			base++;
		}

		return base - checksum;
	}



    /**
     * Returns the total number of cardCount in the range between startSerialCode and endSerialCode.
     *
     * @param startSerialCode
     * @param endSerialCode
     * @return the total number of cardCount in the range between startSerialCode and endSerialCode.
     */
    public BigInteger rangeCount(final String startSerialCode, final String endSerialCode) {
        final BigInteger start = CardCodeHelper.getInstance().extractSerialNumber(startSerialCode);
        final BigInteger stop = CardCodeHelper.getInstance().extractSerialNumber(endSerialCode);
        // Inclusive and order-independent: numeric parts 12 and 15 give 4 either way round.
        return stop.subtract(start).abs().add(BigInteger.ONE);
    }



	/**
	 * Returns 1% of the given total, plus one
	 */
	public int getRemainingValidations(final int nombreTotalCartes) {
		// Integer division: 250 gives 3, and 0 to 99 give 1.
		return ((nombreTotalCartes * 1) / 100 + 1);
	}
	
	

	public final String formatCardCode(String str) {
		if (str == null) {
			return null;
		}
		final StringBuilder sb = new StringBuilder(str.replaceAll("\\s", "").toUpperCase());
		// Lengths are taken before inserting, and offsets 9 and 14 count spaces already added, so
		// 16 characters become four groups of four. Longer input is not cut.
		final int length = sb.length();

		// 1234 5678 9123 4567
		if (length > 4) {
			sb.insert(4, ' ');
		}
		if (length > 8) {
			sb.insert(9, ' ');
		}
		if (length > 12) {
			sb.insert(14, ' ');
		}
		return sb.toString();
	}
	
	

	
	/**
	 * Used to sort serial numbers by their numeric part, ignoring the leading check digit
	 */
	public static final Comparator<String> SERIAL_COMPARATOR = new Comparator<String>() {
        // Both serials need digits after the first character, or parsing throws.
        public int compare(final String serial1, final String serial2) {
			final BigInteger num1 = CardCodeHelper.getInstance().extractSerialNumber(serial1);
			final BigInteger num2 = CardCodeHelper.getInstance().extractSerialNumber(serial2);
            return num1.compareTo(num2);
        }
    };

	
	
}
