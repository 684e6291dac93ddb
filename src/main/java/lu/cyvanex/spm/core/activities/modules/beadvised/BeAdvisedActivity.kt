/*
 * Sends the back button to the dashboard destination and closes this screen.
 */
package lu.cyvanex.spm.core.activities.modules.beadvised

import lu.cyvanex.spm.core.R
import lu.cyvanex.spm.core.activities.SingleActivityType

class BeAdvisedActivity : SingleActivityType() {
    override fun onBackPressed() {
        this.navController?.navigate(R.id.action_recoListFragment_to_nav_dashboard)
        finish()
    }
}
