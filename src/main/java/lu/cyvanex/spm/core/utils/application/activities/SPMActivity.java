/*
 * Abstract base activity shared by the screens. attachBaseContext applies the supported-language
 * locale on API 24 and later. onCreate builds a context object, refreshes it with this activity,
 * stores it back, and marks the window secure. onResume posts a READY spinner state on the event
 * bus, and permission results are forwarded to a shared handler. The getters also build the
 * context object on demand if it is requested before onCreate.
 */
package lu.cyvanex.spm.core.utils.application.activities;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import lu.cyvanex.spm.core.utils.application.SPMContextWrapper;
import lu.cyvanex.spm.core.utils.application.permissions.PermissionsUtils;
import lu.cyvanex.spm.core.utils.context.SPMContextImpl;
import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.notifications.SPMDataState;
import lu.cyvanex.spm.data.utils.notifications.events.SPMEventBus;

public abstract class SPMActivity extends AppCompatActivity implements SPMActivityInterface {

    public static final int AGGREGATION_SYNTHESIS_CODE = 4211;
    public static final int TALVIRA_TEASER = 4210;
    public static final int AGGREGATION_TEASER = 4209;
    public static final int AGGREGATION_CONF_CODE = 4208;
    public static final int BE_ADVISED_CODE = 4207;
    public static final int MOBILE_TOKEN_CODE = 4206;
    public static final int PAPERLESS_REQUEST_CODE = 4205;
    public static final int RESULT_ERROR = 1001;
    public static final int RESULT_LOG_OFF = 4242;
    public static final int MYFEEDBACK_REQUEST = 4201;
    public static final int TALVIRA_ACCEPTED = 4202;
    public static final int RESULT_CHANGE_MENU = 4243;
    public static final int INFORMATIONNAL_CAMPAIGN_CODE = 4203;

    public SPMContext spmContext;

    public static final String BACK_BUTTON_TYPE_BACK = "BACK_BUTTON_TYPE_BACK";
    public static final String BACK_BUTTON_TYPE_CLOSE = "BACK_BUTTON_TYPE_CLOSE";

    /**
     * Defaults to the close style until setBackButtonType changes it.
     */
    protected String backButtonType = BACK_BUTTON_TYPE_CLOSE;

    public static final String AUTO_LOG_OUT = "AUTO_LOG_OUT";



    @Override
    protected void attachBaseContext(Context base) {
        Context context;
        // The wrapper relies on LocaleList, which exists only from API 24, so older devices keep
        // the unmodified base context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context = SPMContextWrapper.wrap(base);
        } else {
            context = base;
        }
        super.attachBaseContext(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: this call creates the context object, refreshContext hands it this
        // activity, and setContextForDevice stores the same instance back. FLAG_SECURE then keeps
        // the window out of screenshots and non-secure displays.
        this.buildSPMContext();
        this.getSPMContextImpl().refreshContext(this);
        this.setContextForDevice();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    private void setContextForDevice() {

        setSPMContext(this.getSPMContextImpl());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resuming posts READY as the shared spinner state on the event bus.
        SPMEventBus.getInstance().pushNotification("SPINNER_STATE", SPMDataState.READY);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Builds with this activity and true. Because the method is public, calling it again replaces
     * the stored context object.
     */
    public void buildSPMContext() {
        this.spmContext = new SPMContextImpl();
        ((SPMContextImpl)this.spmContext).buildWithContext(this ,true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionsUtils.INSTANCE.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Lazy: a null field is built on first request, so callers that run before onCreate still get
     * a context object.
     */
    @Override
    public SPMContext getSPMContext() {
        if (this.spmContext == null){
            this.buildSPMContext();
        }
        return this.spmContext;
    }

    /**
     * The cast assumes that whatever setSPMContext stored is an SPMContextImpl.
     */
    public SPMContextImpl getSPMContextImpl() {
        if (this.spmContext == null){
            this.buildSPMContext();
        }
        return (SPMContextImpl) this.spmContext;
    }

    @Override
    public void setSPMContext(SPMContext spmContext) {
        this.spmContext = spmContext;
    }

    /**
     * Ignores the configuration argument and always requests sensor-portrait orientation.
     */
    public void setScreenOrientation(Configuration configuration) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    public void showBackIcon() {
        throw new UnsupportedOperationException("not yet implemented");
    }

    public void showCloseIcon() {
        throw new UnsupportedOperationException("not yet implemented");
    }

    public void selectItem(int id) {
        throw new UnsupportedOperationException("not yet implemented");
    }

    public void setBackButtonType(String backButtonType) {
        this.backButtonType = backButtonType;
    }

    public String getBackButtonType() {
        return this.backButtonType;
    }

    public Context getContext(){
        return this;
    }
}
