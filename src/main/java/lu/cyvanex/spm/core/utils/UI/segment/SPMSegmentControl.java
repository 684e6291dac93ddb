package lu.cyvanex.spm.core.utils.UI.segment;

import android.app.Fragment;
import android.content.Context;

import java.util.ArrayList;

/**
 * Builds at most numberMaxOfSegment - 1 buttons. Entries from that index onward become helpers in
 * otherButtons and keep their original index.
 */
public class SPMSegmentControl {

    /*------------------------------------------------------------------------------PRIVATE ATTRIBUTE------------------------------------------------------------------------------*/
    public static final int numberMaxOfSegment = 6;
    private ArrayList<SPMSegmentControlButton> buttons;
    private ArrayList<SPMSegmentControlHelper> otherButtons;
    private OnSegmentControlHasChanged segmentControlListener;

    /*------------------------------------------------------------------------------CONSTRUCTOR------------------------------------------------------------------------------*/
    public SPMSegmentControl(Context context, ArrayList<SPMSegmentControlHelper> allButtons) {
        int size = allButtons.size();
        buttons = new ArrayList<>();
        otherButtons = new ArrayList<>();
        // Example: 8 entries give buttons 0-4 and helpers 5-7. With exactly 5 entries all are
        // buttons and otherButtons stays empty.
        for (int i = 0; i < size && i < numberMaxOfSegment - 1; i++) {
            final SPMSegmentControlButton button = new SPMSegmentControlButton(context);
            button.setText(allButtons.get(i).getText());
            button.setType(allButtons.get(i).getType());
            button.setIndex(i);
            // Clicks go through setOn(button), which ignores a button that is already on.
            button.setOnClickListener(v -> setOn(button));
            // Padding is in raw pixels.
            button.setPadding(10, 5, 10, 5);
            buttons.add(button);
        }
        if (size >= numberMaxOfSegment) {
            for (int i = numberMaxOfSegment - 1; i < size; i++)
                otherButtons.add(new SPMSegmentControlHelper(allButtons.get(i).getText(), allButtons.get(i).getType(), i));
        }
    }

    /*-----------------------------------------------------------SET/GET------------------------------------------------------------*/

    public ArrayList<SPMSegmentControlButton> getButtons() {
        return buttons;
    }

    public void setButtons(ArrayList<SPMSegmentControlButton> buttons) {
        this.buttons = buttons;
    }

    public ArrayList<SPMSegmentControlHelper> getOtherButtons() {
        return otherButtons;
    }

    public void setOtherButtons(ArrayList<SPMSegmentControlHelper> otherButtons) {
        this.otherButtons = otherButtons;
    }

    /*------------------------------------------------------------------------------BUSINESS FUNCTION------------------------------------------------------------------------------*/

    /**
     * This function turn off all the buttons and the button with matched type in parameter turn ON
     *
     * @param typeOn the type of the button wish to turn on
     */
    public void setOn(String typeOn) {
        // Only the first button whose type matches, ignoring case, turns on; all others turn off,
        // and no match turns all off. Unlike setOn(button), no listener is notified.
        boolean canContinue = false;
        for (SPMSegmentControlButton button : getButtons()) {
            if (button.getType().equalsIgnoreCase(typeOn) && !canContinue) {
                canContinue = true;
                button.setOn();
            } else
                button.setOff();
        }
    }

    /**
     * @param button the button for who you want to turn OFF
     */
    public void setOff(SPMSegmentControlButton button) {
        button.setOff();
    }

    /**
     * This function set off all the button and set on the correct button
     *
     * @param inputButton the button for who you want to turn ON
     */
    public void setOn(SPMSegmentControlButton inputButton) {
        // Clicking a button that is already on does nothing and fires no callback.
        if (inputButton.isOff()) {
            for (SPMSegmentControlButton button : getButtons()) {
                // View equality is identity, so only this instance turns on. The listener then
                // gets the index assigned at construction.
                if (button.equals(inputButton)) {
                    button.setOn();
                    if (segmentControlListener != null)
                        segmentControlListener.segmentControlHasChanged(button.getIndex(), button.getType());
                } else
                    button.setOff();
            }
        }
    }

    /**
     * This function clear all the buttons
     */
    public void clearAll() {
        // No listener callback is sent.
        for (SPMSegmentControlButton button : buttons)
            button.setOff();
    }

    /**
     * This interface is here to manage all the event under information of segment control event
     */
    public interface OnSegmentControlHasChanged {
        void segmentControlHasChanged(int index, String type);
    }

    /**
     * This setter set the SegmentControlListener; the fragment must implement OnSegmentControlHasChanged
     */
    public void setSegmentControlListener(Fragment fragment) {
        // The cast throws ClassCastException if the fragment doesn't implement
        // OnSegmentControlHasChanged. Passing null clears the listener.
        segmentControlListener = (OnSegmentControlHasChanged) fragment;
    }

}
