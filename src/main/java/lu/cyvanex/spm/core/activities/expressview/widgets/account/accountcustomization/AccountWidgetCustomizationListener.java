/*
 * Callbacks telling the host whether the account pager has any cards.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.account.accountcustomization;

public interface AccountWidgetCustomizationListener {
    void hideContent();
    void showContent();
}
