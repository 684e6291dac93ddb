/*
 * Checks employee login identifiers and passwords. Each identifier check strips whitespace and
 * fixes the case before matching one of the patterns, and returns false on null.
 * checkTopSecretRules applies its password rules in a fixed order and returns the first rule that
 * fails as a PasswordReturn, or OK if none does. verifyTopSecretRules only reduces that result to
 * a boolean.
 */
package lu.jalvovo.rsa.gwt.icc.share.helper;

public class EmployeeUserHelper {

	private static EmployeeUserHelper INSTANCE;

	public static EmployeeUserHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new EmployeeUserHelper();
		}
		return INSTANCE;
	}

	
	public static final String REFOG_ID = "^[a-z0-9][0-9]{5}$";
	public boolean isRefogId(final String str) {
		if (str == null) {
			return false;
		}
		String str2 = str.replaceAll("\\s", "").toLowerCase();
		return str2.matches(REFOG_ID);
	}

	
	public static final String USER_P = "^[BX][0-9A-Z]{4}[A-Za-z]?$";
	public static final String USER_F = "^F[0-9A-Z]{4}$";
	
	public boolean isHabUser(final String str) {
		if (str == null) {
			return false;
		}
		String str2 = str.replaceAll("\\s", "").toUpperCase();
		return str2.matches(USER_P) || str2.matches(USER_F);
	}
	public boolean isHabUser_Physical(final String str) {
		if (str == null) {
			return false;
		}
		String str2 = str.replaceAll("\\s", "").toUpperCase();
		return str2.matches(USER_P);
	}
	public boolean isHabUser_Fontionnal(final String str) {
		if (str == null) {
			return false;
		}
		String str2 = str.replaceAll("\\s", "").toUpperCase();
		return str2.matches(USER_F);
	}
	public String toShortHabUser(final String str) {
		if (str == null) {
			return null;
		}
		String user = str.replaceAll("\\s", "");
		// USER_P allows one optional trailing letter, so a six-character physical user loses it
		// here: "B1234a" becomes "B1234". The result keeps the input's case.
		if (isHabUser(user) && user.length() > 5) {
			return user.substring(0, 5);
		}
		return user;
	}
	
	public static final String TOPSECRET_PATTERN = "^[a-z@#$][a-z0-9@#$]{4,7}$";

	public boolean verifyTopSecretPattern(final String pwd) {
		// The password is lowercased before matching, so uppercase letters pass. It must start
		// with a letter or one of @#$ and be 5 to 8 characters long in total.
		return pwd.toLowerCase().matches(TOPSECRET_PATTERN);
	}

	public boolean verifyTopSecretRules(final String loginId, final String loginPwd, final String tryPwd) {
		return PasswordReturn.OK.equals(checkTopSecretRules(loginId, loginPwd, tryPwd));
	}
	public PasswordReturn checkTopSecretRules(final String loginId, final String loginPwd, final String tryPwd) {

		if (tryPwd.equalsIgnoreCase(loginId)) {
			return PasswordReturn.CONTAINS_PART_ID;
		}

		// update password is different from current password
		if (loginPwd.equalsIgnoreCase(tryPwd)) {
			return PasswordReturn.OLD_EQUALS_NEW;
		}

		// pwd has at least five chars
		if ((tryPwd.length() < 5)) {
			return PasswordReturn.TOO_SMALL;
		}
		// pwd has less than 9 chars
		if (tryPwd.length() > 8) {
			return PasswordReturn.TOO_LONG;
		}

		// begin with a letter
		if (Character.isDigit(tryPwd.charAt(0))) {
			// A leading digit returns NO_NUMBER.
			return PasswordReturn.NO_NUMBER;
		}

		// pwd is alphanumeric
		if (!verifyTopSecretPattern(tryPwd)) {
			return PasswordReturn.NOT_ALPHANUMERIC;
		}

		// count the positions that differ from the current password
		int score = Math.max(0, tryPwd.length() - loginPwd.length());
		// Differences are compared without regard to case, and only the overlapping positions are
		// compared. Extra length beyond the old password also counts: old "abcdef" and new
		// "abxdefgh" give 2 + 1 = 3, which passes.
		for (int i = 0, max = Math.min(tryPwd.length(), loginPwd.length()); i < max; i++) {
			if (tryPwd.toLowerCase().charAt(i) != loginPwd.toLowerCase().charAt(i)) {
				score++;
			}
		}
		if (score < 3) {
			return PasswordReturn.SIMILAR;
		}

		char previous = tryPwd.charAt(0);
		// This compares neighbouring characters with case, so "aab12" is rejected but "aAb12"
		// passes.
		for (int i = 1; i < tryPwd.length(); i++) {
			char current = tryPwd.charAt(i);
			if (current == previous) {
				return PasswordReturn.TOO_MANY_SAME;
			}
			previous = current;
		}

		// pwd forbidden
		for (int i = 0; i < TOPSECRET_WORDS.length; i++) {
			// This is a case-insensitive prefix test: "testab1" is rejected because it starts with
			// "TEST".
			String begin = TOPSECRET_WORDS[i].toLowerCase();
			if (tryPwd.toLowerCase().startsWith(begin)) {
				return PasswordReturn.TOO_WEAK;
			}
		}

		return PasswordReturn.OK;
	}

	public static final String[] TOPSECRET_WORDS = new String[] {//
			"IBM", "TEST", "SYS", "LOG", "SIGN", "TSO", "PASS", "NEW", "VTAM", "NET", "APPL", "ROS", "BASIC", "FOCUS", "CADAM", //
			"VALID", "DEMO", "GAME", "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL", "AUG", "SEP", "OCT", "NOV", "DEC", "XXX", //
			"ASDF", "BGL", "FORTIS", "FBL", "FBLU", "BNP" };
}
