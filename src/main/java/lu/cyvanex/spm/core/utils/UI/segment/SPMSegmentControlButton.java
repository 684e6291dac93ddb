/*
 * A Button carrying an on/off selection state, a type string and an index, all read by a segment
 * control. setOn and setOff flip both state flags together and repaint. In the on state the
 * background is the portfolio colour with white text, and in the off state those colours are
 * swapped. Each constructor leaves the button in a definite state, which is off unless true is
 * passed to the boolean constructor.
 */
package lu.cyvanex.spm.core.utils.UI.segment;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.Button;

import lu.cyvanex.spm.core.R;

public class SPMSegmentControlButton extends Button {

    /*--------------------------------------------------------------------------------ATTRIBUTES--------------------------------------------------------------------------------*/
    private boolean on, off;
    /**
     * Matched case-insensitively when a segment control turns a segment on by type, and it stays
     * null until setType runs.
     */
    private String type;
    /**
     * Position assigned by the segment control, which reports it to its listener when this button
     * is selected.
     */
    private int index;


    /*-------------------------------------------------------------------------------CONSTRUCTORS-------------------------------------------------------------------------------*/
    public SPMSegmentControlButton(Context context) {
        super(context);
        setOff();
    }

    public SPMSegmentControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOff();
    }

    public SPMSegmentControlButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOff();
    }

    public SPMSegmentControlButton(Context context, String type) {
        super(context);
        setOff();
        setType(type);
    }

    public SPMSegmentControlButton(Context context, boolean state) {
        super(context);
        if (state)
            setOn();
        else
            setOff();
    }

    /*------------------------------------------------------------------------------GET / SET------------------------------------------------------------------------------*/
    public boolean isOn() {
        return on;
    }

    public void setOn() {
        this.on = true;
        // The off flag is derived from on, so the two flags are always opposite after this call.
        this.off = !on;
        setBackgroundColor(getResources().getColor(R.color.portfolioBackgroundColor));
        setTextColor(Color.WHITE);
    }

    public boolean isOff() {
        return off;
    }

    public void setOff() {
        this.off = true;
        // This mirrors setOn, keeping on the negation of off.
        this.on = !off;
        setBackgroundColor(Color.WHITE);
        setTextColor(getResources().getColor(R.color.portfolioBackgroundColor));
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /*------------------------------------------------------------------------------PUBLIC FUNCTION------------------------------------------------------------------------------*/

    /**
     * This function toggle the ON/OFF state
     */
    public void toggle() {
        // Toggling goes through setOn and setOff so that the colours follow the new state.
        if (isOn())
            setOff();
        else
            setOn();
    }
}
