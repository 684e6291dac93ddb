/*
 * Shows the screen for a card that cannot be activated. On creation the header is set to its
 * non-success state. Once the view exists, the description is filled from a string resource
 * rendered as HTML.
 */
package lu.cyvanex.spm.core.activities.modules.synthesis.details.cards.activation

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.textview.MaterialTextView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment

/**
 * Unactivable fragment class
 */
class CardActivationUnactivable : SPMFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        val view = inflater.inflate(R.layout.fragment_card_activation_unactivable, container, false)
        (activity as CardActivationActivity?)!!.setupHeaderForCardActivation(false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when the fragment has no context.
        val message: String? = context?.getString(R.string.creditCard_atm_subtitle)

        // API 24 and above use the overload that takes flags, while older versions fall back to
        // the single-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            requireView().findViewById<MaterialTextView>(R.id.activation_description_unactivable).text = Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)
        } else {
            requireView().findViewById<MaterialTextView>(R.id.activation_description_unactivable).text = Html.fromHtml(message)
        }
    }
}
