package lu.cyvanex.spm.core.activities.modules.portfolio

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.github.mikephil.charting.data.Entry
import java.math.BigDecimal
import java.util.Locale
import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.modules.portfolio.adapters.SpinnerArrayAdapterPerfPeriods
import lu.cyvanex.spm.core.utils.UI.ColorsHelper
import lu.cyvanex.spm.core.utils.UI.chart.BarChartFragment
import lu.cyvanex.spm.core.utils.UI.chart.LineChartFragment
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.application.activities.SPMActivity
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.controllers.modules.portfolio.PortfolioPerformanceFragmentController
import lu.cyvanex.spm.data.controllers.modules.portfolio.PortfolioPerformanceFragmentControllerImpl
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolioPerformance
import lu.cyvanex.spm.data.models.SPMMainModelBusLine
import lu.cyvanex.spm.data.utils.charts.Element
import lu.cyvanex.spm.data.utils.formatters.AmountFormatter
import org.joda.time.LocalDate
import org.joda.time.Months

class PortfolioPerformanceFragment : SPMFragment(), lu.cyvanex.spm.data.activities.modules.portfolio.PortfolioPerformanceFragment, LineChartFragment.OnLineChartFragmentInteractionListener, BarChartFragment.OnBarChartFragmentInteractionListener {

    private var performanceBarFragment: BarChartFragment? = null
    private var performanceLineFragment: LineChartFragment? = null

    private var mController: PortfolioPerformanceFragmentController = PortfolioPerformanceFragmentControllerImpl(this)


    private lateinit var filterPeriodsArray: Array<String>

