/*
 * Declares a single no-argument callback for reporting a card characteristic error.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.cards;

public interface CreditCardCharacteristicErrorListener {

    void showCharacteristicError();
}
