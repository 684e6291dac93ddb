/*
 * Callback surface MyFeedbackController uses to toggle the loader and advance screens.
 */
package lu.cyvanex.spm.data.activities.modules.myfeedback;

public interface IMyFeedBackNavigationController {

    void goToNextScreen();

    void showLoader();

    void hideLoader();
}
