/*
 * Jackson bean for the instrument of one portfolio position; unknown JSON properties are skipped
 * and any missing field stays null.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The instrument of a position: its name, ISIN and the account it is held on.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMPortfolioPositionsAttributeInstrument {

    private String name;
    private String isin;
    /**
     * The reference of the account holding the position, kept apart from the ISIN because one
     * instrument can appear on several accounts.
     */
    private String accountReference;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsin() {
        return isin;
    }

    public void setIsin(String isin) {
        this.isin = isin;
    }

    public String getAccountReference() {
        return accountReference;
    }

    public void setAccountReference(String accountReference) {
        this.accountReference = accountReference;
    }
}
