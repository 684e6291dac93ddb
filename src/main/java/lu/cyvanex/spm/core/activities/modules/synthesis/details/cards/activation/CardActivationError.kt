/*
 * Shows the card activation failure screen inside CardActivationActivity. The user can leave for
 * the dashboard or step back to try again. The view is inflated first and the host header is
 * switched to its non-success state. Click handlers are attached only in onViewCreated, once the
 * view exists.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.UI.DashedUnderlinedTextView
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment

/**
 * Error fragment class
 */
class CardActivationError : SPMFragment() {

    /**
     * The host must be a CardActivationActivity, because the cast followed by !! throws for any
     * other activity or for a null one.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(R.layout.fragment_card_activation_error, container, false)
        (activity as CardActivationActivity?)!!.setupHeaderForCardActivation(false)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<DashedUnderlinedTextView>(R.id.link_button_back).setOnClickListener {
            // When navController is null, no navigation happens, but the activity still finishes.
            val navController = (activity as CardActivationActivity?)!!.navController
            navController?.navigate(R.id.action_cardActivationError_to_dashboardActivity2)
            (activity as CardActivationActivity?)!!.finish()
        }

        // Retrying uses the activity's back handling instead of a forward navigation action.
        requireView().findViewById<MaterialButton>(R.id.button_try_again).setOnClickListener {
            (activity as CardActivationActivity?)!!.onBackPressed()
        }
    }
}
