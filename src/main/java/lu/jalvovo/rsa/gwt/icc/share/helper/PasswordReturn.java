package lu.jalvovo.rsa.gwt.icc.share.helper;

/**
 * Outcome of the password checks; the first failing rule decides it.
 */
public enum PasswordReturn {
	// common rules
	OLD_EQUALS_NEW, NOT_CONFIRMED, TOO_SMALL, TOO_LONG,

	// pwd rules
	NOT_ALPHANUMERIC, NO_UPPERCASE, NO_LOWERCASE, NO_NUMBER, TOO_MANY_SAME, CONTAINS_PART_ID, TOO_WEAK,

	// pwd topSecret rules
	SIMILAR,

	// passed
	OK;
}
