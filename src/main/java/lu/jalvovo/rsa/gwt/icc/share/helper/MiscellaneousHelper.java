/*
 * Provides digit helpers. reverse copies a StringBuilder backwards, and getLuhnCheckSum can use it
 * to reverse the digits before computing a mod-10 check digit.
 */
package lu.jalvovo.rsa.gwt.icc.share.helper;

public class MiscellaneousHelper {

	private static MiscellaneousHelper INSTANCE;
	
	public static MiscellaneousHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new MiscellaneousHelper();
		}
		return INSTANCE;
	}

	

	/**
	 * Reverse the StringBuilder and return new StringBuilder
	 */
	public StringBuilder reverse(final StringBuilder entree) {
		final StringBuilder reverseBuffer = new StringBuilder();
		for (int i = entree.length() - 1; i >= 0; i--) {
			reverseBuffer.append(entree.charAt(i));
		}
		return reverseBuffer;
	}

	
	
	/**
	 * Determine the check digit of a digit sequence, weighting every other digit by the coefficient
	 */
	public int getLuhnCheckSum(final String sequence, final int coefficient, final boolean isReverse) {
		final StringBuilder bufferNumerique = new StringBuilder().append(sequence);
		// With isReverse set, the weighting starts from the last digit instead of the first.
		final String _sequence = (isReverse ?reverse(bufferNumerique) :bufferNumerique).toString();
		int checksum = 0;

		for (int i = 0; i < _sequence.length(); i++) {
			// Any non-digit character makes parseInt throw NumberFormatException.
			int caracter = Integer.parseInt(_sequence.substring(i, i + 1));
			if (i % 2 == 0) {
				caracter = caracter * coefficient;
			}
			checksum = checksum + caracter;
		}

		// This rounds up to the next multiple of ten, so the result is 0 to 9. For example, "123"
		// with coefficient 2 gives 2+2+6 = 10, so the result is 0, and "12" gives 4, so the result
		// is 6.
		int base = checksum;
		while (base % 10 != 0) {
			base++;
		}

		return base - checksum;
	}


}
