/*
 * Handles a pick in the environment spinner. With no long session token, it stores the position
 * under "ENVIRONMENT" and makes the login activity reapply its environment and reload the login
 * info. With a token, it only switches SPMConfig to the picked position.
 */
package lu.cyvanex.spm.core.activities.login;

import android.view.View;
import android.widget.AdapterView;

import lu.cyvanex.spm.core.utils.application.SharedPreferences.SPMSharedPreferencesSingleton;
import lu.cyvanex.spm.data.utils.constants.SPMConfig;

class EnvironmentSelectionListener implements AdapterView.OnItemSelectedListener {

	final LoginActivityImpl activity;

	EnvironmentSelectionListener(LoginActivityImpl activity) {
		this.activity = activity;
	}


	@Override public void onItemSelected(AdapterView<?> adapterView, View view, int position,
	                                     long id) {

		// The token from the controller must be non-null here, because isEmpty() is called on it
		// directly.
		if (activity.controller.getLongSessionToken().isEmpty()) {
			SPMSharedPreferencesSingleton.getInstance().getEditor().putInt("ENVIRONMENT", position)
							.commit();
			activity.setEnvironment();
			activity.loadPascalette();
		} else {
			SPMConfig.selectConfigForEnvironment(position);
		}
	}

	@Override public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
