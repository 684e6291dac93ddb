/*
 * Wraps the top primary-contract dropdown of a drawer activity. It finds the Spinner under one of
 * two view ids and fills it from the shared primary contract list held by SPMMainModelBusLine. It
 * keeps the dropdown's enabled state and its arrow and progress flags in step with loading.
 * setUpPrimaryContractsDropdown must run first, because it creates the adapter that the enable,
 * stop, refresh and aggregate-entry methods read. Picking an entry either switches the selected
 * primary contract or enters the aggregate view, which may navigate to the accounts destination;
 * needToNavigateToAggregationView lets setSetEntryAggregateView move the selection to that entry
 * without navigating.
 */
package lu.cyvanex.spm.core.activities

import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner

import lu.cyvanex.spm.core.activities.menus.top.adapters.TopRootSpinnerAdapter
import lu.cyvanex.spm.core.activities.modules.dashboard.NotificationsReceiverManager
import lu.cyvanex.spm.core.activities.modules.discovercreditcards.DiscoverCreditCardsActivity
import lu.cyvanex.spm.core.activities.modules.openingaccount.OpenAccountActivity
import lu.cyvanex.spm.core.activities.modules.synthesis.SynthesisActivity
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.context.SPMContext
import lu.cyvanex.spm.data.utils.notifications.SPMDataState
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack
import lu.cyvanex.spm.retail.R

class TopRootSpinner(activity: SPMActivity) {
    var spinnerArrow = false
    var spinnerProgress = false
    var activity: SPMActivity = activity
    /**
     * The activity must be a DrawerActivity or the cast fails. The second id is looked up only
     * when the first finds no view, and spinner stays null when neither exists, which turns most
     * methods here into no-ops.
     */
    private var spinner: Spinner? = (activity as DrawerActivity).findViewById(R.id.spinnerRacineSmartphone)
        ?: (activity as DrawerActivity).findViewById(R.id.spinnerRacineSmartphone_xpv)
    private var adapter: ArrayAdapter<SPMPrimaryContract>? = null
    /**
     * When false, the next aggregate-entry selection skips navigation, and
     * launchAggregateViewIfRequested sets the flag back to true.
     */
    var needToNavigateToAggregationView = true
    /**
     * False while the aggregate entry, rather than a single contract, is the selection.
     */
    var isPrimaryContractSelected = true

    fun enablePrimaryContractsSpinner() {
        if (spinner == null) return
        if (adapter == null) return
        // A single entry leaves nothing to choose, so the dropdown is switched off instead; for
        // example a count of 1 goes to disabledPrimaryContractsSpinner.
        if ((adapter as TopRootSpinnerAdapter).count < 2) {
            disabledPrimaryContractsSpinner()
        } else {
            spinner?.isEnabled = true
            spinner?.isPressed = true
            spinner?.isClickable = true
            spinner?.isLongClickable = true
            spinnerArrow = true
            adapter?.notifyDataSetChanged()
        }
    }

    fun disabledPrimaryContractsSpinner() {
        if (spinner == null) return
        spinnerArrow = false
        // The arrow flag changes at once, but the widget changes run later on the view's message
        // queue, after work already posted to it.
        spinner?.post {
            spinner?.isEnabled = false
            spinner?.isLongClickable = false
            spinner?.isPressed = false
            spinner?.isClickable = false
            adapter?.notifyDataSetChanged()
        }
    }

    fun launchPrimaryContractsSpinner() {
        if (spinner == null) return
        spinner?.isEnabled = false
        spinner?.isLongClickable = false
        spinner?.isPressed = false
        spinner?.isClickable = false
        spinnerArrow = false
        // Loading state: the spinner is locked and spinnerProgress stays raised until
        // stopPrimaryContractsSpinner or a selection clears it.
        spinnerProgress = true
        adapter?.notifyDataSetChanged()
    }

    fun stopPrimaryContractsSpinner() {
        if (spinner == null) return
        // The event bus state under SPINNER_STATE tells whether loading produced anything to pick;
        // EMPTY keeps the dropdown locked.
        var currentState  = activity.spmContext?.eventBus?.getCurrentStatOfKey("SPINNER_STATE")
        var enabled = true
        if( currentState == SPMDataState.EMPTY) enabled = false
        // For example, a READY state with three entries enables the dropdown, while any state with
        // one entry leaves it disabled.
        if ((adapter as TopRootSpinnerAdapter).count < 2) enabled = false
        spinner?.isEnabled = enabled
        spinner?.isLongClickable = enabled
        spinner?.isPressed = enabled
        spinner?.isClickable = enabled
        spinnerArrow = enabled
        spinnerProgress = false
        adapter?.notifyDataSetChanged()
    }

    fun hideSpinner() {
        if (spinner != null && spinner != null) {
            spinner?.visibility = View.GONE
        }
    }

    fun showSpinner() {
        if (spinner != null && spinner != null) {
            spinner?.visibility = View.VISIBLE
        }
    }

    fun refresh() {
        if (adapter != null && SPMMainModelBusLine.getInstance().selectPrimaryContractModel != null) {
            if (spinner != null) {
                // getPosition finds the current primary contract in the adapter by equality, so
                // the shown entry follows a selection made elsewhere.
                spinner!!.setSelection(
                    adapter!!.getPosition(
                        SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.currentPrimaryContract
                    )
                )
            }
        }
        adapter?.notifyDataSetChanged()
    }

