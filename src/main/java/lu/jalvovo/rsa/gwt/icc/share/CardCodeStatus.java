/*
 * Lists card code states; only SUPPRESSED counts as revoked, and only PWDNEEDTOBECHANGED as
 * needing a password change.
 */
package lu.jalvovo.rsa.gwt.icc.share;

public enum CardCodeStatus {

	CREATED, WRONGDEVICE, USABLE, USABLEFORSMID, PWDNEEDTOBECHANGED, AFFECTED, SUPPRESSED,;

	public boolean isRevoked() {
		return SUPPRESSED == this;
	}

	public boolean isPasswordNeedToBeChanged() {
		return this == PWDNEEDTOBECHANGED;
	}

}
