/*
 * Shows the final screen of the account-opening flow. It reads the currency and opening type that
 * goToConfirmation passes as arguments, maps the type to a localized account name and formats both
 * into the first confirmation text. The back button leaves to the dashboard and finishes the
 * activity. The host is cast to OpenAccountActivity throughout, so the fragment works only inside
 * that activity.
 */
package lu.cyvanex.spm.core.activities.modules.openingaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.utils.OpeningType

class OpenAccountConfirmationFragment : SPMFragment() {

	/**
	 * Stays empty when the currency argument is missing.
	 */
	private var chosenCurrency: String = ""
	private var accountType: Int? = OpeningType.ACCOUNT.ordinal

	companion object {
		const val TAG = "NEW_ACCOUNT_FRAGMENT_OK"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		this.chosenCurrency = arguments?.getString(OpenAccountActivity.CHOSEN_CURRENCY) ?: ""
		// Null only when there are no arguments; if the key is absent, Bundle.getInt returns 0.
		this.accountType = arguments?.getInt(OpenAccountActivity.OPENING_TYPE)
	}

	/**
	 * Runs on every start, so the overlap is removed and the spinner disabled again after
	 * returning to this screen.
	 */
	override fun onStart() {
		super.onStart()
		(activity as OpenAccountActivity).removeOverlapTop()
		(activity as OpenAccountActivity).topMenu?.disabledPrimaryContractsSpinner()
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.opening_account_confirmation, container, false)
		(view as ConstraintLayout).let {
			// A null or unrecognised ordinal falls back to the optiflex account label.
			val typeOfAccount = when (accountType) {
				OpeningType.ACCOUNT.ordinal -> (activity as OpenAccountActivity).getString(R.string.account_account_opening_optiflex_account)
				OpeningType.SAVINGS.ordinal -> (activity as OpenAccountActivity).getString(R.string.account_account_opening_savings_account)
				OpeningType.FIN4GOOD.ordinal -> (activity as OpenAccountActivity).getString(R.string.account_account_opening_fin4good_account)
				else -> (activity as OpenAccountActivity).getString(R.string.account_account_opening_optiflex_account)
			}
			// The account label fills the first placeholder and the currency the second, so
			// SAVINGS with "EUR" yields the savings label followed by EUR; missing resources give
			// an empty text.
			val confirmationText1 = String.format(
				activity?.resources?.getString(R.string.account_account_opening_done_screen_first_text)
					?: "", typeOfAccount, chosenCurrency
			)
			view.findViewById<MaterialTextView>(R.id.confirmation_text_1).text = confirmationText1
			(activity as? OpenAccountActivity)?.setStartAndEndMargins(listOf(view.findViewById<MaterialButton>(R.id.button_back)))
			// Mirrors the activity's back handling for this screen: go to the dashboard, then
			// finish.
			view.findViewById<MaterialButton>(R.id.button_back).setOnClickListener {
				(activity as OpenAccountActivity).navController?.navigate(R.id.action_openingAccountConfirmationFragmentImpl_to_nav_dashboard)
				activity?.finish()
			}
			(activity as OpenAccountActivity).topMenu?.disabledPrimaryContractsSpinner()
		}
		return view
	}
}
