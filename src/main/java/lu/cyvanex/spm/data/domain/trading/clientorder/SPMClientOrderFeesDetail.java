/*
 * Carries the money breakdown of a client order: gross and net amounts plus a total and individual
 * fee and tax lines, each an SPMAmount bound from JSON. Unknown JSON properties are skipped, and
 * any absent line stays null, so readers must handle null for each field. Nothing here sums or
 * cross-checks the lines; totalFees and the net amount are stored exactly as received, not
 * computed from the parts.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMClientOrderFeesDetail implements Serializable {
    /**
     * Every field is an SPMAmount reference, so Java serialization of this bean succeeds only when
     * SPMAmount is itself serializable.
     */
    private SPMAmount orderGrossAmount;
    private SPMAmount orderNetAmount;
    /**
     * Independent of the individual fee fields below; setting any of them leaves this value
     * unchanged.
     */
    private SPMAmount totalFees;
    private SPMAmount brokerageCommission;
    private SPMAmount withHoldingTax;
    private SPMAmount stampDuty;
    private SPMAmount entryFee;
    private SPMAmount exitFee;
    private SPMAmount issuanceCosts;
    private SPMAmount exchangeCommission;

    public SPMAmount getOrderGrossAmount()
    {
        return orderGrossAmount;
    }

    public void setOrderGrossAmount(SPMAmount orderGrossAmount) {
        this.orderGrossAmount = orderGrossAmount;
    }

    public SPMAmount getOrderNetAmount() {
        return orderNetAmount;
    }

    public void setOrderNetAmount(SPMAmount orderNetAmount) {
        this.orderNetAmount = orderNetAmount;
    }

    public SPMAmount getTotalFees() {
        return totalFees;
    }

    public void setTotalFees(SPMAmount totalFees) {
        this.totalFees = totalFees;
    }

    public SPMAmount getBrokerageCommission() {
        return brokerageCommission;
    }

    public void setBrokerageCommission(SPMAmount brokerageCommission) {
        this.brokerageCommission = brokerageCommission;
    }

    public SPMAmount getWithHoldingTax()
    {
        return withHoldingTax;
    }

    public void setWithHoldingTax(SPMAmount withHoldingTax) {
        this.withHoldingTax = withHoldingTax;
    }

    public SPMAmount getStampDuty() {
        return stampDuty;
    }

    public void setStampDuty(SPMAmount stampDuty) {
        this.stampDuty = stampDuty;
    }

    public SPMAmount getEntryFee() {
        return entryFee;
    }

    public void setEntryFee(SPMAmount entryFee) {
        this.entryFee = entryFee;
    }

    public SPMAmount getExitFee() {
        return exitFee;
    }

    public void setExitFee(SPMAmount exitFee) {
        this.exitFee = exitFee;
    }

    public SPMAmount getIssuanceCosts() {
        return issuanceCosts;
    }

    public void setIssuanceCosts(SPMAmount issuanceCosts) {
        this.issuanceCosts = issuanceCosts;
    }

    public SPMAmount getExchangeCommission() {
        return exchangeCommission;
    }

    public void setExchangeCommission(SPMAmount exchangeCommission) {
        this.exchangeCommission = exchangeCommission;
    }
}
