/*
 * Jackson-mapped holder for an order reply: a code, a reason, a reference string and an optional
 * minimum and maximum amount, with getters, setters and a readable toString.
 */
package lu.cyvanex.spm.data.models.trading;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;

/**
 * Lets Jackson skip JSON properties that have no matching field instead of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMOrderResult {

    private String code;
    private String reason;
    private String refOpe;

    /**
     * Stay null when the reply carries no range, and toString then prints "null" for them.
     */
    private SPMAmount minAmountRange;
    private SPMAmount maxAmountRange;


    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRefOpe() {
        return refOpe;
    }

    public void setRefOpe(String refOpe) {
        this.refOpe = refOpe;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public SPMAmount getMinAmountRange() {
        return minAmountRange;
    }

    public void setMinAmountRange(SPMAmount minAmountRange) {
        this.minAmountRange = minAmountRange;
    }

    public SPMAmount getMaxAmountRange() {
        return maxAmountRange;
    }

    public void setMaxAmountRange(SPMAmount maxAmountRange) {
        this.maxAmountRange = maxAmountRange;
    }

    @Override
    public String toString() {
        // Produces one line such as SPMOrderResult{code='X', reason='null', ...}; the subclass
        // puts this text in front of its own.
        return "SPMOrderResult{" +
                "code='" + code + '\'' +
                ", reason='" + reason + '\'' +
                ", refOpe='" + refOpe + '\'' +
                ", minAmountRange=" + minAmountRange +
                ", maxAmountRange=" + maxAmountRange +
                '}';
    }
}
