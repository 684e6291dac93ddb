package lu.cyvanex.spm.data.domain.transfer.beneficiary;

import lu.cyvanex.spm.data.utils.lists.SPMListItem;

/**
 * Section header of a beneficiary list: the initial letter the following beneficiaries share.
 */
public class SPMSectionBeneficiary implements SPMListItem {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public boolean isSection() {
        return true;
    }
}