    companion object {
        @JvmStatic
        fun newInstance(): PortfolioPerformanceFragment {
            return PortfolioPerformanceFragment()
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // The cast throws if the layout root is not a LinearLayout.
        return inflater.inflate(R.layout.portfolio_performance_fragment, container, false) as LinearLayout

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mController.onCreate()
    }


    override fun onStart() {
        super.onStart()
        mController.onStart()
        // The controller starts before the view is rebuilt, while onResume rebuilds the view
        // before resuming the controller; on a normal start initView runs twice.
        initView()
    }

    override fun onResume() {
        super.onResume()
        initView()
        mController.onResume()
    }


    override fun onDestroy() {
        super.onDestroy()
        mController.onDestroy()
    }

    override fun showLoader() {
        // Both charts share one loading state, so both loaders toggle together.
        view?.findViewById<RelativeLayout>(R.id.loader_perf_cumul)?.visibility = View.VISIBLE
        view?.findViewById<RelativeLayout>(R.id.loader_perf_month)?.visibility = View.VISIBLE
    }

    override fun hideLoader() {
        view?.findViewById<RelativeLayout>(R.id.loader_perf_cumul)?.visibility = View.GONE
        view?.findViewById<RelativeLayout>(R.id.loader_perf_month)?.visibility = View.GONE
    }

    override fun refreshView() {

        // Null when detached from a context; every color change below is then skipped.
        val greenColor = context?.let { ContextCompat.getColor(it, R.color.positiveAmountColor) }

        val redColor = context?.let { ContextCompat.getColor(it, R.color.negativeAmountColor) }

        // Reset first so the without-debt row stays hidden unless both percentages exist and
        // differ.
        view?.findViewById<TextView>(R.id.textView_perfWithoutDeb)?.text = ""
        view?.findViewById<TextView>(R.id.textView_perfWithoutDeb_percent)?.text = ""
        view?.findViewById<LinearLayout>(R.id.linearLayout_perfWithoutDeb)?.visibility = View.GONE

        // Without a performance, nothing below runs and the blanks set by initView stay.
        if (mController.portfolioModel != null && mController.portfolioModel?.portfolioPerformance != null) {

            val perf = mController.portfolioModel?.portfolioPerformance

            //---------- MARKET VALUE

            if (perf != null) {
                if (perf.initialMarketValue != null) {

                    view?.findViewById<TextView>(R.id.textView_market_value_startDate)?.text = perf.initialMarketValue!!.date.toString()
                    view?.findViewById<TextView>(R.id.textView_market_value_startDate_balance)?.text = AmountFormatter.formatAmount(perf.initialMarketValue!!.currency, perf.initialMarketValue!!.amount)

                } else {
                    view?.findViewById<TextView>(R.id.textView_market_value_startDate)?.text = ""
                    view?.findViewById<TextView>(R.id.textView_market_value_startDate_balance)?.text = ""
                }
            }

            if (perf != null) {
                if (perf.finalMarketValue != null) {

                    view?.findViewById<TextView>(R.id.textView_market_value_endDate)?.text = perf.finalMarketValue!!.date.toString()
                    view?.findViewById<TextView>(R.id.textView_market_value_endDate_balance)?.text = AmountFormatter.formatAmount(perf.finalMarketValue!!.currency, perf.finalMarketValue!!.amount)

                } else {
                    view?.findViewById<TextView>(R.id.textView_market_value_endDate)?.text = ""
                    view?.findViewById<TextView>(R.id.textView_market_value_endDate_balance)?.text = ""
                }
            }

            //----------- PERFORMANCE ------

            if (perf != null) {
                if (perf.netReturn != null) {
                    view?.findViewById<TextView>(R.id.textView_performance_summary_net_balance)?.text = AmountFormatter.formatAmountWithSignForLocal(perf.netReturn!!.currency, perf.netReturn!!.amount)

                    // Throws if netReturn is present with a null amount; zero counts as positive
                    // and is shown green.
                    if (perf.netReturn!!.amount!! >= BigDecimal.ZERO) {
                        greenColor?.let { view?.findViewById<TextView>(R.id.textView_performance_summary_net_balance)?.setTextColor(it) }
                    } else {
                        redColor?.let { view?.findViewById<TextView>(R.id.textView_performance_summary_net_balance)?.setTextColor(it) }
                    }

                } else {
                    view?.findViewById<TextView>(R.id.textView_performance_summary_net_balance)?.text = ""
                }
            }

            if (perf != null) {
                if (perf.cumulatedPercentage != null) {

                    view?.findViewById<TextView>(R.id.textView_performance_summary_cumulate_percent)?.text = AmountFormatter.formatPercentWithSignForLocal(perf.cumulatedPercentage!!.toDouble())

                    if (perf.cumulatedPercentage!! >= BigDecimal.ZERO) {
                        greenColor?.let { view?.findViewById<TextView>(R.id.textView_performance_summary_cumulate_percent)?.setTextColor(it) }
                    } else {
                        redColor?.let { view?.findViewById<TextView>(R.id.textView_performance_summary_cumulate_percent)?.setTextColor(it) }
                    }

                    if (perf.returnWithoutDeb != null) {
                        // compareTo ignores scale, so 1.5 and 1.50 count as equal and the row
                        // stays hidden.
                        if (perf.returnWithoutDeb!!.compareTo(perf.cumulatedPercentage!!) != 0) {

                            view?.findViewById<LinearLayout>(R.id.linearLayout_perfWithoutDeb)?.visibility = View.VISIBLE
                            view?.findViewById<TextView>(R.id.textView_perfWithoutDeb)?.text = getString(R.string.portfolio_performance_return_without_debt)
                            view?.findViewById<TextView>(R.id.textView_perfWithoutDeb_percent)?.text = AmountFormatter.formatPercentWithSignForLocal(perf.returnWithoutDeb!!.toDouble())
                            view?.findViewById<TextView>(R.id.textView_perfWithoutDeb_percent)?.setTypeface(null, Typeface.BOLD)

                            if (perf.returnWithoutDeb!! >= BigDecimal.ZERO) {
                                greenColor?.let { view?.findViewById<TextView>(R.id.textView_perfWithoutDeb_percent)?.setTextColor(it) }
                            } else {
                                redColor?.let { view?.findViewById<TextView>(R.id.textView_perfWithoutDeb_percent)?.setTextColor(it) }
                            }

                        }
                    }

                } else {
                    // Literal with a comma separator, shown whatever the locale when no cumulated
                    // percentage is present; initView uses the same text.
                    view?.findViewById<TextView>(R.id.textView_performance_summary_cumulate_percent)?.text = "+0,00%"

                }
            }

            //Graph data

            if (perf?.graphValues != null && perf.graphValues!!.size > 0) {

                // Charts are filled from graphValues only when at least one point exists;
                // otherwise the bar chart falls back to a -50..50 range.
                configurePerformanceLineChart()


                configurePerformanceBarChart()

            } else {
                //set min & max for charts
                performanceBarFragment?.setMinAndMax(-50.0, 50.0)

                performanceBarFragment?.setParentFragment(this)
                mController.initDataForBarChart()
            }

        }
    }

    /**
     * Data and range are both set before update, so the redraw sees them together.
     */
    override fun notifyPerformanceMonthDataHasChanged(data: List<Element>, min: Double, max: Double) {
        performanceBarFragment?.setBarData(data)
        performanceBarFragment?.setMinAndMax(min, max)
        performanceBarFragment?.update()
    }


    /**
     * Either chart finishing hides both loaders, even if the other is still drawing.
     */
    override fun lineChartUpdated() {
        hideLoader()
    }

    override fun barChartUpdated() {
        hideLoader()
    }

    /**
     * One entry per graph point: month as label, cumul as value; a point with no cumul is skipped.
     */
    private fun initPerformanceLineChartFragmentData() {


        val data = mutableListOf<Element>()

        if (mController.portfolioModel?.portfolioPerformance?.graphValues != null) {
            var i = 0
            for (item in mController.portfolioModel?.portfolioPerformance?.graphValues!!.indices) {
                val cumul = mController.portfolioModel?.portfolioPerformance?.graphValues!![i].cumul
                if (cumul != null) data.add(Element(mController.portfolioModel?.portfolioPerformance?.graphValues!![i].month.toString(), cumul.toFloat()))
                i++
            }
        }



        // Only reached from configurePerformanceLineChart, which has checked the fragment is not
        // null.
        this.performanceLineFragment!!.setLineData(data)

        this.performanceLineFragment!!.setMinAndMax(mController.getMin(false), mController.getMax(false))

        this.performanceLineFragment!!.update()

    }

    private fun configurePerformanceLineChart() {
        if(performanceLineFragment != null) {
            performanceLineFragment!!.setParentFragment(this)

            val familiesColorsList: ArrayList<Int> = arrayListOf()
            // Copies the resource color array into a list for setColors.
            for (color in ColorsHelper.getFamiliesColorsArray(resources)) {
                familiesColorsList.add(color)
            }

            performanceLineFragment!!.setColors(familiesColorsList)

            if (mController.portfolioModel?.portfolioPerformance?.graphValues != null) {
                initPerformanceLineChartFragmentData()
            }
        }
    }

    private fun configurePerformanceBarChart() {
        performanceBarFragment?.setParentFragment(this)
        mController.prepareDataForBarChart()
    }

    /**
     * Each call builds new chart fragments and replaces any earlier ones in their containers, then
     * clears the summary fields and refills them through refreshView.
     */
    private fun initView() {

        initPeriodFilter()

        view?.findViewById<LinearLayout>(R.id.linearLayout_perfWithoutDeb)?.visibility = View.GONE

        view?.findViewById<TextView>(R.id.textView_market_value_startDate)?.text = ""
        view?.findViewById<TextView>(R.id.textView_market_value_startDate_balance)?.text = ""

        view?.findViewById<TextView>(R.id.textView_market_value_endDate)?.text = ""
        view?.findViewById<TextView>(R.id.textView_market_value_endDate_balance)?.text = ""

        view?.findViewById<TextView>(R.id.textView_performance_summary_net_balance)?.text = ""
        view?.findViewById<TextView>(R.id.textView_performance_summary_cumulate_percent)?.text = "+0,00%"

        // Titles are uppercased with the device locale.
        this.performanceBarFragment = BarChartFragment.newInstance(getString(R.string.portfolio_performance_monthly_performance).toUpperCase(Locale.getDefault()))

        // Configured before the transaction below is committed; commit only schedules the replace,
        // so the chart is not attached yet.
        configurePerformanceBarChart()

        childFragmentManager.beginTransaction()
                .replace(R.id.barchart_portfolio_perf_month, this.performanceBarFragment!!)
                .commit()

        // Writes the controller's own performance back and resets its range to -50..50.
        setPerfData(mController.performanceModel.performance, mController.performanceModel.performanceData)

        this.performanceLineFragment = LineChartFragment.newInstance(getString(R.string.portfolio_performance_cumulated_performance).toUpperCase(Locale.getDefault()))

        configurePerformanceLineChart()

        childFragmentManager.beginTransaction()
                .replace(R.id.fragment_line_portfolio_performance, this.performanceLineFragment!!)
                .commit()

        //set min & max for charts
        performanceBarFragment?.setMinAndMax(-50.0, 50.0)

        performanceBarFragment?.setParentFragment(this)

        mController.initDataForBarChart()


        view?.findViewById<TextView>(R.id.textView_perfWithoutDeb)?.text = ""
        view?.findViewById<TextView>(R.id.textView_perfWithoutDeb_percent)?.text = ""
        view?.findViewById<LinearLayout>(R.id.linearLayout_perfWithoutDeb)?.visibility = View.GONE

        // requireActivity throws if the click arrives after the fragment is detached.
        view?.findViewById<ImageButton>(R.id.imageButton_market_value_info)?.setOnClickListener {
            val activity: Activity = requireActivity()

            val dialog = AlertDialog.getDialog(
                    activity,
                    AlertDialog.Type.PORTFOLIO_FOOTER_DISCLAIMER)

            dialog?.show()
        }

        view?.findViewById<ImageButton>(R.id.imageButton_performance_info)?.setOnClickListener {
            val activity: Activity = requireActivity()

            val dialog = AlertDialog.getDialog(
                    activity,
                    AlertDialog.Type.PORTFOLIO_PERFORMANCE_DISCLAIMER)

            dialog?.show()
        }

        view?.findViewById<TextView>(R.id.textView_market_value_startDate_balance)?.setTypeface(null, Typeface.BOLD)
        view?.findViewById<TextView>(R.id.textView_market_value_endDate_balance)?.setTypeface(null, Typeface.BOLD)
        view?.findViewById<TextView>(R.id.textView_performance_summary_net_balance)?.setTypeface(null, Typeface.BOLD)
        view?.findViewById<TextView>(R.id.textView_performance_summary_cumulate_percent)?.setTypeface(null, Typeface.BOLD)

        view?.findViewById<TextView>(R.id.textView_market_value)?.text = getString(R.string.portfolio_performance_market_value).toUpperCase(Locale.getDefault())
        view?.findViewById<TextView>(R.id.textView_performance_summary)?.text = getString(R.string.portfolio_global_performance_ytd).toUpperCase(Locale.getDefault())

        view?.findViewById<TextView>(R.id.textView_performance_summary_net)?.text = getString(R.string.portfolio_performance_net_return)
        view?.findViewById<TextView>(R.id.textView_performance_summary_cumulate)?.text = getString(R.string.portfolio_performance_cumulated_return)

        refreshView()
    }

    private fun initPeriodFilter() {

        // Must run first: filterPeriodsArray is lateinit and is read below and in the selection
        // listener.
        initTabFilter()




        if (view != null) {
            val filterPeriods: List<String> = filterPeriodsArray.asList()

            val periodsArrayAdapter: ArrayAdapter<String> = SpinnerArrayAdapterPerfPeriods<String>(getSPMContextImpl().getContextSingleton().getContext() as SPMActivity, R.layout.spinner_basic, filterPeriods)

            view?.findViewById<Spinner>(R.id.perf_period_dropdown)?.adapter = periodsArrayAdapter

            if (SPMMainModelBusLine.getInstance().getCurrentPortfolio() != null) {

                val currentFilterPeriods = SPMMainModelBusLine.getInstance().getCurrentPortfolio()!!.portfolioModel.currentFilterPeriods

                // indexOf gives -1 when the stored period is null or not one of the four keys.
                view?.findViewById<Spinner>(R.id.perf_period_dropdown)?.setSelection(filterPeriods.indexOf(currentFilterPeriods))
            }

            view?.findViewById<Spinner>(R.id.perf_period_dropdown)?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                // Spinner also reports its initial selection once laid out, so each initView ends
                // in a fetch without any user action.
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // The adapter was built from this same array, so a spinner position indexes it
                    // directly.
                    val selectedPeriod = filterPeriodsArray[position]

                    if (SPMMainModelBusLine.getInstance().getCurrentPortfolio() != null) {
                        // Remembered on the shared portfolio model so the next initView restores
                        // this selection.
                        SPMMainModelBusLine.getInstance().getCurrentPortfolio()!!.portfolioModel.currentFilterPeriods = selectedPeriod
                    }

                    // Throws if the controller returns no start date for the key.
                    val selectedDate: LocalDate = mController.computeFromDate(selectedPeriod)!!

                    // Bar title by period: 6 months gives monthly, 1 year quarterly, 3 years
                    // half-yearly; the YTD key falls to else.
                    when (selectedPeriod) {

                        "portfolio_performance_period_1year" -> {

                            performanceBarFragment?.setBarChartTitle(resources.getString(R.string.portfolio_performance_quarterly_performance).toUpperCase(Locale.getDefault()))

                        }
                        "portfolio_performance_period_6months" -> {

                            performanceBarFragment?.setBarChartTitle(resources.getString(R.string.portfolio_performance_monthly_performance).toUpperCase(Locale.getDefault()))

                        }
                        "portfolio_performance_period_3years" -> {

                            performanceBarFragment?.setBarChartTitle(resources.getString(R.string.portfolio_performance_halfyearly_performance).toUpperCase(Locale.getDefault()))

                        }
                        else -> {

                            val currentDate = LocalDate()
                            // Whole months from the start date to today; a start of 1 January seen
                            // on 20 September gives 8, so the title becomes quarterly.
                            val monthsBetween: Months = org.joda.time.Months.monthsBetween(selectedDate, currentDate)

                            try {
                                        if (monthsBetween.months <= 6) {
                                            performanceBarFragment?.setBarChartTitle(resources.getString(R.string.portfolio_performance_monthly_performance).toUpperCase(Locale.getDefault()))

                                        } else {
                                            performanceBarFragment?.setBarChartTitle(resources.getString(R.string.portfolio_performance_quarterly_performance).toUpperCase(Locale.getDefault()))

                                        }
                                }catch (e: Exception) {

                                }

                        }
                    }

                    // Runs after the title is set, whichever branch was taken.
                    mController.fetchPerformance(selectedDate)

                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }


    }

    private fun initTabFilter() {
        // These keys are matched as literals in onItemSelected and stored as currentFilterPeriods,
        // so renaming one here breaks both.
        filterPeriodsArray = arrayOf("portfolio_performance_period_ytd", "portfolio_performance_period_6months", "portfolio_performance_period_1year", "portfolio_performance_period_3years")

    }

    private fun setPerfData(performance: SPMPortfolioPerformance?, performanceData: MutableList<Element>?) {



          // Resets the bar range to the same -50..50 default used before data arrives.
          mController.performanceModel?.performance = performance


        mController.performanceModel?.performanceData = performanceData

        mController.performanceModel?.min = -50.0
        mController.performanceModel?.max = 50.0

    }

    /**
     * Required by the chart listener interfaces; clicks and selected values are ignored.
     */
    override fun onLineChartClicked() {

    }

    override fun selectedValue(e: Entry) {

    }

}
