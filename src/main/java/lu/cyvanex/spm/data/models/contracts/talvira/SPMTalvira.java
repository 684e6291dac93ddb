/*
 * Answers display questions for the Talvira features from shared singleton state, reading the
 * contract service state and the Talvira model status from SPMMainModelBusLine on every call with
 * nothing cached. Settings show unless the contract state is NONEXISTENT; the root check and the
 * left-menu entry also need the Talvira status ACCEPTED, so the two share one rule.
 */
package lu.cyvanex.spm.data.models.contracts.talvira;

import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.talvira.TalviraStatus;

public class SPMTalvira
{
	public static final String SHOW_INBOX = "showInbox";

	public static final String WIDGET_TYPE_STORY = "story-widget";
	public static final String WIDGET_TYPE_TEASER = "teaser-widget";

	public Boolean canDisplaySettings()
	{
		return SPMMainModelBusLine.Companion.getInstance().getContractService().getContractService() != lu.cyvanex.spm.data.models.talvira.SPMTalviraContractService.TalviraContractService.NONEXISTENT;
	}

	/**
	 * Needs both a displayable contract and an ACCEPTED Talvira status.
	 */
	public Boolean canCheckRoot()
	{
		return canDisplaySettings() && SPMMainModelBusLine.Companion.getInstance().getTalviraModel().getStatus() == TalviraStatus.ACCEPTED;
	}

	public boolean canDisplayOnLeftMenu()
	{
		return canDisplaySettings() && SPMMainModelBusLine.Companion.getInstance().getTalviraModel().getStatus() == TalviraStatus.ACCEPTED;
	}
}
