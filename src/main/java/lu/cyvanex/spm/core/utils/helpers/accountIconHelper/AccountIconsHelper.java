/*
 * Lazily created holder of a fixed, ordered list of account icons, each pairing a drawable
 * resource id with a text name. The list lives in a static field filled when the constructor runs.
 * Lookups scan it linearly in either direction, name to id or id to name, and return -1 or an
 * empty string when nothing matches.
 */
package lu.cyvanex.spm.core.utils.helpers.accountIconHelper;

import java.util.ArrayList;

import lu.cyvanex.spm.core.R;

/**
 * Singleton to get the list of possible icons of an account
 */
public class AccountIconsHelper {
    private static AccountIconsHelper instance;

    /**
     * Static, so it is filled when the constructor runs and then shared by every caller of
     * getInstance.
     */
    private static ArrayList<Icon> accountIconList;

    private AccountIconsHelper() {
        initIconList();
    }

    private void initIconList() {
        accountIconList = new ArrayList<>();

        // Add icon to the list
        accountIconList.add(new Icon(R.drawable.defaut, "defaut"));
        accountIconList.add(new Icon(R.drawable.homme, "homme"));
        accountIconList.add(new Icon(R.drawable.femme, "femme"));
        accountIconList.add(new Icon(R.drawable.couple, "couple"));
        accountIconList.add(new Icon(R.drawable.bebe, "bebe"));
        accountIconList.add(new Icon(R.drawable.enfant, "enfant"));
        accountIconList.add(new Icon(R.drawable.credit_immo, "credit_immo"));
        accountIconList.add(new Icon(R.drawable.credit_voiture, "credit_voiture"));
        accountIconList.add(new Icon(R.drawable.epargne, "epargne"));
        accountIconList.add(new Icon(R.drawable.caddie, "caddie"));
        accountIconList.add(new Icon(R.drawable.credit_conso, "credit_conso"));
        accountIconList.add(new Icon(R.drawable.etudes, "etudes"));
        accountIconList.add(new Icon(R.drawable.credit_conso_2, "credit_conso_2"));
        accountIconList.add(new Icon(R.drawable.diplome, "diplome"));
        accountIconList.add(new Icon(R.drawable.finance_epargne, "finance_epargne"));
        accountIconList.add(new Icon(R.drawable.voyage, "voyage"));
    }

    /**
     * Creates the instance on first call. The check and the creation are not locked.
     */
    public static AccountIconsHelper getInstance() {
        if (instance == null)
            instance = new AccountIconsHelper();

        return instance;
    }

    /**
     * Returns -1 for an unknown name, for example "inconnu".
     */
    public final int getIconId(String iconName) {
        Icon icon = getIcon(iconName);
        return (icon != null) ? icon.getIconId() : -1;
    }

    /**
     * Returns an empty string when no icon has this drawable id.
     */
    public final String getIconName(int iconId) {
        Icon icon = getIcon(iconId);
        return (icon != null) ? icon.getIconName() : "";
    }

    public final Icon getIcon(String iconName) {
        Icon iconFound = null;

        // The scan stops at the first match, so the list order decides any tie. Names are compared
        // ignoring case, so "Homme" finds "homme". A null iconName throws, because
        // equalsIgnoreCase is called on it.
        for (int i = 0; iconFound == null && i < accountIconList.size(); ++i) {
            if (iconName.equalsIgnoreCase(accountIconList.get(i).getIconName())) {
                iconFound = accountIconList.get(i);
            }
        }

        return iconFound;
    }

    public final Icon getIcon(int iconId) {
        Icon iconFound = null;

        for (int i = 0; iconFound == null && i < accountIconList.size(); ++i) {
            if (iconId == accountIconList.get(i).getIconId()) {
                iconFound = accountIconList.get(i);
            }
        }

        return iconFound;
    }

    /**
     * Returns the shared list itself, so any change a caller makes also changes later lookups.
     */
    public final ArrayList<Icon> getAccountList() {
        return accountIconList;
    }
}
