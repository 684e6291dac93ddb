/*
 * Hosts the login contact flow on an overlap activity. On start it shows the center container and
 * contact label, and it sends the toolbar back arrow through the same back handling as the system
 * back key.
 */
package lu.cyvanex.spm.core.activities.login.contact

import androidx.appcompat.widget.Toolbar

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.OverlapActivityType

class LoginContactActivityImpl : OverlapActivityType() {

    override fun onStart() {
        super.onStart()
        showCenterContainer()
        showContactLabelLogin()
        //--Back arrow listener--
        findViewById<Toolbar>(R.id.mainToolbar).setNavigationOnClickListener {
            this.onBackPressed()
        }
    }

    override fun onBackPressed() {
        // While the contact fragment is showing, back navigates to the login destination instead
        // of the default pop. If navController is null, nothing happens.
        if (this.getCurrentFragment() is LoginContactFragmentImpl) {
            navController?.navigate(R.id.action_loginContactFragmentImpl_to_loginActivity)
        } else {
            super.onBackPressed()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }
}
