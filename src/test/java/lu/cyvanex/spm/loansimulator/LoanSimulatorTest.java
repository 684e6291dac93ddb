/*
 * Robolectric tests of the loan simulator, each starting from the dashboard with the car loan that
 * CAR_LOAN types. They cover the monthly payment and rates shown together with the backend's
 * simulation call, and the state of the contact button. They also cover the call-back request,
 * sent after the LuxTrust step-up or refused when the phone number is too short.
 */
package lu.cyvanex.spm.loansimulator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import lu.cyvanex.spm.core.R;

import lu.cyvanex.spm.backend.BankBackend;
import lu.cyvanex.spm.host.Host;
import lu.cyvanex.spm.host.HostShadowActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Loan simulator: a simulation from the amount and duration typed, the call-back request form. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostShadowActivity.class)
public class LoanSimulatorTest {
  /** The drawer's Loans, then a car loan of 10,000 EUR over 36 months typed in the simulator (the spinner's own first
   * selection comes while the simulator loads, so the simulator skips the first type picked: the car follows another). */
  static final String CAR_LOAN = "click:Open navigation drawer;click:Loans;pick:loan_simulator_fragment_loan_type_spinner=2;pick:loan_simulator_fragment_loan_type_spinner=Car;"
      + "type:loan_simulator_fragment_amount_edittext=10000;done:loan_simulator_fragment_amount_edittext;"
      + "type:loan_simulator_fragment_month_edittext=36;done:loan_simulator_fragment_month_edittext";

  private Host host;
  private BankBackend bank;

  @Before
  public void setUp() {
    host = Host.install();
    bank = BankBackend.start();
    bank.reset();
    host.loginToDashboard();
  }

  @After
  public void tearDown() {
    host.tearDown();
  }


  @Test
  public void carLoanIsSimulatedFromTheAmountAndDurationTyped() {
    host.play(CAR_LOAN);

    String screen = host.describe();
    // Each value is matched with its view id, as the description prints it: 10,000 EUR over 36
    // months shows 303.77 EUR a month at 5.90 %, with an APR of 6.06.
    assertTrue(screen, screen.contains("#loan_simulator_fragment_monthly_payment_value_textview 303.77 EUR"));
    assertTrue(screen, screen.contains("#loan_simulator_fragment_pourcentage_value_textview 5.90 %"));
    assertTrue(screen, screen.contains("Rate APR 6.06"));
    assertTrue(bank.calls().contains("POST /loan-calculator/rest/v1/loan-simulation/get"));
  }

  @Test
  public void contactMeButtonIsNotHeldDownOnceEnabled() {
    host.play(CAR_LOAN);

    View contactMe = host.top().findViewById(R.id.loan_simulator_fragment_contact_me_button);
    // Once the simulation is shown the button is enabled, and it must not stay in the pressed
    // state.
    assertTrue(host.describe(), contactMe.isEnabled());
    assertFalse(host.describe(), contactMe.isPressed());
  }

  @Test
  public void callBackRequestIsSentAsAMessageAfterTheStepUp() {
    // No phone number is typed, so the confirmation shows the one the form starts with; time slot
    // 2 shows as Early morning.
    host.play(CAR_LOAN + ";click:loan_simulator_fragment_contact_me_button;pick:loan_simulator_contact_fragment_time_spinner=2;"
        + "click:loan_simulator_contact_fragment_send_button;click:sign_lt_token_validate_button;web:otp=246810;web:submit;web:continue");

    String screen = host.describe();
    assertTrue(screen, screen.contains("Thank you. An adviser will call you on +352 621123456, Early morning."));
    assertTrue(screen, screen.contains("#loan_simulation_confirmation_monthlyPayment 303.77"));
    // The request is stored among the bank's messages and is found there by the number it carries.
    String mails = bank.get("messages");
    assertTrue(mails, mails.contains("621123456"));
  }

  @Test
  public void callBackRequestRefusesAPhoneNumberTooShort() {
    // Typing 1 replaces the number the form starts with, and Send must refuse it.
    host.play(CAR_LOAN + ";click:loan_simulator_fragment_contact_me_button;pick:loan_simulator_contact_fragment_time_spinner=2;"
        + "type:loan_simulator_contact_fragment_country_phone_number_edittext=1;click:loan_simulator_contact_fragment_send_button");

    String screen = host.describe();
    assertTrue(screen, screen.contains("Please enter a valid phone number."));
    // The simulation's payment is still shown, which proves the user stays on the contact form
    // after the refusal.
    assertTrue(screen, screen.contains("#loan_simulator_contact_fragment_loan_simulation_confirmation_monthlyPayment 303.77"));
  }
}
