/*
 * Callbacks telling the host whether the account slider has any page.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.account.accountwidget;

/**
 * The Interface XPVAccountSliderWidgetListener.
 */
public interface XPVAccountSliderWidgetListener {
    void showContent();

    void hideContent();

}
