package lu.cyvanex.spm.core.utils.UI.segment;

/**
 * Describes one segment: its text, its type and its index among all the segments. Entries that do
 * not fit as buttons are kept in this form.
 */
public class SPMSegmentControlHelper {

    private final String text;
    private final String type;
    private final int index;

    public SPMSegmentControlHelper(String text, String type, int index) {
        this.text = text;
        this.type = type;
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public String getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }
}
