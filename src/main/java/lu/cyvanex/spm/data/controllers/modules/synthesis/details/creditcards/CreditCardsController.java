/*
 * Lifecycle callbacks that a credit cards screen controller must implement.
 */
package lu.cyvanex.spm.data.controllers.modules.synthesis.details.creditcards;

public interface CreditCardsController {
    void onCreate();

    void onStart();

    void onResume();

    void onStop();
}
