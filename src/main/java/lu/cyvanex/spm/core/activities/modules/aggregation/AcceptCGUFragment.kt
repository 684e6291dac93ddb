/*
 * Shows the aggregation terms of use inside AggregationActivity and records the user's acceptance.
 * The fragment reads its entry flags from the navigation arguments and asks the activity for the
 * conditions each time it starts. showAggregationConditionsOfUse renders the conditions and PSD2
 * texts and turns each given link into a tappable span that asks for confirmation before opening.
 * A switch enables the accept button, and the button passes acceptance on to the activity.
 * hasAcceptedCGU then marks the contract in the shared model and, for the settings, synthesis or
 * teaser entries, moves on to choosing a bank.
 */
package lu.cyvanex.spm.core.activities.modules.aggregation

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import lu.cyvanex.spm.core.NavGraphAggAddBankDirections
import lu.cyvanex.spm.core.databinding.FragmentAggAcceptCguBinding
import lu.cyvanex.spm.core.utils.SPMUtils
import lu.cyvanex.spm.core.utils.UI.dialogs.AlertDialog
import lu.cyvanex.spm.core.utils.UI.textview.MyLeadingMarginSpan2
import lu.cyvanex.spm.core.utils.application.activities.SPMFragment
import lu.cyvanex.spm.data.activities.ActionBarListener
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class AcceptCGUFragment : SPMFragment(), ActionBarListener {

    private var mActivity: AggregationActivity? = null
    private var _binding: FragmentAggAcceptCguBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the non-null assertion.
     */
    private val binding get() = _binding!!
    var isComeFromSettings: Boolean = false
    var isComeFromSynthesis: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the fragment is hosted by any other activity type.
        mActivity = getActivity() as AggregationActivity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        _binding = FragmentAggAcceptCguBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no arguments bundle, args is null and both flags fall back to false.
        val args = arguments?.let { AcceptCGUFragmentArgs.fromBundle(it) }
        this.isComeFromSynthesis = args?.isComeFromSynthesis ?: false
        this.isComeFromSettings = args?.isComeFromSettings ?: false
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the conditions are requested again whenever the fragment comes
        // back on screen.
        mActivity?.getConditionsOfUse()
    }

    override fun onResume() {
        super.onResume()

        initUI()
    }

    private fun initUI() {
        binding.aggregationGeneralConditionsScrollDownImageview.setOnClickListener {
            binding.aggregationGeneralConditionsScrollview.fullScroll(View.FOCUS_DOWN)
        }

        val vto = binding.aggregationGeneralConditionsScrollview
            .viewTreeObserver
        vto?.addOnScrollChangedListener {
            // Hides the arrow once the content's bottom fits in the visible area. For example, a
            // child bottom of 1200, a height of 800 and a scrollY of 400 give 1200 <= 1200, so the
            // arrow is hidden.
            if (binding.aggregationGeneralConditionsScrollview.getChildAt(0).bottom
                <= binding.aggregationGeneralConditionsScrollview
                    .height + binding.aggregationGeneralConditionsScrollview.scrollY
            ) {
                binding.aggregationGeneralConditionsScrollDownImageview.visibility = View.GONE
            } else {
                binding.aggregationGeneralConditionsScrollDownImageview.visibility = View.VISIBLE
            }
        }

        // The accept button stays enabled only while the switch is checked.
        binding.aggregationGeneralConditionsSwitchAccept.setOnCheckedChangeListener { _, isChecked ->
            binding.acceptAggregationBtn.isEnabled = isChecked
        }

        binding.acceptAggregationBtn.setOnClickListener {
            mActivity?.acceptConditions()
        }
    }

    fun showAggregationConditionsOfUse(conditions: SpannableString,
                                       psd2: SpannableString,
                                       links: ArrayList<String>,
    ) {
        binding.aggregationGeneralConditionsScrollDownImageview.visibility = View.VISIBLE

        // Attach here links to clickable text in conditions

        links.forEach { link ->
            val clickableSpanLink: ClickableSpan = object : ClickableSpan() {
                // Each span captures its own link, so tapping one piece of text opens only that
                // URL after the redirect dialog is confirmed.
                override fun onClick(textView: View) {
                    // Confirm redirection, then open link
                    AlertDialog.getDialog(
                        activity as AggregationActivity,
                        AlertDialog.Type.REDIRECT_NAVIGATOR,
                        positiveListener = { _, _ ->
                            SPMUtils.launchLink(activity as AggregationActivity, (activity as AggregationActivity).context, link)
                        }
                    )?.show()
                }
            }

            val removedHTTPSLink = link.replace("https://", "").replace("http://", "")
            conditions.setSpan(
                clickableSpanLink,
                conditions.indexOf(removedHTTPSLink),
                conditions.indexOf(removedHTTPSLink) + removedHTTPSLink.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.aggregationGeneralConditionsTextview.text = conditions
        // Without a LinkMovementMethod, taps on the ClickableSpans would not reach onClick.
        binding.aggregationGeneralConditionsTextview.movementMethod = LinkMovementMethod.getInstance()

        binding.aggregationGeneralConditionsPsd2Textview.text = psd2
        // Indent the first two lines by the width of the accept switch
        val leadingMarginSpan = MyLeadingMarginSpan2(2, binding.aggregationGeneralConditionsSwitchAccept.width + 10)

        // The switch width is read at call time, so before layout it is 0 and the indent is only
        // 10 pixels.
        psd2.setSpan(leadingMarginSpan, 0, psd2.length, 0)
        binding.aggregationGeneralConditionsPsd2Textview.text = psd2
    }

    fun hasAcceptedCGU() {
        // Set before any navigation, so the flag stays true even when no entry flag leads on.
        SPMMainModelBusLine.getInstance().aggregationModel.userHasAggregationContract = true

        // Go to next step
        if (isComeFromSettings || isComeFromSynthesis || (mActivity != null && mActivity!!.isComeFromTeaser)) {
            // Reached only for the settings, synthesis or teaser entries. Otherwise the fragment
            // stays on screen.
            val directions = NavGraphAggAddBankDirections.actionGlobalChooseBankFragment()
            mActivity?.navController?.navigate(directions)
        }
    }

    override fun onClickOnRightClose() {
        activity as AggregationActivity
    }
}
