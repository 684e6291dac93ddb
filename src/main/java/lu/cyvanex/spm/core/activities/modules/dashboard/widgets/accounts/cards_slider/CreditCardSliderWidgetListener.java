/*
 * Declares two callbacks with no arguments or results, showContent and hideContent.
 */
package lu.cyvanex.spm.core.activities.modules.dashboard.widgets.accounts.cards_slider;

public interface CreditCardSliderWidgetListener {
    void showContent();

    void hideContent();
}
