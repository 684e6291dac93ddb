/*
 * Two no-argument callbacks an implementer uses to show or hide content.
 */
package lu.cyvanex.spm.core.activities.expressview.widgets.card.cardwidget;

public interface XPVCreditCardSliderWidgetListener {
    void showContent();

    void hideContent();
}
