package lu.cyvanex.spm.core.utils.helpers.accountIconHelper;

/**
 * An icon an account can be shown with: its drawable id and the name it is saved under.
 */
public class Icon {

    private final int iconId;
    private final String iconName;

    public Icon(int iconId, String iconName) {
        this.iconId = iconId;
        this.iconName = iconName;
    }

    public int getIconId() {
        return iconId;
    }

    public String getIconName() {
        return iconName;
    }
}
