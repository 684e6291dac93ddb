/*
 * Exposes, from one handle, the app-wide services a data-layer class needs: the Android Context,
 * the event bus, the environment constants, last-connection info with its setter, and the several
 * models.
 */
package lu.cyvanex.spm.data.utils.context;

import android.content.Context;

import lu.cyvanex.spm.data.domain.authentication.SPMLastConnectionInfo;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.dashboard.SPMAccountFragmentModel;
import lu.cyvanex.spm.data.models.expressview.IExpressViewAsyncTask;
import lu.cyvanex.spm.data.models.trading.SPMTradingModel;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

public interface SPMContext {

	/**
	 * As an interface field it is implicitly public, static and final, so this compile-time
	 * constant is fixed for every implementer.
	 */
	boolean isInProduction = true;

	Context getContext();

	SPMModel getModel();

	SPMEventBus getEventBus();

	ApplicativeConstants getApplicativeConstants();

	SPMAccountFragmentModel getAccountFragmentModel();

	SPMLastConnectionInfo getLastConnectionInfo();

	void setLastConnectionInfo(SPMLastConnectionInfo pSPMLastConnectionInfo);

	SPMMainModelBusLine getMainModel();

	SPMTradingModel getTradingModel();

	IExpressViewAsyncTask getExpressViewAsyncTask();
}
