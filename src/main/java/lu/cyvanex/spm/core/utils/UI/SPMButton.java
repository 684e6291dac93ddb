package lu.cyvanex.spm.core.utils.UI;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * SPMButton is class to create custom button from classical Android Button
 *
 * * Every SPMButton can be set to unactivate : enabled = false
 *   It then also loses its click, long click and pressed states
 */
public class SPMButton extends Button{

    public SPMButton(Context context) {
        super(context);
    }

    public SPMButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SPMButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SPMButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /* Override of setEnabled to desactivate clickable, long click, pressable */
    @Override
    public void setEnabled(boolean enabled) {
        // The long-click and click states are set to the same value as enabled; the pressed state
        // is cleared either way.
        super.setEnabled(enabled);
        this.setLongClickable(enabled);
        this.setPressed(false);
        this.setClickable(enabled);
    }
}
