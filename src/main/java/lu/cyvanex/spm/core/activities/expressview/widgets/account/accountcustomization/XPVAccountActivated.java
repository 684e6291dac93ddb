/*
 * Records, for one account, whether it is activated and which icon it uses. Cards store one
 * instance per account reference in the shared map and replace it on each toggle or icon pick.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.account.accountcustomization;

import lu.cyvanex.spm.core.utils.helpers.accountIconHelper.Icon;

public class XPVAccountActivated {
    private boolean activated;
    private Icon icon;

    public XPVAccountActivated(boolean activated, Icon iconName) {
        this.activated = activated;
        this.icon = iconName;
    }

    public boolean isActivated() {
        return activated;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }
}
