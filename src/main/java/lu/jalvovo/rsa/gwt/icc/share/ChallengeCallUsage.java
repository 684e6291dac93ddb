/*
 * Lists what a challenge call is used for, identified by declaration position.
 */
package lu.jalvovo.rsa.gwt.icc.share;

public enum ChallengeCallUsage {

	NONE, Authentification, Assignation, Signature, StepUp, ChangePassword,;

	/**
	 * Ids are ordinals, so reordering or inserting constants changes stored ids.
	 */
	public int id() {
		return ordinal();
	}

	public static ChallengeCallUsage valueOf(Integer id) {
		if (id == null) {
			return NONE;
		}
		for (ChallengeCallUsage val : values()) {
			if (id == val.id()) {
				return val;
			}
		}
		return NONE;
	}
}
