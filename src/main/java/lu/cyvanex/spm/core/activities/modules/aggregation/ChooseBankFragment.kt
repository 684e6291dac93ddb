/*
 * Lets the user pick a bank to aggregate, either from up to four featured slots or from a
 * searchable list, then navigates to the connection screen with the chosen bank as an argument. On
 * every resume it wires the click listeners, fills the slots from any banks already held, and asks
 * the parent activity's controller for a fresh list; a successful response replaces bankList
 * through refreshBanks, and featuredBanks is derived from it. The search adapter and its listeners
 * are created only when the validate button opens the search bar, and onStart closes the bar
 * again. Each bank tap sends a tracking action before navigating. The view binding is usable only
 * between onCreateView and onDestroyView.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation

import android.animation.LayoutTransition
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import java.util.HashMap
import lu.cyvanex.spm.core.activities.modules.aggregation.adapters.AggregationSearchChooseBanksAdapter
import lu.cyvanex.spm.core.databinding.FragmentAggChooseBankBinding
import lu.cyvanex.spm.core.utils.AggregationUtils
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.core.utils.tracking.AdobeTracking
import lu.cyvanex.spm.data.domain.aggregation.Bank
import lu.cyvanex.spm.data.domain.aggregation.BanksResponse
import lu.cyvanex.spm.data.utils.tracking.AdobeTrackingDataClass
import lu.cyvanex.spm.data.utils.tracking.BusinessLineToTrack

class ChooseBankFragment : SPMFragment(), View.OnClickListener {

    /**
     * Reassigned by displayFourFirstBanks with the banks whose featured flag is set, in bankList
     * order; onClick indexes positions 0 to 3 of it to match the four slots.
     */
    private var featuredBanks: ArrayList<Bank> = ArrayList()
    /**
     * Cleared and refilled in place by refreshBanks, so this instance is never replaced; the
     * search adapter receives it as its full list.
     */
    private val bankList = ArrayList<Bank>()

    // Adapter.
    private lateinit var aggregationSearchChooseBanksAdapter: AggregationSearchChooseBanksAdapter

    // Parent activity.
    private var mActivity: AggregationActivity? = null

    /**
     * Lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The host must be an AggregationActivity, because the non-null cast throws otherwise.
        this.mActivity = (this.activity as AggregationActivity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentAggChooseBankBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Add transition.
        val transition = LayoutTransition()
        // Only disappearing children skip the animation, so views that are hidden vanish at once
        // while views that are shown still animate.
        transition.disableTransitionType(LayoutTransition.DISAPPEARING)
        // The search bar is closed on every start, so coming back to this screen shows the
        // featured slots and an empty search field.
        binding.containerChooseBank.layoutTransition = transition
        // Hide search bar.
        toggleSearchBar(true)
    }

    override fun onResume() {
        // Runs on every resume, so listeners are rewired and the bank list is fetched again each
        // time the screen comes back.
        super.onResume()
        // Init UI.
        initUI()
        // Get bank list.
        getBanks()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws, because its getter forces the backing field to be
        // non-null.
        _binding = null
    }

    /**
     * Private methods.
     */
    private fun initUI() {
        // Setup layout manager.
        binding.aggregListView.layoutManager = LinearLayoutManager(context)
        // Add onClick listener.
        binding.buttonValidate.setOnClickListener(this)
        // setOnClickListener replaces any earlier listener, so calling initUI on each resume does
        // not stack handlers.
        binding.imageBank1.setOnClickListener(this)
        binding.imageBank2.setOnClickListener(this)
        binding.imageBank3.setOnClickListener(this)
        binding.imageBank4.setOnClickListener(this)
        binding.searchInputClear.setOnClickListener(this)
        binding.searchFond.setOnClickListener(this)
        // Display four first featured banks.
        if (bankList.isNotEmpty()) {
            // Fills the slots at once from a list kept from an earlier fetch, before the new
            // request returns.
            displayFourFirstBanks()
        }
    }

    private fun displayFourFirstBanks() {
        // For example, if bankList holds six banks and only the 2nd and 5th are featured,
        // featuredBanks becomes those two; slots 1 and 2 are filled, and slots 3 and 4 keep
        // whatever they showed before.
        this.featuredBanks = ArrayList(this.bankList.filter { bank: Bank ->
            bank.featured
        })
        for ((i, bank) in this.featuredBanks.withIndex()) {
            // From the fifth featured bank onward, indexes 4 and up get new detached views, so
            // those banks are written somewhere that is never displayed.
            val imageView = when (i) {
                0 -> binding.imageBank1
                1 -> binding.imageBank2
                2 -> binding.imageBank3
                3 -> binding.imageBank4
                else -> ShapeableImageView(this.context)
            }
            val bankNameTextView = when (i) {
                0 -> binding.textBank11
                1 -> binding.textBank21
                2 -> binding.textBank31
                3 -> binding.textBank41
                else -> TextView(this.context)
            }
            val bankCountryTextView = when (i) {
                0 -> binding.textBank12
                1 -> binding.textBank22
                2 -> binding.textBank32
                3 -> binding.textBank42
                else -> TextView(this.context)
            }
            bankNameTextView.text = bank.name
            // A null country sets the text to null, so the country label is left blank.
            bankCountryTextView.text = bank.country?.let {
                AggregationUtils.getLabelCountry(it)
            }
            // TextView.setTextSize(float) takes scaled pixels, so this is 12 sp.
            bankCountryTextView.textSize = 12f
            // A bank with no media or no base64 string passes null, which clears the slot image.
            imageView.setImageBitmap(
                bank.media?.base64?.let {
                    AggregationUtils.convertString64ToImage(it)
                }
            )
        }
    }

    private fun toggleSearchBar(hide: Boolean) {
        binding.aggSearchLayout.visibility = if (hide) View.GONE else View.VISIBLE
        binding.searchFond.visibility = if (hide) View.GONE else View.VISIBLE
        if (hide) {
            // Once handleSearchBank has attached its TextWatcher, clearing the text also refilters
            // and hides the result list.
            binding.aggregSearchEdittext.setText("")
            binding.aggregSearchEdittext.clearFocus()
            binding.aggregListView.clearFocus()
            binding.aggregListView.visibility = View.GONE
        } else {
            binding.aggregSearchEdittext.focusMe()
            // Each opening builds a new adapter and adds another scroll listener, because
            // addOnScrollListener keeps the ones already registered.
            handleSearchBank()
        }
    }

    private fun handleSearchBank() {
        binding.aggregListView.layoutManager = LinearLayoutManager(context)
        // Init adapter.
        if (this.mActivity != null) {
            aggregationSearchChooseBanksAdapter = AggregationSearchChooseBanksAdapter(
                bankList
            ) { v: View ->
                // Adobe tracking.
                val data =
                    HashMap<String, String>()
                data["button.name"] = "launch_bank_search"
                data["search.phrase"] =
                    binding.aggregSearchEdittext.text.toString()
                data["country"] =
                    this.spmContext.applicativeConstants.language
                val adobeTrackingDataClass = AdobeTrackingDataClass(
                    "banks_list",
                    "aggregation",
                    "launch_bank_search",
                    "launch_bank_search",
                    data,
                    BusinessLineToTrack.BOTH
                )
                AdobeTracking.trackAction(
                    "Launch bank search",
                    adobeTrackingDataClass
                )
                // The position comes from the tapped row. The range check rejects NO_POSITION (-1)
                // and positions beyond the current filtered results.
                val itemPosition: Int =
                    binding.aggregListView.getChildLayoutPosition(v)
                // Positions refer to the adapter's filtered list, not to bankList, so a search
                // result maps to the right bank.
                val bankArrayList: ArrayList<Bank> =
                    aggregationSearchChooseBanksAdapter.filteredArrayList
                if (itemPosition >= 0 && itemPosition < bankArrayList.size) {
                    this.mActivity?.hideKeyboard(binding.root)
                    val bank = bankArrayList[itemPosition]
                    // Adobe tracking.
                    trackClickOnBank(bankName = bank.name.toString())
                    // Launch connection screen.
                    launchConnectionScreen(bank)
                }
            }
        }
        binding.aggregListView.adapter = aggregationSearchChooseBanksAdapter
        binding.aggregListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                this@ChooseBankFragment.mActivity?.hideKeyboard(binding.root)
            }
        })
        // Keyboard action.
        binding.aggregSearchEdittext.setOnKeyListener { _: View?, _: Int, event: KeyEvent ->
            if (event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                this.mActivity?.hideKeyboard(binding.root)
                aggregationSearchChooseBanksAdapter.filter.filter(
                    binding.aggregSearchEdittext.text
                        .toString()
                )
                return@setOnKeyListener true
            } else if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                // Hide keyboard.
                this.mActivity?.hideKeyboard(binding.root)
                return@setOnKeyListener false
            }
            false
        }
        // Handle search.
        binding.aggregSearchEdittext.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field's current text instead of the callback's argument, and shows the
                // list and clear button only while the field is non-empty.
                val searchContent: Editable = binding.aggregSearchEdittext.text
                if (searchContent.isNotEmpty()) {
                    binding.searchInputClear.visibility = View.VISIBLE
                    binding.aggregListView.visibility = View.VISIBLE
                } else {
                    binding.searchInputClear.visibility = View.GONE
                    binding.aggregListView.visibility = View.GONE
                }
                // Resets the adapter's source to bankList before each filter, so a response that
                // arrives while the search is open is searched too.
                aggregationSearchChooseBanksAdapter.fullArrayList = bankList
                aggregationSearchChooseBanksAdapter.filter.filter(
                    binding.aggregSearchEdittext.text
                        .toString()
                )
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Uses the generated navigation directions; the bank travels as the action's argument to the
     * connection fragment.
     */
    private fun launchConnectionScreen(bank: Bank) {
        // Create action.
        val action = ChooseBankFragmentDirections.actionChooseBankFragmentToConnectToABankFragment()
        // Give bank to the next fragment.
        action.bank = bank
        // Navigate.
        this.mActivity?.navController?.navigate(action)
    }

    fun getBanks() {
        // Show loader.
        this.mActivity?.showLoader()
        // Get banks from API.
        this.mActivity?.addBankController?.getBanks(this.spmContext,
            { banksResponse: BanksResponse ->

                // Hide loader.
                this.mActivity?.hideLoader()

                // The response is applied only if this fragment is still current, so a late reply
                // after navigating away does not touch a destroyed binding; the loader is hidden
                // either way.
                if (this.mActivity?.getCurrentFragment() is ChooseBankFragment) {
                    banksResponse.bankList?.let { bankList: List<Bank> ->
                        refreshBanks(bankList = bankList)
                    }
                }
            },
            {
                // Hide loader.
                this.mActivity?.hideLoader()
                // Display alert.
                this.mActivity?.showFailureWithRetryAlert()
            })
    }

    /**
     * Replaces the contents in place rather than swapping the list, then derives the featured
     * slots again from the new data.
     */
    fun refreshBanks(bankList: List<Bank>) {
        this.bankList.clear()
        this.bankList.addAll(bankList)
        this.displayFourFirstBanks()
    }

    /**
     * Throws outside the view lifecycle; the network callbacks guard against this by checking the
     * current fragment first.
     */
    private val binding: FragmentAggChooseBankBinding
        get() = _binding!!

    // Nullable binding var.
    private var _binding: FragmentAggChooseBankBinding? = null

    /**
     * Events.
     */
    override fun onClick(v: View?) {
        // A null view matches no branch, so the click is ignored.
        when (v?.id) {
            binding.buttonValidate.id -> {
                v.let {
                    // Adobe tracking.
                    val data = HashMap<String, String>()
                    // The language setting is sent under the key "country".
                    data["button.name"] = "search_a_bank"
                    data["country"] =
                        this.spmContext.applicativeConstants.language
                    val adobeTrackingDataClass = AdobeTrackingDataClass(
                        "banks_list",
                        "aggregation",
                        "click_on_search_a_bank",
                        "click_on_search_a_bank",
                        data,
                        BusinessLineToTrack.BOTH
                    )
                    AdobeTracking.trackAction(
                        "Click on search a bank button",
                        adobeTrackingDataClass
                    )
                }
                // Toggle search bar.
                this.toggleSearchBar(hide = false)
            }
            binding.imageBank1.id, binding.textBank11.id, binding.textBank12.id -> {
                v.let {
                    // The size guard leaves an empty slot inert; with two featured banks, tapping
                    // slot 3 or 4 does nothing.
                    if (featuredBanks.size >= 1) {
                        // Adobe tracking.
                        trackClickOnBank(bankName = this.featuredBanks[0].name ?: String())
                        // Launch connection screen.
                        this.launchConnectionScreen(featuredBanks[0])
                    }
                }
            }
            binding.imageBank2.id, binding.textBank21.id, binding.textBank22.id -> {
                v.let {
                    if (featuredBanks.size >= 2) {
                        // Adobe tracking.
                        trackClickOnBank(bankName = this.featuredBanks[1].name ?: String())
                        // Launch connection screen.
                        this.launchConnectionScreen(featuredBanks[1])
                    }
                }
            }
            binding.imageBank3.id, binding.textBank31.id, binding.textBank32.id -> {
                v.let {
                    if (featuredBanks.size >= 3) {
                        // Adobe tracking.
                        trackClickOnBank(bankName = this.featuredBanks[2].name ?: String())
                        // Launch connection screen.
                        this.launchConnectionScreen(featuredBanks[2])
                    }
                }
            }
            binding.imageBank4.id, binding.textBank41.id, binding.textBank42.id -> {
                v.let {
                    if (featuredBanks.size >= 4) {
                        // Adobe tracking.
                        trackClickOnBank(bankName = this.featuredBanks[3].name ?: String())
                        // Launch connection screen.
                        this.launchConnectionScreen(featuredBanks[3])
                    }
                }
            }
            binding.searchInputClear.id -> {
                // Clearing the text triggers the TextWatcher, which hides the list and refilters;
                // focus then returns to the field for a new query.
                binding.aggregSearchEdittext.setText("")
                binding.searchInputClear.visibility = View.GONE
                binding.aggregSearchEdittext.focusMe()
            }
            // Tapping searchFond closes the search bar and resets its text and list.
            binding.searchFond.id -> {
                binding.searchFond.let {
                    this.mActivity?.hideKeyboard(binding.root)
                    // Toggle search bar.
                    toggleSearchBar(true)
                }
            }
        }
    }

    /**
     * Sends one action naming the tapped bank, with the same page and section labels as the other
     * events on this screen, for both featured-slot and search-result selections.
     */
    private fun trackClickOnBank(bankName: String) {
        // Adobe tracking.
        val data: HashMap<String, String> = HashMap<String, String>()
        data["button.name"] = "bank_to_aggregate"
        data["aggregated.bank.name"] = bankName
        data["country"] =
            this.spmContext.applicativeConstants.language
        val adobeTrackingDataClass = AdobeTrackingDataClass(
            "banks_list",
            "aggregation",
            "step2_click_on_bank_to_aggregate",
            "click_on_bank_to_aggregate",
            data,
            BusinessLineToTrack.BOTH
        )
        AdobeTracking.trackAction(
            "Click on a bank to aggregate",
            adobeTrackingDataClass
        )
    }
}
