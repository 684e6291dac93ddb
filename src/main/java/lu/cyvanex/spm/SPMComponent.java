package lu.cyvanex.spm;

import android.app.Application;

import lu.cyvanex.spm.core.utils.application.ContextSingleton;
import lu.cyvanex.spm.core.utils.context.ApplicativeConstantsImpl;
import lu.cyvanex.spm.core.utils.context.SPMContextImpl;
import lu.cyvanex.spm.data.models.SPMModel;
import lu.cyvanex.spm.data.models.dashboard.SPMAccountFragmentModel;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

/**
 * Application-wide dependencies, held by SPMApplication: the process singletons and the
 * application-bound constants that every SPMContextImpl receives.
 */
public class SPMComponent {

    private final Application application;

    SPMComponent(Application application) {
        this.application = application;
    }

    /**
     * Fills the context with the shared singletons. The constants are bound to the application
     * until refreshContext binds them to the activity in front.
     */
    public void inject(SPMContextImpl context) {
        ContextSingleton contextSingleton = ContextSingleton.getInstance();
        contextSingleton.setApplicationContext(application);
        context.setContextSingleton(contextSingleton);
        context.setEventBus(SPMEventBus.getInstance());
        context.setModel(SPMModel.getInstance());
        context.setAccountFragmentModel(SPMAccountFragmentModel.getInstance());
        context.setApplicativeConstants(new ApplicativeConstantsImpl(application));
    }
}
