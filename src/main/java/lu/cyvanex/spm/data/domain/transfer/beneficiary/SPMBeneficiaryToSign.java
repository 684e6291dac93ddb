/*
 * Represents one beneficiary (name, account and toSign flag) as a list item that can be cloned,
 * sorted and kept in hash-based collections. Ordering, equality and hashing all use the same three
 * fields and all ignore the case of name and account. As a result, compareTo returning 0 agrees
 * with equals, and equal objects get equal hashes.
 */
package lu.cyvanex.spm.data.domain.transfer.beneficiary;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lu.cyvanex.spm.data.utils.lists.SPMListItem;

/**
 * Jackson skips JSON properties that have no matching field instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMBeneficiaryToSign implements Cloneable, SPMListItem, Comparable<SPMBeneficiaryToSign> {

    /**
     * name : string,
     * account : string,
     * toSign : boolean
     */

    private String name;
    private String account;
    private boolean toSign;

    @Override
    public String toString() {
        return "SPMBeneficiaryToSign{" +
                "name='" + name + '\'' +
                ", account='" + account + '\'' +
                ", toSign=" + toSign +
                '}';
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public boolean isToSign() {
        return toSign;
    }

    public void setToSign(boolean toSign) {
        this.toSign = toSign;
    }

    /**
     * Makes a shallow copy with Object.clone, so the copy shares the same immutable String
     * instances and changing toSign on one copy leaves the other alone.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * compare 2 SPMBeneficiaryToSign by name, then account (both ignoring case), then toSign
     *
     * @param t - beneficiary to compare
     * @return 0 if equal, a negative value if this sorts before t, a positive value otherwise
     */

    @Override
    public int compareTo(SPMBeneficiaryToSign t) {
        if (this == t) {
            return 0;
        }
        int tmp = name.compareToIgnoreCase(t.name);
        if (tmp != 0) {
            return tmp;
        }
        tmp = account.compareToIgnoreCase(t.account);
        if (tmp != 0) {
            return tmp;
        }
        // When name and account tie, false sorts before true: "Ann"/"x1"/false against
        // "ANN"/"X1"/true returns -1.
        if (toSign == false && t.toSign == true) {
            return -1;
        }
        if (toSign == true && t.toSign == false) {
            return 1;
        }
        return 0;
    }

    /**
     * Always false, so list code treats each beneficiary as an entry and never as a section.
     */
    @Override
    public boolean isSection() {
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (!(o instanceof SPMBeneficiaryToSign)) return false;

        SPMBeneficiaryToSign t = (SPMBeneficiaryToSign) o;

        return toSign == t.isToSign()
                && name.equalsIgnoreCase(t.getName())
                && account.equalsIgnoreCase(t.getAccount());
    }

    /**
     * Combines the case-folded hashes of name and account with 1 or 0 for toSign, using the usual
     * multiplier 31. "Bob"/"x" and "BOB"/"X" therefore hash alike, as equals requires.
     */
    @Override
    public int hashCode() {
        int result = hashIgnoreCase(name);
        result = 31 * result + hashIgnoreCase(account);
        result = 31 * result + (toSign ? 1 : 0);
        return result;
    }

    /**
     * Folds each code point to upper case and then to lower case, which is the folding
     * equalsIgnoreCase relies on. A null string gives 0, and stepping by charCount counts a
     * surrogate pair once.
     */
    private static int hashIgnoreCase(String s) {
        if (s == null) return 0;
        int h = 0;
        for (int i = 0; i < s.length(); ) {
            int cp = s.codePointAt(i);
            h = 31 * h + Character.toLowerCase(Character.toUpperCase(cp));
            i += Character.charCount(cp);
        }
        return h;
    }
}
