/*
 * Shows aggregation connection settings as a list of cards in a RecyclerView, hosted by
 * ConfigurationActivity. Each onResume builds a new, empty adapter and then fills it according to
 * the aggregation contract flag on the shared SPMMainModelBusLine model. When that flag is true,
 * connections are requested from the host activity's configurationController and the cards are
 * built inside its success callback. Otherwise only the static cards are shown. getCardview builds
 * the whole list in a fixed order, and its connection and add-bank cards navigate through the host
 * activity's navController.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import lu.cyvanex.spm.core.NavGraphAggConfigurationDirections
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.databinding.FragmentAggConfigurationBinding
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.aggregation.settings.ActivatedConnectionCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.settings.ConnectionCardView
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.more_blue_link.MoreBlueLinkCardView
import lu.cyvanex.spm.core.utils.cardView.sticky.StickyCardview
import lu.cyvanex.spm.data.domain.aggregation.ConnectionData
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import timber.log.Timber

class ConfigurationFragment : SPMFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws through the !! in the getter.
     */
    private var _binding: FragmentAggConfigurationBinding? = null
    private val binding get() = _binding!!
    /**
     * Replaced as a whole on every rebuild, never appended to, and handed to the adapter as its
     * cards.
     */
    private var mArrayList: ArrayList<View> = arrayListOf()
    private var mAdapter: RecyclerViewAdapter? = null
    /**
     * Set in onCreate; getCardview dereferences it with !!, so cards can only be built once the
     * fragment has been created.
     */
    private var mActivity: ConfigurationActivity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A hard cast, so hosting this fragment in any other activity throws ClassCastException.
        mActivity = activity as ConfigurationActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAggConfigurationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Rebuilding on every resume reloads the connections when the user comes back from a bank
        // detail screen.
        initUI()
    }

    /**
     * Releases the binding reference
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Init the UI
     */
    private fun initUI() {

        // Starts empty; setAggregationActivationView supplies the cards afterwards.
        mAdapter = RecyclerViewAdapter(arrayListOf(), getSPMContext().applicativeConstants.flavor, (activity as DrawerActivity))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = mAdapter
        setAggregationActivationView(SPMMainModelBusLine.getInstance().aggregationModel.userHasAggregationContract)
    }

    /**
     * Shows the connection cards, loading the connections when aggregation is activated
     */
    fun setAggregationActivationView(isActivate: Boolean = false) {

        // The error callback only logs, so after a failure the adapter keeps the empty list set in
        // initUI.
        if (isActivate) {
            val controller = mActivity?.configurationController
            controller?.getConnections(spmContext, { connectionsResponse ->
                mArrayList = getCardview(connectionsResponse.connectionList, isActivate)
                mAdapter?.cards = mArrayList
                mAdapter?.notifyDataSetChanged()
            }, { e: Throwable? ->
                Timber.tag("AGGREGATION").e(e)
            })

        } else {
            // No request is made here, so only the header and activation cards appear.
            mArrayList = getCardview(emptyList(), isActivate)
            mAdapter?.cards = mArrayList
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * This method constructs the cardviews corresponding to the connection
     *
     * @param connections : the connections responses
     * @param isActivate : whether aggregation is activated
     * @return list the new list of cardview
     */
    private fun getCardview(connections: List<ConnectionData>, isActivate: Boolean = false): ArrayList<View> {
        // Order is header, activation card, one card per connection, then the add-bank link; with
        // 3 connections and activation on that gives 1+1+3+1 = 6 cards, and with activation off,
        // 2.
        val list = arrayListOf<View>()

        // The header's card type depends on the activation flag.
        if (isActivate) {
            val infosConnectionsHeader =
                    StickyCardview(CardViewType.AGGREGATION_HEADER_SETTINGS_ACTIVATED_CONNECTION, mActivity!!)

            list.add(infosConnectionsHeader)
        } else {

            val infosConnectionsHeader =
                    StickyCardview(CardViewType.AGGREGATION_HEADER_SETTINGS_CONNECTION, mActivity!!)

            list.add(infosConnectionsHeader)
        }


        // Préparation des connexions
        val connectionBalanceCardview =
                ActivatedConnectionCardView(CardViewType.AGGREGATION_SETTINGS_ACTIVATED_CONNECTION, activity = mActivity!!, isAggActivated = isActivate)

        // Added in both states; it receives the flag and renders from it.
        list.add(connectionBalanceCardview)

        // Ajout des comptes
        for (data in connections) {

            // Overwrites bankCountry on the ConnectionData object itself, so the label also
            // travels with the object passed to the bank screen.
            data.bankCountry = AggregationUtils.getLabelCountry(data.bankCountry)

            val connectionCardView =
                ConnectionCardView(CardViewType.ACCOUNT, {
                    // The lambda captures this loop's data, so each card opens the bank screen for
                    // its own connection.
                    val directions = ConfigurationFragmentDirections.actionConfigurationFragmentToConfigurationBankFragment()
                    directions.bankConnection = data
                    mActivity?.navController?.navigate(directions)
                }, mActivity!!, data)
            list.add(connectionCardView)
        }


        // Affichage du boutton ajouter un compte
        if (isActivate) {

            // Navigates to the global add-bank destination and then finishes the host activity.
            val newExternalAccountLink = MoreBlueLinkCardView(CardViewType.AGGREGATION_NEW_EXTERNAL_ACCOUNT, {
                val directions = NavGraphAggConfigurationDirections.actionGlobalNavAggregationAddBank()
                directions.isSettingsAddBank = true
                mActivity?.navController?.navigate(directions)
                mActivity?.finish()
            }, mActivity!!)
            list.add(newExternalAccountLink)
        }

        return list
    }

}
