/*
 * Shows the activation success screen, setting the host header to its success state on creation.
 * The validate button navigates to the dashboard and closes the activation activity.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment

/**
 * Success Fragment class
 */
class CardActivationValidation : SPMFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(R.layout.fragment_card_activation_validate, container, false)
        (activity as CardActivationActivity?)!!.setupHeaderForCardActivation(true)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<MaterialButton>(R.id.button_validate).setOnClickListener {
            // Return home
            val navController = (activity as CardActivationActivity?)!!.navController
            // When navController is null, nothing is navigated, but finish still runs and closes
            // the activation flow.
            navController?.navigate(R.id.action_cardActivationValidation_to_dashboardActivity2)
            (activity as CardActivationActivity?)!!.finish()
        }
    }
}
