/*
 * Holds a time zone's display name and raw offset as read from JSON, with unknown keys ignored.
 */
package lu.cyvanex.spm.data.domain.trading.portfolios;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SPMPortfolioOperationsTimeZone {

    private String displayName;
    /**
     * Primitive int, so it stays 0 when the key is absent, which cannot be told apart from a real
     * zero offset.
     */
    private int rawOffset;

    public int getRawOffset() {
        return rawOffset;
    }

    public void setRawOffset(int rawOffset) {
        this.rawOffset = rawOffset;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String dispayName) {
        this.displayName = dispayName;
    }
}
