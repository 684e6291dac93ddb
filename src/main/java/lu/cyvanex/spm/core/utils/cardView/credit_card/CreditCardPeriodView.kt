/*
 * Displays a credit card's period details in a card that shows a skeleton until initPeriod
 * supplies the periods. initPeriod hides the skeleton, stores the activity and listener, picks a
 * period from the shared SPMMainModelBusLine model or the one containing today, sorts the list
 * newest first, finds the selected index, wires the dropdown and calls initUI. A dropdown click
 * logs a tracking action and opens PeriodBottomSheet, whose callback repeats the UI update and
 * then notifies the listener. initUI writes the withdrawal date and limit, then shows either the
 * current-period progress bar with used balance or the past-period block, whose amount only
 * updateTotalAmount writes.
 */
package lu.cyvanex.spm.core.utils.cardView.credit_card

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.google.android.material.textfield.TextInputEditText
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.HashMap
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.DrawerActivity
import lu.cyvanex.spm.core.activities.modules.credit_card.SixPhoneNumberBottomSheet
import lu.cyvanex.spm.core.activities.modules.synthesis.PeriodBottomSheet
import lu.cyvanex.spm.core.utils.UI.skeleton.CustomSkeletonWithMarginDelegate
import lu.cyvanex.spm.core.utils.UI.skeleton.SkeletonConstraintLayout
import lu.cyvanex.spm.core.utils.cardView.CardViewType
import lu.cyvanex.spm.core.utils.cardView.generic.CardViewLayout
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount
import lu.cyvanex.spm.data.domain.creditcards.periods.SPMCreditCardsPeriod
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

