/*
 * Declares the express-view container callbacks: receiving primary contracts or continuing without
 * one, plus SPMContext and TAG.
 */
package lu.cyvanex.spm.data.activities.expressview;

import java.util.List;

import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.utils.context.SPMContext;

public interface ExpressViewFragmentContainer
{
	void bindView();
	
	void primaryContractsReady( final List<SPMPrimaryContract> spmPrimaryContractList );
	
	void goToExpressViewMainWithoutPrimaryContract();
	
	SPMContext getSPMContext();
	
	String TAG();
}
