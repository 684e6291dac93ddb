/*
 * Lists certificate states; the operational and suspended families are recognised by name prefix
 * rather than by a fixed list.
 */
package lu.jalvovo.rsa.gwt.icc.share;

public enum CertificateStatus {

	NONE,
	TO_CHECK,
	BLOCKED,
	REJECTED,

	// ENABLE State PART
	OPERATIONAL,
	OPERATIONAL_REGISTRED,
	OPERATIONAL_PARTIEL,
	OPERATIONAL_CHECKED,
	OPERATIONAL_MANUAL,

	// DISABLE State PART
	SUSPENDED,
	SUSPENDED_REGISTRED,
	SUSPENDED_PARTIEL,
	SUSPENDED_CHECKED,
	SUSPENDED_MANUAL,

	TRY_ASSIGN,;

	/**
	 * Any new constant named OPERATIONAL_ or SUSPENDED_ joins its family by name alone.
	 */
	public boolean isOperational() {
		return name().startsWith(OPERATIONAL.name());
	}

	public boolean isSuspended() {
		return name().startsWith(SUSPENDED.name());
	}
}