@SuppressLint("ViewConstructor")
class CreditCardPeriodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardViewLayout(
    CardViewType.CREDIT_CARD_BLOCKED,
    context,
    defStyleAttr = defStyleAttr,
    attrs = attrs
) {


    /**
     * Notified only after a choice in the bottom sheet, never by initPeriod itself.
     */
    private var creditCardPeriodInterface: CreditCardPeriodViewInterface? = null


    /**
     * Replaced in init by the inflated layout's skeleton_container.
     */
    private var skeletonView: SkeletonConstraintLayout = SkeletonConstraintLayout(context)


    /**
     * Supplies the fragment manager for both bottom sheets.
     */
    private var parentActivity: DrawerActivity? = null

    /**
     * Index into the sorted list, passed to PeriodBottomSheet as its initial choice and
     * overwritten by its callback.
     */
    private var selectedIndex: Int = 0

    init {
        // Inflated without attaching, then added by hand below, so containerView holds the
        // ConstraintLayout itself.
        with(LayoutInflater.from(context).inflate(
            R.layout.creditcard_period,
            this,
            false
        ) as ConstraintLayout) {
            this@CreditCardPeriodView.containerView = this

            // Throws if the layout has no skeleton_container.
            skeletonView = containerView?.findViewById(R.id.skeleton_container)!!
            skeletonView.setSkeletonDelegate(CustomSkeletonWithMarginDelegate(containerView as ViewGroup, 3))
            // Stays visible until initPeriod hides it.
            skeletonView.showSkeleton()

            val set = ConstraintSet()
            this@CreditCardPeriodView.addView(containerView)

            set.match(containerView!!, this@CreditCardPeriodView)

            // parentActivity is only set by initPeriod; a click before that does nothing.
            this@CreditCardPeriodView.findViewById<ConstraintLayout>(R.id.warning_lost_card_layout).setOnClickListener {
                parentActivity?.let { activity ->
                    with(SixPhoneNumberBottomSheet()) {
                        show(activity.supportFragmentManager, "sixPhoneNumberBottomSheet")
                    }
                }
            }

        }

    }

    fun initPeriod(
        periodList: List<SPMCreditCardsPeriod>,
        parentActivity: DrawerActivity,
        creditCardPeriodInterface: CreditCardPeriodViewInterface
    ) {

        skeletonView.hideSkeleton()
        this.parentActivity = parentActivity
        this.creditCardPeriodInterface = creditCardPeriodInterface

        val selectPrimaryContractModel =
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel

        // A period already chosen in the shared model wins. The fallback runs before sorting, so
        // when no period contains today it is the first element in the caller's order, not the
        // newest.
        val selectedPeriod =
            selectPrimaryContractModel?.familyModel?.selectedPeriod ?: getCurrentPeriod(
                periodList
            )
        // Matching uses equals; if nothing matches, selectedIndex keeps its previous value, 0 at
        // first. The index is taken after the list is sorted.
        sortPeriodList(periodList)
        // The loop never stops early; if several periods are equal, the last one's index is kept.
        periodList.forEachIndexed { index, spmCreditCardsPeriod ->
            run {
                if (spmCreditCardsPeriod == selectedPeriod) {
                    selectedIndex = index
                }
            }
        }
        // With an empty list and no model value, selectedPeriod is null and the field gets null
        // text.
        containerView?.findViewById<TextInputEditText>(R.id.periodEditText)
            ?.setText(selectedPeriod?.label, TextView.BufferType.EDITABLE)
        // The click listener keeps this sorted list for every later opening of the sheet.
        initPeriodDrowpdown(periodList)
        initUI(selectedPeriod)
    }

    private fun initPeriodDrowpdown(periodList: List<SPMCreditCardsPeriod>) {
        val periodDropDown = containerView?.findViewById<TextInputEditText>(R.id.periodEditText)

        periodDropDown?.setOnClickListener {
            trackPeriodDropDownMenuAction()
            showPeriodSpinner(periodList)
        }
    }

    private fun showPeriodSpinner(periodList: List<SPMCreditCardsPeriod>) {

        // getCurrentPeriod now runs on the sorted list, so its fallback here is the newest period.
        parentActivity?.let { activity ->

            with(
                PeriodBottomSheet(
                    periodList,
                    getCurrentPeriod(periodList),
                    selectedIndex
                ) { spmCreditCardsPeriod: SPMCreditCardsPeriod, index: Int ->
                    selectedIndex = index
                    // The callback updates the field and UI before telling the listener, so the
                    // listener sees the view already switched.
                    containerView?.findViewById<TextInputEditText>(R.id.periodEditText)
                        ?.setText(spmCreditCardsPeriod.label, TextView.BufferType.EDITABLE)
                    initUI(spmCreditCardsPeriod)
                    // A null listener silently skips notification.
                    creditCardPeriodInterface?.periodSelected(spmCreditCardsPeriod)
                }) {
                show(activity.supportFragmentManager, "periodBottomSheet")
            }
        }
    }

    /*
    * Config de l'UI pour le mode 'Credit Card Period'
     */
    private fun initUI(selectedPeriod: SPMCreditCardsPeriod?) {
        // Date and limit are written for any period; only the amount blocks depend on whether
        // today falls inside it.
        setWithdrawalDate(selectedPeriod)
        setLimitAmount()

        // A null period counts as not current and gets the past-period layout.
        if (isTodayDatePeriod(selectedPeriod)) {
            showProgressBar()
            showUsedAmount()
            hideUsedPastPeriodAmount()
        } else {
            hideProgressBar()
            hideUsedAmount()
            showUsedPastPeriodAmount()
        }
    }

    /*
        Charge les ProgressBar et les amounts associés au montant de la carte de crédit
     */
    private fun showProgressBar() {
        // Any of these early returns also skips the visibility change at the end, leaving the bar
        // hidden if it was hidden.
        if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel == null) return
        if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.selectedCurrencyForSynthesis == null) return
        if (SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.dicoFamilies == null) return

        val creditCardProgress =
            containerView?.findViewById<ProgressBar>(R.id.creditCardProgress)
        // familyModel is dereferenced without a null check here.
        val selectedAccount =
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel!!.familyModel.selectedAccount

        if (selectedAccount != null) {
            // With no online balance the bar keeps its previous max and progress.
            val currentBalance = selectedAccount.mntOnlineBalance?.number
            val amountLimit =
                if (selectedAccount.mntCardMaxUsage != null) selectedAccount.mntCardMaxUsage!!.number
            else BigDecimal.valueOf(1)  // default limit of 1 when no max usage is set

            if (amountLimit != null && currentBalance != null) {
                // toInt truncates: a balance of 320.9 on a limit of 1500.75 gives progress 320 of
                // max 1500; with the default limit of 1, any balance of 1 or more fills the bar,
                // since ProgressBar clamps progress to max.
                creditCardProgress?.max = amountLimit.toInt()
                creditCardProgress?.progress = currentBalance.toInt()
            }
        }

        // Made visible even when no account was found, showing whatever values it held before.
        containerView?.findViewById<ProgressBar>(R.id.creditCardProgress)?.visibility = View.VISIBLE
    }

    /*
     Cache les éléments relatifs à la progress bar
     */
    private fun hideProgressBar() {
        (containerView?.findViewById<ProgressBar>(R.id.creditCardProgress))?.visibility =
            View.INVISIBLE
    }

    /*
     Affiche les éléments relatifs au montant utilisé
     */
    private fun showUsedAmount() {
        // A missing primary contract model or account leaves the used amount untouched.
        val selectedAccount =
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount

        // The formatted balance fills the placeholder of widget_card_sublabel_balance.
        selectedAccount?.let { account ->
            val usedAmount = AmountFormatter.formatAmountForLocale(account.mntOnlineBalance)
            containerView?.findViewById<TextView>(R.id.creditcardUsedAmount)?.apply {
                text = String.format(
                    this@CreditCardPeriodView.context.getString(
                        R.string.widget_card_sublabel_balance
                    ), usedAmount
                )
            }
            // Visible only when an account exists; otherwise the earlier visibility is kept.
            containerView?.findViewById<TextView>(R.id.creditcardUsedAmount)?.visibility =
                View.VISIBLE
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the space reserved, so the layout does not shift between
     * period types.
     */
    private fun hideUsedAmount() {
        (containerView?.findViewById<TextView>(R.id.creditcardUsedAmount))?.visibility =
            View.INVISIBLE
    }


    /*
      Les éléments relatifs au montant des mois précédent ( hors mois actuel )
     */
    private fun showUsedPastPeriodAmount() {
        (containerView?.findViewById<ConstraintLayout>(R.id.usedForPastPeriodLayout))?.visibility =
            View.VISIBLE
        (containerView?.findViewById<TextView>(R.id.usedPastPeriodAmount))?.setBackgroundResource(R.drawable.ic_background_rounded_dark_gray)
    }

    /**
     * Also INVISIBLE, so switching between current and past periods keeps the card's size.
     */
    private fun hideUsedPastPeriodAmount() {
        (containerView?.findViewById<ConstraintLayout>(R.id.usedForPastPeriodLayout))?.visibility =
            View.INVISIBLE
    }

    /*
        Charge le montant total
      */
    fun updateTotalAmount(amount: SPMAmount) {
        // The only writer of the past-period amount; initUI does not call it, so the caller must
        // supply the total for each chosen period.
        containerView?.findViewById<TextView>(R.id.usedPastPeriodAmount)?.text =
            AmountFormatter.formatAmountForLocale(amount)
    }

    /*
    Défini la date de prélèvement
  */
    private fun setWithdrawalDate(selectedPeriod: SPMCreditCardsPeriod?) {
        // A null period clears the date.
        containerView?.findViewById<TextView>(R.id.withdrawalValue)?.text =
            selectedPeriod?.withdrawalDate
    }

    /*
    Défini le montant limite de dépense mensuelle
  */
    private fun setLimitAmount() {
        // A missing primary contract model or account still writes the formatter's output for
        // null.
        val selectedAccount =
            SPMMainModelBusLine.getInstance().selectPrimaryContractModel?.familyModel?.selectedAccount

        // The branch tests the captured local, not the run receiver.
        selectedAccount.run {
            if (selectedAccount != null) {
                containerView?.findViewById<TextView>(R.id.limitValue)?.text =
                    AmountFormatter.formatAmountForLocale(selectedAccount.mntCardMaxUsage)
            } else {
                containerView?.findViewById<TextView>(R.id.limitValue)?.text =
                    AmountFormatter.formatAmountForLocale(null)
            }
        }
    }


    /**
     * Methode utilisée pour effectuer un trie des éléments de la liste.
     * Le but est de pouvoir afficher les périodes à partir de la plus récente
     *
     * @param periodList - La liste des périodes à trier
     */
    private fun sortPeriodList(periodList: List<SPMCreditCardsPeriod>) {
        // Returns 1 when the first period ends earlier, placing later end dates first.
        Collections.sort(periodList) { period: SPMCreditCardsPeriod?, t1: SPMCreditCardsPeriod? ->
            if (period != null && t1 != null) {
                val date1 = period.endDate.replace("-", "/")
                val date2 = t1.endDate.replace("-", "/")
                try {
                    // Expects endDate as dd/MM/yyyy; as in the range checks, dashes are
                    // normalised to slashes first.
                    return@sort if (SimpleDateFormat("dd/MM/yyyy").parse(date1)
                            .before(SimpleDateFormat("dd/MM/yyyy").parse(date2))
                    ) 1 else -1
                } catch (e: ParseException) {
                    // A pair that fails to parse is left in place as equal.
                    e.printStackTrace()
                }
            }
            // Also reached when either element is null.
            return@sort 0
        }
    }

    /**
     * Retourne la période contenant la date du jour, sinon la première période de la liste
     */
    private fun getCurrentPeriod(periodList: List<SPMCreditCardsPeriod>): SPMCreditCardsPeriod? {
        // Start and end are inclusive (not before start, before end plus one day): today equal
        // to startDate or to endDate matches.
        val now = LocalDate()
        // Unlike sortPeriodList, this does not catch parse failures: Joda throws
        // IllegalArgumentException on a malformed date.
        val formatter: DateTimeFormatter = DateTimeFormat.forPattern("dd/MM/yyyy")
        for (period in periodList) {
            // The first matching period in list order wins if ranges overlap.
            if (!now.isBefore(formatter.parseLocalDate(period.startDate.replace("-", "/")))
                && now.isBefore(
                    formatter.parseLocalDate(
                        period.endDate.replace("-", "/")
                    ).plusDays(1)
                )
            ) {
                return period
            }
        }

        // An empty list gives null.
        return periodList.firstOrNull()
    }


    /**
     * Applies the same inclusive range test as getCurrentPeriod to a single period.
     */
    private fun isTodayDatePeriod(selectedPeriod: SPMCreditCardsPeriod?): Boolean {

        // Uses the default time zone, so the current period can change at local midnight.
        val now = LocalDate.now()

        var isToday = false
        val formatter = DateTimeFormat.forPattern("dd/MM/yyyy")
        // A null period leaves isToday false.
        selectedPeriod?.let { period ->
            isToday =
                (!now.isBefore(formatter.parseLocalDate(period.startDate.replace("-", "/")))
                        && now.isBefore(
                    formatter.parseLocalDate(
                        period.endDate.replace(
                            "-",
                            "/"
                        )
                    ).plusDays(1)
                ))
        }
        return isToday

    }

    //Tracking

    private fun trackPeriodDropDownMenuAction() {
        // Extra key-value data sent with the tracked action.
        val actionInfos = HashMap<String, String>()
        actionInfos["button.name"] = "period_dropdown_menu"
        // Sent on every dropdown click, before the sheet opens and whether or not a parent
        // activity is set.
        AdobeTracking.trackAction(
            "Click on PERIOD drop down menu",
            AdobeTrackingDataClass(
                page = "credit_card_operations",
                userAction = "click_period_dropdown_menu",
                otherData = actionInfos,
                businessLineToTrack = BusinessLineToTrack.BOTH
            )
        )
    }
}
