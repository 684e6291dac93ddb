/*
 * Declares callbacks to enable or disable a card spinner and to return to the previous screen.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.cards;

public interface CreditCardChangeLimitListener {
    void enableCreditCardSpinner(boolean enable);

    void backToPreviousScreen();
}
