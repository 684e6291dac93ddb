/*
 * Declares a credit card limit change screen contract: receiving card characteristics, loader and
 * error toggles, three message overloads, a signature prompt, a no-token dialog and an SPMContext
 * getter.
 */
package lu.cyvanex.spm.data.activities.modules.synthesis.details.cards;

import lu.cyvanex.spm.data.domain.contracts.CreditCardCharacteristic;
import lu.cyvanex.spm.data.utils.context.SPMContext;

import org.joda.time.LocalDate;

public interface ChangeCreditCardLimitInterface {

    void setCharacteristics(CreditCardCharacteristic ccc);

    void showLoader();

    void hideLoader();

    void showError();

    void displayMessage(int errorMessage);

    void displayMessage(String message);

    /**
     * This overload pairs an int message id with a Joda LocalDate.
     */
    void displayMessage(int messageId, LocalDate date);

    void showGenericSignature();

    SPMContext getSPMContext();

    void showErrorCharacteristics();

    void showNoTokenDialog();
}
