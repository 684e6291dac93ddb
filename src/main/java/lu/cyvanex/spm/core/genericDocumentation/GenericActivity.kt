/*
 * Hosts a generic screen inside the SingleActivityType shell. onCreate starts the ping and
 * auto-logout timers, shows the containers, registers a launcher that handles results from another
 * activity, and marks the state as restored when a saved bundle arrives. onStart subscribes to the
 * dashboard-ready and spinner events and routes toolbar navigation to back handling, while onStop
 * unsubscribes from dashboard-ready, so those two calls must stay paired. The stateRestored flag
 * is raised in onCreate and cleared in the next onStart.
 */
package lu.cyvanex.spm.core.genericDocumentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import lu.cyvanex.spm.SPMApplication
import lu.cyvanex.spm.core.activities.SingleActivityType
import lu.cyvanex.spm.data.domain.authentication.orely.App2AppState
import lu.cyvanex.spm.data.models.SPMMainModelBusLine

class GenericActivity : SingleActivityType() {
    /**
     * Stays null until onCreate registers it, so the launcher can only be used after that point.
     */
    var registerForGenericSignatureActivityResult: ActivityResultLauncher<Intent>? = null
    var stateRestored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchPingTimer()
        launchAutoLogoutTimer(this)
        showCenterContainer()
        showRightContainer()
        showLogOutButton()
        showRacineDropDown()
        // This must run in onCreate, because the Activity Result API throws IllegalStateException
        // if registration happens after the lifecycle reaches STARTED.
        registerOnGenericSignatureActivityResult()
        restoreStateOnRotation(savedInstanceState = savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        registerOnDashboardReady()
        registerOnSpinnerStateChanged()
        getMainToolbar()?.setNavigationOnClickListener {
            onBackPressed()
        }
        when {
            // Either condition clears the flag, so it holds true only between a restoring onCreate
            // and the onStart that follows it.
            stateRestored || SPMApplication.isInBackground -> {
                stateRestored = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        topMenu?.setUpPrimaryContractsDropdown(getSPMContext())
    }

    override fun onStop() {
        super.onStop()
        unRegisterToDashboardReady()
    }

    override fun onBackPressed() {
        // While GenericFragment is current, both the back key and toolbar navigation are consumed
        // with no effect; any other fragment gets the default back behaviour.
        when (getCurrentFragment()) {
            is GenericFragment -> {
            } // Dont Do Anything
            else -> {
                super.onBackPressed()
            }
        }
    }

    private fun registerOnGenericSignatureActivityResult() {
        registerForGenericSignatureActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                when (result.resultCode) {
                    // Shows the loader, and only when the result carries an intent does it set the
                    // shared app2AppState to EXECUTE.
                    Activity.RESULT_OK -> {
                        showLoader()
                        result.data?.let { returningIntent ->
                            returningIntent.getStringExtra("BUS_CONSTANT_ARG")
                            SPMMainModelBusLine.getInstance().app2AppState = App2AppState.EXECUTE
                        }
                    }
                    // A cancel shows no loader and leaves app2AppState untouched.
                    Activity.RESULT_CANCELED -> {
                        result.data?.let { returningIntent ->
                            returningIntent.getStringExtra("BUS_CONSTANT_ARG")
                        }
                    }
                }
            }
    }

    private fun restoreStateOnRotation(savedInstanceState: Bundle?) {
        // Restore value of members from saved state
        savedInstanceState ?: return
        // Set before the key checks, so any non-null bundle counts as a restoration even when
        // neither key is present.
        stateRestored = true
        when {
            savedInstanceState.containsKey("someBooleanKey") -> { // REPLACE BY YOUR BUNDLE RECOVERY LOGIC
            }
        }
        when {
            savedInstanceState.containsKey("someStringKey") -> { // REPLACE BY YOUR BUNDLE RECOVERY LOGIC
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Save the current state
        outState.putBoolean("someBooleanKey", true) // REPLACE WITH YOUR DATA, AND YOUR BUNDLE KEY
        // These keys must match the ones restoreStateOnRotation looks for, so renaming one means
        // renaming the other.
        outState.putString("someStringKey", "") // REPLACE WITH YOUR DATA, AND YOUR BUNDLE KEY
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(outState)
    }
}
