/*
 * Holds one primary contract of a user as read from or written to JSON, with unknown properties
 * ignored. Several fields go on the wire under "thirdparty" names. Besides the plain accessors,
 * isBankingEnabled and isTradingEnabled derive permissions from the authentication type code.
 * equals, hashCode and toString cover all eight fields, so instances can be compared, kept in
 * hash-based collections and logged.
 */
package lu.cyvanex.spm.data.domain.contracts;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Primary contract user related.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPrimaryContract {

    private String primaryContractReference;
    /**
     * The JSON name uses lowercase "thirdparty", unlike the camel-case field; the same pattern
     * applies to the other boolean flags below.
     */
    @JsonProperty("thirdpartyUser")
    private String thirdPartyUser;
    private boolean principal;
    @JsonProperty("thirdpartyPersonalInvestor")
    private boolean thirdPartyPersonalInvestor;
    @JsonProperty("thirdpartyRetail")
    private boolean thirdPartyRetail;
    @JsonProperty("thirdpartyPrivate")
    private boolean thirdPartyPrivate;
    @JsonProperty("thirdpartyBPD")
    private boolean thirdPartyBPD;
    /**
     * Authentication type code that isBankingEnabled and isTradingEnabled test against fixed
     * strings.
     */
    @JsonProperty("authenticationTypeDef")
    private String authenticationTypeDef;

    public SPMPrimaryContract() {
    }

    public SPMPrimaryContract(String primaryContractReference) {
        this.primaryContractReference = primaryContractReference;
    }

    public String getPrimaryContractReference() {
        return primaryContractReference;
    }

    public void setPrimaryContractReference(String primaryContractReference) {
        this.primaryContractReference = primaryContractReference;
    }

    public String getThirdPartyUser() {
        return thirdPartyUser;
    }

    public void setThirdPartyUser(String thirdPartyUser) {
        this.thirdPartyUser = thirdPartyUser;
    }

    public boolean isPrincipal() {
        return principal;
    }

    public void setPrincipal(boolean principal) {
        this.principal = principal;
    }

    public boolean isThirdPartyPersonalInvestor() {
        return thirdPartyPersonalInvestor;
    }

    public void setThirdPartyPersonalInvestor(boolean thirdPartyPersonalInvestor) {
        this.thirdPartyPersonalInvestor = thirdPartyPersonalInvestor;
    }

    public boolean isThirdPartyRetail() {
        return thirdPartyRetail;
    }

    public void setThirdPartyRetail(boolean thirdPartyRetail) {
        this.thirdPartyRetail = thirdPartyRetail;
    }

    public boolean isThirdPartyPrivate() {
        return thirdPartyPrivate;
    }

    public void setThirdPartyPrivate(boolean thirdPartyPrivate) {
        this.thirdPartyPrivate = thirdPartyPrivate;
    }

    public boolean isThirdPartyBPD() {
        return thirdPartyBPD;
    }

    public void setThirdPartyBPD(boolean thirdPartyBPD) {
        this.thirdPartyBPD = thirdPartyBPD;
    }

    public String getAuthenticationTypeDef() {
        return authenticationTypeDef;
    }

    public void setAuthenticationTypeDef(String authenticationTypeDef) {
        this.authenticationTypeDef = authenticationTypeDef;
    }

    public boolean isBankingEnabled() {

        // Requires authenticationTypeDef to be set, because equals is called on it directly and a
        // null value throws NullPointerException. The match is exact and case-sensitive: "FULL" or
        // "BANK" gives true, while "TRAD" or "bank" gives false.
        return authenticationTypeDef.equals("FULL") || authenticationTypeDef.equals("BANK");
    }

    public boolean isTradingEnabled() {
        // Mirrors isBankingEnabled with "TRAD" in place of "BANK". So "FULL" enables both banking
        // and trading, "TRAD" enables only trading, and any other non-null value enables neither.
        return authenticationTypeDef.equals("FULL") || authenticationTypeDef.equals("TRAD");
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SPMPrimaryContract that = (SPMPrimaryContract) o;

        // Compares the primitive flags first, then the three strings null-safely, so two contracts
        // with every string null and the same flags are equal.
        if (principal != that.principal) return false;
        if (thirdPartyPersonalInvestor != that.thirdPartyPersonalInvestor) return false;
        if (thirdPartyRetail != that.thirdPartyRetail) return false;
        if (thirdPartyPrivate != that.thirdPartyPrivate) return false;
        if (thirdPartyBPD != that.thirdPartyBPD) return false;
        if (primaryContractReference != null ? !primaryContractReference.equals(that.primaryContractReference) : that.primaryContractReference != null)
            return false;
        if (thirdPartyUser != null ? !thirdPartyUser.equals(that.thirdPartyUser) : that.thirdPartyUser != null)
            return false;
        return authenticationTypeDef != null ? authenticationTypeDef.equals(that.authenticationTypeDef) : that.authenticationTypeDef == null;
    }

    @Override
    public int hashCode() {
        // Combines the same eight fields that equals checks, using the usual multiply-by-31 chain.
        // For example, all strings null and all flags false gives 0.
        int result = primaryContractReference != null ? primaryContractReference.hashCode() : 0;
        result = 31 * result + (thirdPartyUser != null ? thirdPartyUser.hashCode() : 0);
        result = 31 * result + (principal ? 1 : 0);
        result = 31 * result + (thirdPartyPersonalInvestor ? 1 : 0);
        result = 31 * result + (thirdPartyRetail ? 1 : 0);
        result = 31 * result + (thirdPartyPrivate ? 1 : 0);
        result = 31 * result + (thirdPartyBPD ? 1 : 0);
        result = 31 * result + (authenticationTypeDef != null ? authenticationTypeDef.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints every field, with the strings in single quotes.
        return "SPMPrimaryContract{" +
                "primaryContractReference='" + primaryContractReference + '\'' +
                ", thirdPartyUser='" + thirdPartyUser + '\'' +
                ", principal=" + principal +
                ", thirdPartyPersonalInvestor=" + thirdPartyPersonalInvestor +
                ", thirdPartyRetail=" + thirdPartyRetail +
                ", thirdPartyPrivate=" + thirdPartyPrivate +
                ", thirdPartyBPD=" + thirdPartyBPD +
                ", authenticationTypeDef='" + authenticationTypeDef + '\'' +
                '}';
    }
}
