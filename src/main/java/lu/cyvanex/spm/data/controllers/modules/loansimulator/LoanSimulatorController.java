/*
 * Contract for a loan simulator controller: lifecycle hooks plus requests that load simulation or
 * customer data, run a simulation and send a mail, each using an SPMContext.
 */
package lu.cyvanex.spm.data.controllers.modules.loansimulator;

import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface LoanSimulatorController {

    void onCreate();

    void onResume();

    void onStart();

    void onPause();

    void loadLoanSimulationData(SPMContext context, String DId);

    void sendLoanMail(SPMContext context, String mailTo);

    void loadInformationCustomerData(SPMContext context);

    void makeLoanSimulation(SPMContext context, String amount, String duration);
}