    private fun launchAggregateViewIfRequested(spmContext: SPMContext?, needPcRefresh: Boolean) {
        if (needToNavigateToAggregationView) {
            // Navigation is skipped when the host is already one of these three activities.
            if (!(activity is SynthesisActivity || activity is OpenAccountActivity || activity is DiscoverCreditCardsActivity )) {
                val navController = (activity as DrawerActivity).navController
                if (navController != null) {
                    navController.navigateWithTryCatch(
                        activity!!.spmContext,
                        lu.cyvanex.spm.core.R.id.nav_mes_comptes
                    )
                }
            }
        } else if (needPcRefresh) {
            // With navigation suppressed, the flag is reset for the next selection, and listeners
            // are told the primary contract state is READY because no contract switch will
            // announce it.
            needToNavigateToAggregationView = true
            spmContext?.eventBus?.pushNotification("PRIMARY_CONTRACT_STATE_CHANGE", SPMDataState.READY)
        } else {
            needToNavigateToAggregationView = true
        }
    }

    fun setUpPrimaryContractsDropdown(spmContext: SPMContext?) {
        spinnerProgress = true
        spinnerArrow = true
        val primaryContractList: List<SPMPrimaryContract> =
            SPMMainModelBusLine.getInstance().primaryContractList
        adapter = TopRootSpinnerAdapter(
            activity,
            lu.cyvanex.spm.core.R.layout.spinner_item_contract_smartphone, primaryContractList
        )
        if (spinner != null && spinner != null) {
            spinner?.setAdapter(adapter)
        }
        if (!primaryContractList.isEmpty()) {
            var currentPrimaryContractPosition: Int
            // In aggregation view the last adapter position is chosen, which the code treats as
            // the aggregate entry. Otherwise the position is the contract's index in the list, so
            // contract entries share indices with primaryContractList.
            if (SPMMainModelBusLine.getInstance().aggregationModel.userIsInAggregationView) {
                isPrimaryContractSelected = false
                currentPrimaryContractPosition = adapter!!.count -1
            } else {
                currentPrimaryContractPosition = primaryContractList.indexOf(
                    SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.currentPrimaryContract
                )
            }
            // Passing false selects the entry without animation.
            spinner?.setSelection(currentPrimaryContractPosition, false)
            spinnerProgress = false
        }
        // With fewer than two entries the spinner is disabled and loading ends, even when the list
        // was empty.
        if ((adapter as TopRootSpinnerAdapter).count < 2) {
            spinner?.isEnabled = false
            spinnerProgress = false
            adapter?.notifyDataSetChanged()
        }
        spinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, i: Int, l: Long) {
                var selectedPrimaryContract: SPMPrimaryContract? = null
                if ((adapter as TopRootSpinnerAdapter).isAggregateViewSelected(i)) {
                    selectedPrimaryContract = SPMMainModelBusLine.getInstance().primaryContractList[0]
                    SPMMainModelBusLine.getInstance().aggregationModel.userIsInAggregationView = true
                    // If contract 0 is already current, nothing is reselected and the aggregate
                    // view is launched with needPcRefresh true, so a suppressed navigation still
                    // pushes PRIMARY_CONTRACT_STATE_CHANGE. Otherwise contract 0 is selected
                    // first.
                    if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract == SPMMainModelBusLine.getInstance().primaryContractList[0]) {
                        selectedPrimaryContract = null
                        isPrimaryContractSelected = false
                        launchAggregateViewIfRequested(
                            spmContext,
                            true
                        )
                    } else {
                        selectedPrimaryContract = SPMMainModelBusLine.getInstance().primaryContractList[0]
                    }
                } else {
                    AggregationUtils.userLeavesAggregationView()
                    isPrimaryContractSelected = true
                    // Contract positions map straight to primaryContractList indices.
                    selectedPrimaryContract = SPMMainModelBusLine.getInstance().primaryContractList[i]
                }
                if (selectedPrimaryContract != null) {
                    // The change action runs only when the pick differs from the current contract,
                    // and it runs before selectPrimaryContract.
                    if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.currentPrimaryContract != selectedPrimaryContract) {
                        NotificationsReceiverManager.primaryContractChangeAction()
                    }
                    SPMMainModelBusLine.getInstance().selectPrimaryContract(
                        spmContext!!,
                        selectedPrimaryContract
                    )
                    // For example, with contract 1 current, picking the aggregate entry selects
                    // contract 0 and then launches the aggregate view with needPcRefresh false.
                    if ((adapter as TopRootSpinnerAdapter).isAggregateViewSelected(i)) {
                        isPrimaryContractSelected = false
                        launchAggregateViewIfRequested(
                            spmContext,
                            false
                        )
                    }
                }
                adapter?.notifyDataSetChanged()
                spinnerProgress = false
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        spinner?.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val map: MutableMap<String, String> = HashMap()
                map["button.name"] = "roots_dropdown"
                AdobeTracking.trackAction(
                    "Click on root number drop down menu (root = contract number)",
                    AdobeTrackingDataClass(
                        "dashboard",
                        null,
                        null,
                        "expand_roots_list",
                        map,
                        BusinessLineToTrack.BOTH
                    )
                )
            }
            // Returning false leaves the touch unconsumed, so the spinner still opens; the
            // tracking call only observes the press.
            false
        }
    }

    // Selects the aggregate view entry without navigating when the current primary contract is not the first one
    fun setSetEntryAggregateView() {
        if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.currentPrimaryContract != SPMMainModelBusLine.getInstance().primaryContractList[0]) {
            // The listener then selects contract 0 and calls launchAggregateViewIfRequested with
            // needPcRefresh false, which sees this flag, skips navigation and resets it. When
            // contract 0 is already current, this method does nothing.
            needToNavigateToAggregationView = false
            spinnerProgress = false
            spinner?.setSelection((adapter as TopRootSpinnerAdapter).getAggregateViewPosition())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(activity: SPMActivity): TopRootSpinner {
            return TopRootSpinner(activity)
        }
    }

}
