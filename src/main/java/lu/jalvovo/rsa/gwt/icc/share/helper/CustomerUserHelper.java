package lu.jalvovo.rsa.gwt.icc.share.helper;

public class CustomerUserHelper {

	private static CustomerUserHelper INSTANCE;

	public static CustomerUserHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new CustomerUserHelper();
		}
		return INSTANCE;
	}

	
	/**
	 * Matched after spaces are removed and letters upper-cased, so "m12345" is accepted.
	 */
	public static final String USER_M = "^[SQBM][0-9]{5,6}$";
	public static final String USER_SMID = "^[0-9]{10}$";
	
	public boolean isCustomerUser(final String str) {
		if (str == null) {
			return false;
		}
		String str2 = str.replaceAll("\\s", "").toUpperCase();
		return str2.matches(USER_M) || str2.matches(USER_SMID);
	}
	public boolean isCustomerUserM(final String str) {
		if (str == null) {
			return false;
		}
		String str2 = str.replaceAll("\\s", "").toUpperCase();
		return str2.matches(USER_M);
	}
	public boolean isCustomerUserSmid(final String str) {
		if (str == null) {
			return false;
		}
		String str2 = str.replaceAll("\\s", "");
		return str2.matches(USER_SMID);
	}
	public boolean verifyCustomerUserSmid(final String str) {
		if (!isCustomerUserSmid(str)) {
			return false;
		}
		String str2 = str.replaceAll("\\s", "");
		// The last digit checks the first nine, weighted by 2 at even positions from the left,
		// with products added whole. Example: 123456789 sums 50 + 20 = 70, so 1234567890 verifies.
		String bp = str2.substring(0, str2.length()-1);
		final int check = Integer.parseInt(str2.substring(str2.length()-1));
		return check == MiscellaneousHelper.getInstance().getLuhnCheckSum(bp, 2, false);
	}
	
	
	
	/**
	 * Six numeric characters
	 */
	public static final String SMP_PATTERN = "^[0-9]{6}$";
	/**
	 * Repeated digits and six-digit runs up or down, wrapping between 9 and 0.
	 */
	public static final String[] SMP_WORDS = new String[] {//
			"000000", "111111", "222222", "333333", "444444", "555555", "666666", "777777", "888888", "999999", //
			"012345", "123456", "234567", "345678", "456789", "567890", "678901", "789012", "890123", "901234", //
			"098765", "987654", "876543", "765432", "654321", "543210", "432109", "321098", "210987", "109876" };

	
	public boolean verifySmpPattern(final String pwd) {
		return pwd.matches(SMP_PATTERN);
	}

	public boolean verifySmpRules(final String loginId, final String oldPwd, final String pwd) {
		return PasswordReturn.OK.equals(checkSmpRules(loginId, oldPwd, pwd));
	}
	/**
	 * Rules run in order and the first failure is returned. All three arguments must be non-null.
	 */
	public PasswordReturn checkSmpRules(final String loginId, final String oldPwd, final String pwd) {

		// update password is different from current password
		if (oldPwd.equalsIgnoreCase(pwd)) {
			return PasswordReturn.OLD_EQUALS_NEW;
		}

		// password has at least six chars
		if (pwd.length() < 6) {
			return PasswordReturn.TOO_SMALL;
		}
		// password has no more than six chars
		if (pwd.length() > 6) {
			return PasswordReturn.TOO_LONG;
		}

		// password has only numeric chars
		if (!verifySmpPattern(pwd)) {
			return PasswordReturn.NO_NUMBER;
		}


		// password is too obvious
		for (int i = 0; i < SMP_WORDS.length; i++) {
			if (pwd.equals(SMP_WORDS[i])) {
				return PasswordReturn.TOO_WEAK;
			}
		}

		// password has not a substring of id
		if (loginId.indexOf(pwd) != -1) {
			return PasswordReturn.CONTAINS_PART_ID;
		}

		return PasswordReturn.OK;
	}

	
	
	
	private static final String PWD_PATTERN = "[a-zA-Z0-9]{9,25}";

	/**
	 * Same length, character and case checks as checkPwdRules, without the run, login and word
	 * checks.
	 */
	public boolean verifyPwdPattern(final String pwd) {
		if (!pwd.matches(PWD_PATTERN)) {
			return false;
		}
		if (!pwd.matches(".*[A-Z].*")) {
			return false;
		}
		if (!pwd.matches(".*[a-z].*")) {
			return false;
		}
		if (!pwd.matches(".*[0-9].*")) {
			return false;
		}
		return true;
	}
	public boolean verifyPwdRules(final String loginId, final String oldPwd, final String pwd) {
		return PasswordReturn.OK.equals(checkPwdRules(loginId, oldPwd, pwd));
	}
	public PasswordReturn checkPwdRules(final String loginId, final String oldPwd, final String pwd) {

		// update password is different from current password
		if (oldPwd.equalsIgnoreCase(pwd)) {
			return PasswordReturn.OLD_EQUALS_NEW;
		}

		// pwd has more than eight chars
		if ((pwd.length() < 9)) {
			return PasswordReturn.TOO_SMALL;
		}
		// pwd has less than 26 chars
		if (pwd.length() > 25) {
			return PasswordReturn.TOO_LONG;
		}

		// pwd is alphanumeric
		if (!pwd.matches("^[a-zA-Z0-9]+$")) {
			return PasswordReturn.NOT_ALPHANUMERIC;
		}

		// pwd has at least one uppercase
		if (!pwd.matches(".*[A-Z].*")) {
			return PasswordReturn.NO_UPPERCASE;
		}
		// pwd has at least one lowercase
		if (!pwd.matches(".*[a-z].*")) {
			return PasswordReturn.NO_LOWERCASE;
		}
		// pwd has at least one number
		if (!pwd.matches(".*[0-9].*")) {
			return PasswordReturn.NO_NUMBER;
		}

		// pwd must not contain a run of identical characters as long as half its length
		final int tmp = (pwd.length() - pwd.length() % 2) / 2 + pwd.length() % 2;
		// tmp is half the length rounded up, and max equals length - tmp + 1, so every window
		// start is tried. Example: length 9 checks runs of 5 starting at 0 to 4.
		for (int i = 0, max = tmp + 1 + (pwd.length() % 2) * -1; i < max; i++) {
			boolean couldBeTooSimilar = true;
			for (int j = i; j < i + tmp; j++) {
				if (pwd.charAt(j) != pwd.charAt(i)) {
					couldBeTooSimilar = false;
					break;
				}
			}
			if (couldBeTooSimilar) {
				return PasswordReturn.TOO_MANY_SAME;
			}
		}

		// pwd must not contain any substring of the loginId half as long as the loginId
		final int tmp2 = (loginId.length() - loginId.length() % 2) / 2 + loginId.length() % 2;
		// Same windows over loginId, matched case-sensitively: "M12345" gives "M12", "123", "234",
		// "345". An empty loginId yields an empty window, which every pwd contains.
		for (int i = 0, max = tmp2 + 1 + (loginId.length() % 2) * -1; i < max; i++) {
			if (pwd.indexOf(loginId.substring(i, i + tmp2)) != -1) {
				return PasswordReturn.CONTAINS_PART_ID;
			}
		}

		// pwd is too obvious
		for (int j = 0; j < PWD_COMBINED_WORDS.length; j++) {
			// Every ordered pair, including a word with itself, compared ignoring case:
			// "Qwerty123" passes the earlier rules but is rejected here.
			for (int i = 0; i < PWD_COMBINED_WORDS.length; i++) {
				if (pwd.equalsIgnoreCase(PWD_COMBINED_WORDS[i] + PWD_COMBINED_WORDS[j])) {
					return PasswordReturn.TOO_WEAK;
				}
			}
		}

		return PasswordReturn.OK;
	}

	public static final String[] PWD_COMBINED_WORDS = new String[] {//
			"undefined", "null", "void", "abc", "abcd", "abcde", "abcdef", "abcdefg", "aze", "azer", "azert", "azerty", "qwe", "qwer",
			"qwert", "qwerty", "qwertz", "111", "222", "333", "444", "555", "666", "777", "888", "999", "000", "123", "1234", "12345",
			"123456", "1234567", "890", "7890", "67890", "567890", "4567890" };

}
