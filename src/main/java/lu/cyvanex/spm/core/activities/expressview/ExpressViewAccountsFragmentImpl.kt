/*
 * Shows the primary contracts from the shared SPMMainModelBusLine as a single-choice list and
 * reports the chosen one to the personalize fragment. onCreateView inflates the layout, keeps a
 * copy of the contract list and calls controller.onCreate(). bindView builds the adapter, sets the
 * preselected row from the dashboard config and attaches the RecyclerView. The fragment and its
 * inner adapter share the selectedAccount index. A row click updates that index, redraws the list
 * and, only when the host holds a personalize fragment, forwards the contract reference and the
 * list size.
 */
package lu.cyvanex.spm.core.activities.expressview

import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.expressview.ExpressViewAccountsFragment
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewAccountsFragmentController
import lu.cyvanex.spm.data.controllers.expressview.ExpressViewAccountsFragmentControllerImpl
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class ExpressViewAccountsFragmentImpl : SPMFragment(), ExpressViewAccountsFragment {

    private val controller: ExpressViewAccountsFragmentController =
        ExpressViewAccountsFragmentControllerImpl(this)

    private var mRecyclerView: RecyclerView? = null
    private var mView: View? = null

    private var expressViewAccountsRowAdapter: ExpressViewAccountsRowAdapter? = null
    /**
     * Taken from the singleton in onCreateView. bindView and updateSelectedAccount read
     * primaryContractList from the singleton again, so positions match only while that list stays
     * the same.
     */
    var accountsList: List<SPMPrimaryContract>? = null
    /**
     * Row index of the checked account. If no contract matches the stored reference, it stays at 0
     * (or the last clicked row), so that row is the one shown as selected.
     */
    var selectedAccount = 0


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        mView = inflater.inflate(R.layout.expressview_account, container, false)

        accountsList = SPMMainModelBusLine.getInstance().primaryContractList

        controller.onCreate()


        (activity as? ExpressViewActivityImpl)?.setActionBarStatus(
            ExpressViewActivityImpl.SPMActionBarStatus.BackAndHelp,
            resources.getString(R.string.express_view_configure_accounts)
        )

        return mView
    }

    override fun onStart() {
        super.onStart()
        val expressActivity: ExpressViewActivityImpl? =
            activity as? ExpressViewActivityImpl
        // Replaces the toolbar's navigation action with the activity's back handling for as long
        // as this fragment is started.
        expressActivity?.getMainToolbar()?.setNavigationOnClickListener {
            activity?.onBackPressed()

        }
    }

    override fun bindView() {
        mRecyclerView = mView?.findViewById(R.id.recyclerView_accounts)

        // With a null list, no adapter is created or attached, and the RecyclerView stays empty.
        accountsList?.let {
            expressViewAccountsRowAdapter = ExpressViewAccountsRowAdapter(
                it,
                object : ExpressViewAccountsRowClickListener {
                    override fun onRowClickAction(position: Int) {
                        selectedAccount = position
                        // All rows are redrawn because the old and the new selected rows both
                        // change appearance.
                        expressViewAccountsRowAdapter?.notifyDataSetChanged()

                        val expressViewActivity = activity as? ExpressViewActivityImpl
                        // Only the configuration screen propagates the selection
                        if (expressViewActivity?.expressViewPersonalizeFragment != null) {
                            updateSelectedAccount(position)
                        }
                    }
                }
            )

            val selectedPrimaryContractReference =
                SPMMainModelBusLine.getInstance().expressViewModel.dashboardConfig.selectedPrimaryContractReference

            // The whole list is scanned without stopping. With duplicate references the last match
            // wins, e.g. matches at 1 and 3 give selectedAccount = 3.
            SPMMainModelBusLine.getInstance().primaryContractList.forEachIndexed { index, it ->

                if (it.primaryContractReference == selectedPrimaryContractReference) {
                    selectedAccount = index
                }


            }

            mRecyclerView?.let {
                it.layoutManager = LinearLayoutManager(it.context)
                it.adapter = expressViewAccountsRowAdapter
            }


        }
    }

    private fun updateSelectedAccount(selectedAccountPosition: Int) {

        val primaryContractList = SPMMainModelBusLine.getInstance().primaryContractList

        // The position comes from the adapter, so it has to be a valid index into the singleton's
        // current list, or the lookup throws.
        val primaryContractReference = primaryContractList[selectedAccountPosition].primaryContractReference
        val primaryContractSize = primaryContractList.size

        (activity as? ExpressViewActivityImpl)?.expressViewPersonalizeFragment?.updateSelectedAccount(
            primaryContractReference,
            primaryContractSize
        )
    }


    /**
     * Inner so it can read the fragment's selectedAccount and context when it binds rows.
     */
    inner class ExpressViewAccountsRowAdapter(
        private val mAccountsList: List<SPMPrimaryContract>?,
        private val clickListener: ExpressViewAccountsRowClickListener
    ) :
        RecyclerView.Adapter<ExpressViewAccountsRowAdapter.ViewHolder>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater
                .from(context)
                .inflate(R.layout.spinner_xpv_item_account, parent, false)

            return ViewHolder(view)

        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {


            holder.textViewAccountNumber.text =
                mAccountsList?.get(position)?.primaryContractReference

            // E.g. with selectedAccount = 2, row 2 shows the check and bold actionColor text, and
            // all other rows get normal black text with the check GONE. Both branches set every
            // attribute, so recycled holders don't keep stale styling.
            if (position == selectedAccount) {

                holder.imageViewCheck.visibility = View.VISIBLE
                holder.textViewAccountNumber.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.actionColor
                    )
                )
                holder.textViewAccountNumber.setTypeface(null, Typeface.BOLD)

            } else {
                holder.textViewAccountNumber.setTypeface(null, Typeface.NORMAL)

                holder.textViewAccountNumber.setTextColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.black
                    )
                )
                holder.imageViewCheck.visibility = View.GONE
            }

            // The listener is set again on each bind and captures the position it was bound with.
            holder.clickableMainLayout.setOnClickListener {
                clickListener.onRowClickAction(position)
            }


        }


        override fun getItemCount(): Int {
            // A null list gives zero rows.
            return mAccountsList?.size ?: 0
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

            val clickableMainLayout: ConstraintLayout = view.findViewById(R.id.clickableMainLayout)
            val textViewAccountNumber: TextView = view.findViewById(R.id.spinner_item_text)
            val imageViewCheck: ImageView = view.findViewById(R.id.spinner_item_icon_check)
        }
    }


    /**
     * Lets the host set the action bar status and title.
     */
    interface OnExpressViewAccountsFragmentInteractionListener {

        fun setActionBarStatus(
            status: ExpressViewActivityImpl.SPMActionBarStatus,
            title: String
        )

    }

    /**
     * Callback from the adapter to the fragment that carries the clicked row's position.
     */
    interface ExpressViewAccountsRowClickListener {
        fun onRowClickAction(position: Int)
    }
}
