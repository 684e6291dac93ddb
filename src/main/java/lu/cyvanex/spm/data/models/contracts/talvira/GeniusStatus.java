/*
 * Eligibility states a genius status maps to; toString returns each constant's own name as text.
 */
package lu.cyvanex.spm.data.models.contracts.talvira;

public enum GeniusStatus
{
	ELIGIBLE("ELIGIBLE"), NONELIGIBLE("NONELIGIBLE"), OBJECTED("OBJECTED");

	private final String status;

	GeniusStatus(String status)
	{
		this.status = status;
	}

	@Override
	public String toString()
	{
		return this.status;
	}
}
