/*
 * Adds an AssetType category to the label and value chart entry. The category is one of a fixed
 * set, such as CASH, BONDS or TOTAL, and can be reassigned.
 */
package lu.cyvanex.spm.data.utils.charts;

public class ExtentedElement extends Element {
    private AssetType type;

    public ExtentedElement(String label, float value, AssetType type) {
        super(label, value);
        this.type = type;
    }

    public AssetType getType() {
        return type;
    }

    public void setType(AssetType type) {
        this.type = type;
    }

    public enum AssetType {
        TITLE, CASH, BONDS, EQUITIES, ALTERNATIVE, LIABILITIES, FOREX, OTHER, DERIVATIVES, TOTAL
    }
}
