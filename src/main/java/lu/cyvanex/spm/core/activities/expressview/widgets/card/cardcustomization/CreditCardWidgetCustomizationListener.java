/*
 * Two callbacks a widget uses to ask its host to hide or show its content area.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.card.cardcustomization;

public interface CreditCardWidgetCustomizationListener {
    void hideContent();
    void showContent();
}
