/*
 * Shows the cookie consent screen inside CookiesManagementActivity and wires its three actions to
 * that host. onCreateView only inflates the layout, and onStart does the rest: it has the host
 * align the margins, reads the policy URL and attaches the click listeners. The policy text asks
 * for confirmation in a dialog before the link is opened. The management button moves to the
 * configuration screen. The accept button records consent and its time in secure preferences and
 * then hands control back to the host.
 */
package lu.cyvanex.spm.core.activities.cookies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import java.util.Date
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSecureSharedPreferences
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.controllers.cms.CMSController

class CookiesManagementFragment : SPMFragment() {

    private val cmsController = CMSController()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.cookies_managment_layout, container, false)
    }

    /**
     * Listeners are attached here, not in onCreateView, so they are set again each time the
     * fragment starts; requireView() needs the view from onCreateView to exist already.
     */
    override fun onStart() {
        super.onStart()

        // The fragment must be hosted by CookiesManagementActivity, because this unchecked cast
        // and the ones in the listeners throw otherwise.
        val managementActivity = activity as CookiesManagementActivity

        val views = arrayListOf<View>(
            requireView().findViewById(R.id.cookies_management_btn),
            requireView().findViewById(R.id.cookies_accepte_btn),
            requireView().findViewById(R.id.cookies_title),
            requireView().findViewById(R.id.cookies_text1),
            requireView().findViewById(R.id.cookies_text2)
        )

        // Only the two buttons, the title and the first two texts get the host's start and end
        // margins; cookies_text3 is left out.
        managementActivity.setStartAndEndMargins(views)

        // The URL is read once per onStart and captured by the dialog's positive listener, so a
        // later click uses this value.
        val policyUrl = (activity as CookiesManagementActivity).getCookiePolicyUrl()

        requireView().findViewById<MaterialTextView>(R.id.cookies_text3)
            .setOnClickListener {
                // Confirm before leaving the app to open the cookie policy in the browser
                val alertDialog = AlertDialog.getDialog(
                    activity as CookiesManagementActivity,
                    AlertDialog.Type.REDIRECT_NAVIGATOR,
                    positiveListener = { _, _ ->
                        SPMUtils.launchLink(
                            activity as CookiesManagementActivity,
                            (activity as CookiesManagementActivity).getContext(),
                            policyUrl
                        )
                    }
                )
                // getDialog can return null, and then the click shows nothing and opens no link.
                alertDialog?.show()
            }

        requireView().findViewById<MaterialButton>(R.id.cookies_management_btn)
            .setOnClickListener {
                val controller = (activity as CookiesManagementActivity).navController
                // When the host has no navController, the safe call skips navigation and the
                // button does nothing.
                controller?.navigate(R.id.action_nav_graph_cookies_management_to_cookiesManagementConfigurationFragment)
            }

        requireView().findViewById<MaterialButton>(R.id.cookies_accepte_btn)
            .setOnClickListener {
                // Both the flag and the timestamp are stored before goToNextScreen, so whatever
                // the host does next can already read the consent.
                SPMSecureSharedPreferences.storeBooleanWithKeyToSecureSharedPreferences("GDPR_CONSENT", true, spmContext)
                // Date().time is the current time in milliseconds since the epoch, stored as a
                // long.
                SPMSecureSharedPreferences.storeLongWithKeyToSecureSharedPreferences("GDPR_CONSENT_DATE", Date().time, requireContext())
                (activity as CookiesManagementActivity).goToNextScreen()
            }
    }

}
