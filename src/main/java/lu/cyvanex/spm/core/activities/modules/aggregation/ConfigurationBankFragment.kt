/*
 * Shows the accounts of one bank connection as a list of card views. onViewCreated reads the
 * navigation arguments. Each onResume then builds a fresh adapter, shows the loader, may rebuild
 * the connection from the shared model's current bank, and asks the activity's addBankController
 * for accounts. On success the cards are built; on failure, or with no connection, a retry/back
 * dialog appears. Card actions store the connection in the shared aggregation model, navigate to
 * the add-bank flow and finish the host activity.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import lu.cyvanex.spm.core.NavGraphAggConfigurationDirections
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.databinding.FragmentAggConfigurationBankBinding
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.aggregation.settings.ConnectionBankAccountCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.settings.ConnectionBankAccountErrorCardView
import lu.cyvanex.spm.core.utils.cardView.aggregation.settings.ConnectionBankCardView
import lu.cyvanex.spm.core.utils.cardView.generic.RecyclerViewAdapter
import lu.cyvanex.spm.core.utils.cardView.more_blue_link.MoreBlueLinkCardView
import lu.cyvanex.spm.core.utils.cardView.sticky.StickyCardview
import lu.cyvanex.spm.data.domain.aggregation.AccountListData
import lu.cyvanex.spm.data.domain.aggregation.ConnectionData
import lu.cyvanex.spm.data.domain.aggregation.ConnectionPermissionStatus
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class ConfigurationBankFragment : SPMFragment() {

	// ViewBinding
	private var _binding: FragmentAggConfigurationBankBinding? = null
	/**
	 * Throws if read before onCreateView assigns _binding.
	 */
	private val binding get() = _binding!!

	private var mAdapter: RecyclerViewAdapter? = null
	private var mArrayList: ArrayList<View> = ArrayList()
	private var mActivity: ConfigurationActivity? = null

	private var bankConnection: ConnectionData? = null
	private var connectionId: String? = null
	private var permissionStatus: ConnectionPermissionStatus? = null

	private var isComeFromSynthesis = false

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The cast throws if the fragment is hosted by any other activity. Every later mActivity
		// use depends on it.
		mActivity = activity as ConfigurationActivity
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

		// ViewBinding
		_binding = FragmentAggConfigurationBankBinding.inflate(inflater, container, false)

		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// Without an arguments bundle, the three values stay null and isComeFromSynthesis stays
		// false.
		val args = arguments?.let { ConfigurationBankFragmentArgs.fromBundle(it) }
		bankConnection = args?.bankConnection
		connectionId = args?.connectionId
		permissionStatus = args?.permissionStatus
		isComeFromSynthesis = args?.isComeFromSynthesis ?: false
	}

	override fun onResume() {
		super.onResume()

		// Because this runs on every resume, coming back to the fragment refetches the accounts
		// and replaces the adapter.
		initUI()
	}

	fun initUI() {

		// The adapter starts empty; its cards are filled in only by the fetch callback.
		mAdapter = RecyclerViewAdapter(ArrayList(), getSPMContext().applicativeConstants.flavor, activity as DrawerActivity)
		binding.recyclerView.layoutManager = LinearLayoutManager(context)
		binding.recyclerView.adapter = mAdapter

		mActivity?.showLoader()

		if (isComeFromSynthesis) {
			val currentBank = SPMMainModelBusLine.instance.aggregationModel.currentBank
			// All six values must be non-null. If any is missing, bankConnection keeps its
			// argument value, and the fetch may fall back to the shared model.
			if (currentBank?.name != null && currentBank.colors != null && currentBank.id != null && currentBank.media != null && connectionId != null && permissionStatus != null) {
				bankConnection = ConnectionData(currentBank.country, currentBank.name!!,
					currentBank.colors!!, connectionId!!, currentBank.id!!, currentBank.media, permissionStatus!!)
			}
		}
		getAccountsByconnection()
	}

	private fun getAccountsByconnection() {

		// Same fallback as the activity, so a missing argument still uses the model's current
		// connection.
		if (bankConnection == null) {
			bankConnection = SPMMainModelBusLine.instance.aggregationModel.currentConnectionData
		}

		if (bankConnection != null) {
			// The call uses the connection id and bank id, and the loader is hidden in both the
			// success and error callbacks.
			mActivity?.addBankController?.getAccountsByConnectionId(spmContext, bankConnection!!.id, bankConnection!!
				.idBank,
				{ response ->
					mArrayList = getCardview(bankConnection!!, response.accountList)
					// The rebuilt list replaces all cards at once, which is why the whole data set
					// is notified.
					mAdapter?.cards = mArrayList
					mAdapter?.notifyDataSetChanged()
					mActivity?.hideLoader()
				},
				{ error ->
					mActivity?.hideLoader()
					showError()
				})
		} else {
			mActivity?.hideLoader()
			showError()
		}
	}

	/**
	 * GENERATE CARDVIEW
	 */
    private fun getCardview(connection: ConnectionData, accountList: List<AccountListData>): ArrayList<View> {

        // cardview array
        val mCardViewArrayList = ArrayList<View>()

        // header cardview, always there
        mCardViewArrayList.add(StickyCardview(CardViewType.AGGREGATION_HEADER_SETTINGS_ACTIVATED_CONNECTION, activity as DrawerActivity))

        /** * Activated Connection ***/

        // Card bank with the logo and name
        mCardViewArrayList.add(ConnectionBankCardView(CardViewType.AGGREGATION_SETTINGS_CONNECTION_BANK, activity as DrawerActivity, connection))

        // Any status other than VALID, including null, shows one error card instead of the account
        // cards.
        if (connection.permissionStatus == null || connection.permissionStatus != ConnectionPermissionStatus.VALID) {
            mCardViewArrayList.add(ConnectionBankAccountErrorCardView(CardViewType.AGGREGATION_SETTINGS_CONNECTION_BANK_ACCOUNT_ERROR,
                { v ->
                    if (bankConnection != null) {
                        val action = NavGraphAggConfigurationDirections.actionGlobalNavAggregationAddBank()
                        action.isComeFromSynthesis = isComeFromSynthesis
                        action.isSettingsError = true

                        // The connection is written to the shared model before navigating, and
                        // this activity then finishes.
                        SPMMainModelBusLine.instance.aggregationModel.currentConnectionData = bankConnection!!
                        mActivity?.navController?.navigate(action)
                        mActivity?.finish()
                    }
                }, null, mActivity!!))
        } else {
            // Only accounts whose enabled is exactly true get a card. Example: accounts with
            // enabled true, null and false yield one card.
            accountList.filter {
                it.enabled == true
            }.forEach {
                // les comptes  connectés de la banque
                mCardViewArrayList.add(ConnectionBankAccountCardView(CardViewType.AGGREGATION_SETTINGS_CONNECTION_BANK_ACCOUNT, it,
					connection, null, mActivity!!))
            }
        }

		// This is the inverse of the error check, so the manage link appears only for VALID
		// connections, after the account cards.
		if (connection.permissionStatus != null && connection.permissionStatus == ConnectionPermissionStatus.VALID) {
			val cardView = MoreBlueLinkCardView(CardViewType.AGGREGATION_SETTINGS_MANAGE_ACCOUNT, {
				if (bankConnection != null) {
					SPMMainModelBusLine.instance.aggregationModel.currentConnectionData = bankConnection!!

					val action = NavGraphAggConfigurationDirections.actionGlobalNavAggregationAddBank()
					action.isComeFromSynthesis = isComeFromSynthesis
					action.isSettingsAddAccount = true

					mActivity?.navController?.navigate(action)
					mActivity?.finish()
				}
			}, activity as DrawerActivity)
			mCardViewArrayList.add(cardView)
		}
		return mCardViewArrayList
	}

	/**
	 * UTILS
	 */
	private fun showError() {
		if (mActivity != null) {
			// Retry reruns the account fetch. Cancel delegates to the activity's back handling,
			// which finishes the activity on this screen for synthesis or settings-error entries.
			val dialog = AlertDialog.getDialog(mActivity!!, AlertDialog.Type.GENERIC_LOADING_ERROR, null, null,
				{ _, _ -> getAccountsByconnection() },
				{ _, _ -> mActivity!!.onBackPressed() }
            )
			dialog?.show()
		}
	}
}
