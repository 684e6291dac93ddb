package lu.cyvanex.spm.data.domain.expressview;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One account (typeAccount 0) or credit card (typeAccount 1) of the express view: its reference,
 * place, whether it is shown, its icon name, the account data and the latest movements the
 * express view displays for it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMDashboardConfigItem {

    private String accountReference;
    private int typeAccount;
    private int position;
    private boolean activated;
    private String icon;
    private SPMDashboardAccountData linkedAccount;
    private List<SPMDashboardElementData> assetHistoryList;
    private List<SPMCreditCardDashboardElementData> creditCardMovementList;

    public SPMDashboardConfigItem() {
    }

    public String getAccountReference() {
        return accountReference;
    }

    public void setAccountReference(String accountReference) {
        this.accountReference = accountReference;
    }

    public int getTypeAccount() {
        return typeAccount;
    }

    public void setTypeAccount(int typeAccount) {
        this.typeAccount = typeAccount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * The icon as named among the app's pictures: the server writes "credit-immo" where the
     * picture is "credit_immo". Null when no icon is set.
     */
    @JsonIgnore
    public String getIconPicture() {
        return icon != null ? icon.replace("-", "_") : null;
    }

    public SPMDashboardAccountData getLinkedAccount() {
        return linkedAccount;
    }

    public void setLinkedAccount(SPMDashboardAccountData linkedAccount) {
        this.linkedAccount = linkedAccount;
    }

    public List<SPMDashboardElementData> getAssetHistoryList() {
        return assetHistoryList;
    }

    public void setAssetHistoryList(List<SPMDashboardElementData> assetHistoryList) {
        this.assetHistoryList = assetHistoryList;
    }

    public List<SPMCreditCardDashboardElementData> getCreditCardMovementList() {
        return creditCardMovementList;
    }

    public void setCreditCardMovementList(List<SPMCreditCardDashboardElementData> creditCardMovementList) {
        this.creditCardMovementList = creditCardMovementList;
    }
}
