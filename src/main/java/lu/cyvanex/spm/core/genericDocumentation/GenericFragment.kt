/*
 * Inflates GenericFragmentLayoutBinding and, in onCreateView, creates a GenericController bound to
 * this fragment and its host, then calls the controller with empty callbacks in onStart.
 * initCardViews pairs a freshly built card list with the app code for the current flavor in a
 * RecyclerViewAdapter, and shows it in a vertical LinearLayoutManager. The host must be castable
 * to GenericActivity at view creation, to PartnerActivity on resume and to DrawerActivity for the
 * cards, or a ClassCastException is thrown.
 */
package lu.cyvanex.spm.core.genericDocumentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.partner.PartnerActivity
import lu.cyvanex.spm.core.databinding.GenericFragmentLayoutBinding
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.data.models.SPMModel

class GenericFragment : SPMFragment(), GenericInterface {
    private var _binding: GenericFragmentLayoutBinding? = null
    private var cardsListAdapter: RecyclerViewAdapter? = null
    private lateinit var genericActivity: GenericActivity
    private var controller: GenericController? = null

    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = GenericFragmentLayoutBinding.inflate(
            inflater, container, false
        )
        genericActivity = activity as GenericActivity
        // Created together with the view so it exists by onStart; it stays null until the first
        // onCreateView.
        controller = GenericController(this, genericActivity)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // register controller success
        // register controller error
        controller?.let {
            // Both callbacks are empty lambdas, so whatever the controller reports is dropped.
            it.funWithSuccessAndErrorInParams({}, {})
        }
    }

    override fun onResume() {
        // The top bar is refreshed on every resume, after super.onResume.
        super.onResume()
        (activity as PartnerActivity).refreshTopBar(true)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views, since the fragment instance can outlive its view hierarchy.
        _binding = null
    }

    /**
     * Reached through GenericController.withStandardParam.
     */
    override fun doSomething() {
        //Do Something with controller Callback
    }

    fun initCardViews() {
        val appCode = SPMModel.getInstance().getAppCode(spmContext.applicativeConstants.flavor)

        // Each read of cardview builds new card views, so calling this again replaces the cards
        // rather than reusing them.
        cardsListAdapter = RecyclerViewAdapter(cardview, appCode, (activity as DrawerActivity))
        binding.genericRecyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = cardsListAdapter
        }
    }

    /**
     * Returns a new list holding a single enabled MAIL card with no click listener.
     */
    private val cardview: ArrayList<View>
        get() {
            val list = ArrayList<View>()
            list.add(
                GenericCardView(
                    activity = (activity as DrawerActivity),
                    CardViewType.MAIL,
                    clickListener = null
                ).apply { cardViewState = CardViewLayout.ENABLE }
            )
            return list
        }
}
