/*
 * Lists Vacman states by fixed id; the id 3 of PRIMARY_AND_BACKUP is PRIMARY 1 plus BACKUP 2.
 */
package lu.jalvovo.rsa.gwt.icc.share;

public enum VacmanStatus {

	ERROR(-1),
	DESACTIVED(0),
	PRIMARY(1),
	BACKUP(2),
	PRIMARY_AND_BACKUP(3),

	;

	private final int id;

	private VacmanStatus(final int id) {
		this.id = id;
	}

	public int id() {
		return id;
	}

}
