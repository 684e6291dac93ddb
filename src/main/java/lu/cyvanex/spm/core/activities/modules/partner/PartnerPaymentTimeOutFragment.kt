/*
 * Shows the timeout screen of the partner payment flow inside PartnerActivity. Its single button
 * calls the activity's redirectToPartner, and on resume the top bar is reset.
 */
package lu.cyvanex.spm.core.activities.modules.partner

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import lu.cyvanex.spm.core.databinding.FragmentPartnerPaymentTimeOutBinding
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment

class PartnerPaymentTimeOutFragment : SPMFragment() {

    private var _binding: FragmentPartnerPaymentTimeOutBinding? = null
    /**
     * The getter throws when read outside the window between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPartnerPaymentTimeOutBinding.inflate(inflater, container, false)
        // The button is wired at inflation, and the cast fails if the host is not PartnerActivity.
        binding.redirectToPartnerButton.setOnClickListener {
            (activity as PartnerActivity).redirectToPartner()
        }
        return binding.root
    }

    override fun onResume() {
        // All options are off except the ninth flag, and cancel closes navigation with true.
        super.onResume()
        (activity as PartnerActivity).refreshTopBar(
            false,
            false,
            false,
            false,
            false,
            null,
            false,
            false,
            true,
            false,
            { _ ->
                (activity as PartnerActivity).closeNavOnClickCancelButton(true)
            }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so no views are retained once the view is gone.
        _binding = null
    }
}
