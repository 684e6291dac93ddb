/*
 * Shows the screen reached when the status check reports a call error. It redraws the activity
 * header in its not-activated form, offers a link back to the dashboard that also closes the
 * activity, and opens a dialog to call a phone number taken from string resources.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.button.MaterialButton

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment

class CardActivationContact : SPMFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The header is rebuilt with false, so the activable section stays visible; the cast
        // requires CardActivationActivity as the host.
        val fragmentView = inflater.inflate(
            R.layout.fragment_card_activation_contact,
            container, false
        )
        (activity as CardActivationActivity).setupHeaderForCardActivation(false)

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (getView()?.findViewById<View>(R.id.link_button_back_contact) as DashedUnderlinedTextView)
            .setOnClickListener {
                (activity as CardActivationActivity).navController?.navigate(R.id.action_cardActivationContact_to_dashboardActivity2)
                (activity as CardActivationActivity).finish()
            }

        (getView()?.findViewById<View>(R.id.button_contact) as MaterialButton).setOnClickListener {
            // If there is no context, the dialog is shown with an empty number.
            val phone = context?.getString(R.string.contact_numbers_widget_questions_number) ?: ""
            AlertDialog.getPhoneNumberCallDialog(activity!!, phone).show()
        }
    }
}
