/*
 * Static helpers that filter and search dashboard account families by case-insensitive family
 * name. familyNeedToBeDisplayed combines the expand and collapse rules, and isMatchingFilter
 * separates credit families from the rest. The lookup methods scan families in list order and
 * return the first match, or null.
 */
package lu.cyvanex.spm.data.controllers.modules.dashboard;

import java.util.ArrayList;
import java.util.List;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMFamily;

public final class FamilyFilterUtil {
    private FamilyFilterUtil() {

    }

    public static List<SPMFamily> getAbstractListEmpty() {
        return new ArrayList<>();
    }

    /**
     * The expanded view hides lifeinsurance and termdeposit; the collapsed view hides
     * lifeinsurance and surety. For example, "Surety" shows only when isExpand is true, and
     * "TermDeposit" only when it is false. The family name must be non-null.
     */
    public static boolean familyNeedToBeDisplayed(SPMFamily family, boolean isExpand) {
        boolean isLifeInsurance = family.getName().equalsIgnoreCase("lifeinsurance");
        boolean isTermDeposit = family.getName().equalsIgnoreCase("termdeposit");
        boolean isSurety = family.getName().equalsIgnoreCase("surety");

        return isExpand && isDisplayedInExpand(isLifeInsurance, isTermDeposit) || (!isExpand && isDisplayedInCollpase(isLifeInsurance, isSurety));
    }


    /**
     * Flattens accounts in family order; an empty familyList gives an empty list.
     */
    public static List<SPMAccount> getAllAccountInFamilyList(List<SPMFamily> familyList) {
        List<SPMAccount> result = new ArrayList<>();
        for (SPMFamily family : familyList) {
            result.addAll(family.getAccountList());
        }

        return result;
    }

    /**
     * In transactions mode every family except credit matches; otherwise only credit matches, so
     * each family fits exactly one mode.
     */
    public static boolean isMatchingFilter(SPMFamily family, boolean fromTransactions) {
        return (fromTransactions && !family.getName().equalsIgnoreCase("credit"))
                || (!fromTransactions && family.getName().equalsIgnoreCase("credit"));
    }

    public static boolean isDisplayedInCollpase(boolean isLifeInsurance, boolean isSurety) {
        return !isLifeInsurance && !isSurety;
    }

    public static boolean isDisplayedInExpand(boolean isLifeInsurance, boolean isTermDeposit) {
        return !isLifeInsurance && !isTermDeposit;
    }

    /**
     * Matches using SPMAccount.equals. If an account appears in several families, the first family
     * wins.
     */
    public static SPMFamily getFamilyForAccount(SPMAccount selectedAccount, List<SPMFamily> familyList) {

        if (selectedAccount == null) return null;

        for (SPMFamily family : familyList) {
            for (SPMAccount account : family.getAccountList()) {
                if (account.equals(selectedAccount)) {
                    return family;
                }
            }
        }

        return null;
    }

    /**
     * Returns the first account of the first family named viewaccount or savings, in list order. A
     * matching family must hold at least one account, because get(0) is called without a size
     * check.
     */
    public static SPMAccount getAccountForLastMvt(List<SPMFamily> familyList) {

        for (SPMFamily family : familyList) {
            if (family.getName().equalsIgnoreCase("viewaccount")) {
                return family.getAccountList().get(0);
            } else if (family.getName().equalsIgnoreCase("savings")) {
                return family.getAccountList().get(0);
            }
        }

        return null;
    }
}
