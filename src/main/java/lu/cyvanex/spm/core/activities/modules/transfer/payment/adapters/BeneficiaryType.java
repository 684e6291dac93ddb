package lu.cyvanex.spm.core.activities.modules.transfer.payment.adapters;

/**
 * One entry of the beneficiary kind spinner: its label and its drawable.
 */
public class BeneficiaryType {

    private final String name;
    private final int imageResourceId;

    public BeneficiaryType(String name, int imageResourceId) {
        this.name = name;
        this.imageResourceId = imageResourceId;
    }

    public String getName() {
        return name;
    }

    public int getImageResourceId() {
        return imageResourceId;
    }
}
