/*
 * Pairs a text label with a float value as one chart entry. Both fields can be changed through
 * setters.
 */
package lu.cyvanex.spm.data.utils.charts;

public class Element {

    private String mLabel;
    private float mValue;

    public Element(String label, float value) {
        this.mLabel = label;
        this.mValue = value;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String label) {
        this.mLabel = label;
    }

    public float getValue() {
        return mValue;
    }

    public void setValue(float value) {
        this.mValue = value;
    }
}
