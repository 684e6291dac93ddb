package lu.cyvanex.spm.core.activities

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar

import com.google.android.material.appbar.CollapsingToolbarLayout

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.cookies.CookiesManagementActivity
import lu.cyvanex.spm.core.activities.login.LoginActivityImpl
import lu.cyvanex.spm.core.activities.teasers.ActivityMainIntroductionImpl

/**
 * Single activity type is used to show an activity with a plain toolbar, without top overlap.
 */
open class SingleActivityType : DrawerActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Runs on every start, so the plain toolbar is reapplied each time the activity becomes
     * visible.
     */
    override fun onStart() {
        super.onStart()
        // The toolbar is left untouched on login and introduction screens, and on the cookies
        // screen unless it was opened from the parameters or the info screen.
        if (this is LoginActivityImpl || this is ActivityMainIntroductionImpl) return
        if (this is CookiesManagementActivity) {
            if (!comeFromParams && !comeFromInfo) return
            initToolbar()
        }
        initToolbar()
    }

    /**
     * Hides the top injectable container and sizes the toolbar layout to the toolbar height, without overlap.
     */
    fun initToolbar() {
        // Puts the toolbar in its plain state: header container gone, no bottom margin, no scroll
        // overlap.
        findViewById<FrameLayout>(R.id.topInjectableContainer).visibility = View.GONE
        hideTabLayout()
        // Expects mainToolbar to have a fixed pixel height, which is copied as is to the
        // collapsing layout.
        val tbHeight = findViewById<Toolbar>(R.id.mainToolbar).layoutParams.height
        findViewById<CollapsingToolbarLayout>(R.id.collaspingTollbarLayout).layoutParams.height =
            tbHeight
        setToolbarBottomMargin(0)
        setNestedScrollViewOverlayTop(0)
    }
}
