/*
 * Error that carries a numeric support id next to the inherited error code.
 */
package lu.cyvanex.spm.data.utils.network.errors;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Server WAF error
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMWafError extends SPMServerError {


    private long supportId;
    /**
     * supportId is not part of the inherited equals and hashCode, so instances with equal
     * errorCode compare equal whatever their ids.
     */
    public SPMWafError(long supportId) {
        this.supportId = supportId;
    }

    /* ------------------- GETTERS & SETTERS ------------------- */
    public long getSupportId() {
        return supportId;
    }

    public void setSupportId(long supportId) {
        this.supportId = supportId;
    }



}
