/*
 * Shows a full-screen teaser screen that the back button cannot leave. onCreate hides the title
 * and system bars, starts the auto-logout timer and filters the intent's "teaserTag" through
 * getIntentTag. It passes the filtered tag to SPMTeaserFactory. The returned teaser gets this
 * activity, the context and a new controller before createAdapter and show run, because those
 * calls reach back through them. If the factory returns null, nothing after the layout is set up.
 * Loader requests from the teaser go straight to the activity's own loader.
 */
package lu.cyvanex.spm.core.activities.teasers

import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.SingleActivityType
import lu.cyvanex.spm.data.activities.teasers.ActivityMainIntroduction
import lu.cyvanex.spm.data.models.introduction.TypeTeaser

class ActivityMainIntroductionImpl : SingleActivityType(), ActivityMainIntroduction {

    internal lateinit var controller: TeasersManagerControllerImpl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // define full screen
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The window feature request comes before setContentView, since title features cannot be
        // changed once content is set.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_main_intro)
        hideVirtualBar()

        // logout
        launchAutoLogoutTimer(this)

        // Initialization of Teaser
        var teaser: GenericTeaser? = SPMTeaserFactory(getIntentTag()).getTeaser()

        // Each of the steps below is guarded by its own null check; taken together they act as one
        // check, and the order they keep still matters.
        if (teaser != null) {
            teaser.activity = this
        }
        if (teaser != null) {
            teaser.spmContext = spmContext
        }
        if (teaser != null) {
            teaser.controller = TeaserControllerImpl(teaser)
        }
        if (teaser != null) {
            // The "teaserFileName" extra may be missing, in which case the teaser receives null.
            teaser.createAdapter(getSPMContext(), intent.getStringExtra("teaserFileName"))
        }
        if (teaser != null) {
            teaser.show()
        }
    }

    /**
     * Passes only known tags through. Any other value, including a missing extra, becomes "error";
     * for example, "TALVIRA" stays "TALVIRA".
     */
    private fun getIntentTag(): String {
        val tag: String
        val tagResource = intent.getStringExtra("teaserTag")
        tag = if (tagResource == TypeTeaser.INFORMATIONNAL_CAMPAIGN.name) {
            TypeTeaser.INFORMATIONNAL_CAMPAIGN.name
        } else if (tagResource == TypeTeaser.TALVIRA.name) {
            TypeTeaser.TALVIRA.name
        } else if (tagResource == TypeTeaser.AGGREGATION.name) {
            TypeTeaser.AGGREGATION.name
        } else if (tagResource == "discover_talvira") {
            "discover_talvira"
        } else if (tagResource == "discover_aggregation") {
            "discover_aggregation"
        } else if (tagResource == "discover_agg_settings") {
            "discover_agg_settings"
        } else if (tagResource == "discover_agg_synthesis") {
            "discover_agg_synthesis"
        } else {
            "error"
        }
        return tag
    }

    override fun showLoaders() {
        showLoader()
    }

    override fun hideLoaders() {
        hideLoader()
    }

    /**
     * Kotlin's infix and/or apply left to right. The existing flags lose LOW_PROFILE, gain
     * HIDE_NAVIGATION, FULLSCREEN and IMMERSIVE, and finally lose IMMERSIVE_STICKY. The result is
     * the non-sticky immersive mode, set once from onCreate.
     */
    private fun hideVirtualBar() {
        val uiOptions = (window.decorView.systemUiVisibility
                and View.SYSTEM_UI_FLAG_LOW_PROFILE.inv()
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE) and View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY.inv()
        val decorView = window.decorView
        decorView.systemUiVisibility = uiOptions
    }

    // Back navigation is disabled on the teaser screen
    override fun onBackPressed() {}
}
