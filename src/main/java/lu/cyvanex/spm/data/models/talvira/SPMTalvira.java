/*
 * Answers display questions for the feature by reading shared state from the SPMMainModelBusLine
 * singleton: the contract service state, the talvira model status and the primary contract's
 * genius status. Nothing is stored here, so each call reflects whatever the latest fetches have
 * written into that shared state.
 */
package lu.cyvanex.spm.data.models.talvira;

import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.contracts.talvira.GeniusStatus;
import lu.cyvanex.spm.data.models.talvira.SPMTalviraContractService.TalviraContractService;

public class SPMTalvira {

    public static final String SHOW_INBOX = "showInbox";
    public static final String WIDGET_TYPE_STORY = "story-widget";
    public static final String WIDGET_TYPE_TEASER = "teaser-widget";

    /**
     * True for ACTIVE or INACTIVE contracts; only NONEXISTENT hides settings.
     */
    public boolean canDisplaySettings() {
        return SPMMainModelBusLine.Companion.getInstance().getContractService().getContractService() != TalviraContractService.NONEXISTENT;
    }

    public Boolean canCheckRoot() {
        return canDisplaySettings() &&
            SPMMainModelBusLine.Companion.getInstance().getTalviraModel().getStatus() == TalviraStatus.ACCEPTED;
    }

    /**
     * All three must hold: genius status ELIGIBLE, contract service ACTIVE through
     * canDisplayOnLeftMenu, and talvira status ACCEPTED.
     */
    public Boolean canDisplayOnDashboard() {
        return SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getRootEligibility().getGeniusStatus() == GeniusStatus.ELIGIBLE && canDisplayOnLeftMenu() && SPMMainModelBusLine.Companion.getInstance().getTalviraModel().getStatus() == TalviraStatus.ACCEPTED;
    }

    public Boolean geniusStatusIsObjected() {
        return SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel().getRootEligibility().getGeniusStatus() == GeniusStatus.OBJECTED && canDisplaySettings()
                && SPMMainModelBusLine.Companion.getInstance().getTalviraModel().getStatus() == TalviraStatus.ACCEPTED;
    }

    public boolean canDisplayOnLeftMenu() {
        return SPMMainModelBusLine.Companion.getInstance().getContractService().getContractService() == TalviraContractService.ACTIVE;
    }
}
