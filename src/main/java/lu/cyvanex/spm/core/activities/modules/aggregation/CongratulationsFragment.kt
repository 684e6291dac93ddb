/*
 * Final screen of the aggregation flow, offering two buttons hosted by AggregationActivity.
 * onViewCreated stores the host and wires both buttons to this fragment's onClick, and onResume
 * asks the host to update its drawer for this destination. The bottom button leaves the flow for
 * the accounts screen and finishes the activity; for the retail flavor with aggregation, it first
 * sets userIsInAggregationView on the shared model. The top button returns to bank selection.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import lu.cyvanex.spm.core.BuildConfig
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.databinding.FragmentAggCongratulationsBinding
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class CongratulationsFragment : SPMFragment(), View.OnClickListener {

    /**
     * Assigned in onViewCreated; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var aggregationActivity: AggregationActivity
    private var _binding: FragmentAggCongratulationsBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAggCongratulationsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        aggregationActivity = activity as AggregationActivity
        // Binding des vues
        bindView()
    }

    /**
     * Runs on every resume, so the drawer is updated again whenever this screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()

        (activity as AggregationActivity).changeConfigurationNavigationDrawer(R.id.congratulationsFragment)
    }

    /**
     * Releases the binding reference when the view is destroyed
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Releases the binding reference
     */
    override fun onDestroy() {
        super.onDestroy()
        // By this point onDestroyView has normally already cleared the binding.
        _binding = null
    }

    /**
     * This method allows you to bind the views and go for the onClickListeners
     */
    fun bindView() {

        // Both buttons share one listener; onClick tells them apart by view id.
        binding.aggregCongratulationsButtonBottom.setOnClickListener(this)
        binding.aggregCongratulationsButtonTop.setOnClickListener(this)
        // Forced visible here whatever the layout declares.
        binding.aggregCongratulationsButtonTop.visibility = View.VISIBLE

        // The host activity applies the margins to both buttons together.
        aggregationActivity.setStartAndEndMargins(listOf(binding.aggregCongratulationsButtonTop, binding.aggregCongratulationsButtonBottom))
    }

    /** Called when a view has been clicked */
    override fun onClick(v: View?) {
        // A null view yields a null id, which matches no branch, so nothing happens.
        when (v?.id) {
            R.id.aggreg_congratulations_button_bottom -> {
                // Both checks must hold: the flavor must equal "retail" ignoring case, and the
                // user must have aggregation.
                if (BuildConfig.FLAVOR.equals(
                        "retail",
                        ignoreCase = true
                    ) && AggregationUtils.userHasAggregation()
                ) {
                    val model = SPMMainModelBusLine.getInstance()
                    val aggregationModel = model.aggregationModel
                    // Set before navigating, so the flag is already on the shared model when the
                    // accounts screen opens.
                    aggregationModel.userIsInAggregationView = true
                }

                // Exit to accounts screen
                aggregationActivity.navController?.navigate(
                    CongratulationsFragmentDirections.actionCongratulationsFragmentToNavMesComptes()
                )
                // The host activity is finished after navigation has been requested.
                aggregationActivity.finish()
            }
            // Unlike the bottom button, this one keeps the activity open.
            R.id.aggreg_congratulations_button_top ->
                // Return to aggregation process
                aggregationActivity.navController?.navigate(CongratulationsFragmentDirections.actionCongratulationsFragmentToChooseBankFragment())
        }
    }

}
