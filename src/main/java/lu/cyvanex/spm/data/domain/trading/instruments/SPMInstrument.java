/*
 * Holds one instrument row read from JSON: identifiers, position, price, currencies, distribution
 * and estimated amounts. Unknown keys are dropped. Several figures are kept twice, once as the raw
 * String and once as a typed value (Number, BigDecimal or SPMAmount). Each of the pair is filled
 * by its own setter, so nothing here parses one into the other or keeps them in step. Implementing
 * SPMListItem lets instruments share lists with other items, where isSection tells them apart from
 * section rows.
 */
package lu.cyvanex.spm.data.domain.trading.instruments;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;
import lu.cyvanex.spm.data.utils.lists.SPMListItem;

/**
 * With ignoreUnknown set, JSON keys that match no property are skipped instead of making
 * deserialization fail, so extra fields from the source do not break reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMInstrument implements SPMListItem {

    private String reference;
    private String isin;
    private String position;
    /**
     * Typed counterpart of position. It is declared as Number rather than BigDecimal, so callers
     * cannot assume a particular subclass and should read it through Number methods such as
     * doubleValue.
     */
    private Number positionBD;
    private String estimatedPosition;
    private Number estimatedPositionBD;
    private String price;
    private Number priceBD;
    private String refCurrency;
    private String valueCurrency;
    private String pmAmount;
    /**
     * Amount object that pairs with pmAmount. The two are set separately, so one may be null while
     * the other is filled.
     */
    private SPMAmount mntPma;
    private String distribution;
    /**
     * Unlike the position and price counterparts, this one is a BigDecimal, so exact decimal
     * arithmetic is available without conversion.
     */
    private BigDecimal distributionBD;
    private String distributionCurrency;
    private String estimatedAmount;
    private String estimatedAmountInRefCurrency;
    /**
     * Amount objects that pair with the two String estimates above. No setter copies between the
     * String and object forms.
     */
    private SPMAmount mntEstimatedAmount;
    private SPMAmount mntEstimatedAmountInRefCurrency;
    private String market;
    private String priceNature;
    private String depositRef;
    private String category;

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPrice() {
        return price;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getValueCurrency() {
        return valueCurrency;
    }

    public SPMAmount getMntEstimatedAmount() {
        return mntEstimatedAmount;
    }

    public SPMAmount getMntEstimatedAmountInRefCurrency() {
        return mntEstimatedAmountInRefCurrency;
    }

    public Number getPositionBD() {
        return positionBD;
    }

    public Number getEstimatedPositionBD() {
        return estimatedPositionBD;
    }

    public BigDecimal getDistributionBD() {
        return distributionBD;
    }

    public SPMAmount getMntPma() {
        return mntPma;
    }

    public String getDistribution() {
        return distribution;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public String getDistributionCurrency() {
        return distributionCurrency;
    }

    public void setDistributionCurrency(String distributionCurrency) {
        this.distributionCurrency = distributionCurrency;
    }

    public String getEstimatedAmount() {
        return estimatedAmount;
    }

    public void setEstimatedAmount(String estimatedAmount) {
        this.estimatedAmount = estimatedAmount;
    }

    public String getEstimatedAmountInRefCurrency() {
        return estimatedAmountInRefCurrency;
    }

    public void setEstimatedAmountInRefCurrency(String estimatedAmountInRefCurrency) {
        this.estimatedAmountInRefCurrency = estimatedAmountInRefCurrency;
    }

    public String getEstimatedPosition() {
        return estimatedPosition;
    }

    public void setEstimatedPosition(String estimatedPosition) {
        this.estimatedPosition = estimatedPosition;
    }

    public String getIsin() {
        return isin;
    }

    public void setIsin(String isin) {
        this.isin = isin;
    }

    public String getMarket() {
        return market;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public String getRefCurrency() {
        return refCurrency;
    }

    public void setRefCurrency(String refCurrency) {
        this.refCurrency = refCurrency;
    }

    public String getPmAmount() {
        return pmAmount;
    }

    public void setPmAmount(String pmAmount) {
        this.pmAmount = pmAmount;
    }

    public String getPriceNature() {
        return priceNature;
    }

    public void setPriceNature(String priceNature) {
        this.priceNature = priceNature;
    }

    public String getDepositRef() {
        return depositRef;
    }

    public void setDepositRef(String depositRef) {
        this.depositRef = depositRef;
    }

    public Number getPriceBD() {
        return priceBD;
    }

    public void setPriceBD(Number priceBD) {
        this.priceBD = priceBD;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setValueCurrency(String valueCurrency) {
        this.valueCurrency = valueCurrency;
    }

    public void setMntEstimatedAmount(SPMAmount mntEstimatedAmount) {
        this.mntEstimatedAmount = mntEstimatedAmount;
    }

    public void setMntEstimatedAmountInRefCurrency(SPMAmount mntEstimatedAmountInRefCurrency) {
        this.mntEstimatedAmountInRefCurrency = mntEstimatedAmountInRefCurrency;
    }

    /**
     * Setting positionBD leaves position untouched, so when both are displayed they have to be
     * updated together.
     */
    public void setPositionBD(Number positionBD) {
        this.positionBD = positionBD;
    }

    public void setEstimatedPositionBD(Number estimatedPositionBD) {
        this.estimatedPositionBD = estimatedPositionBD;
    }

    public void setDistributionBD(BigDecimal distributionBD) {
        this.distributionBD = distributionBD;
    }

    public void setMntPma(SPMAmount mntPma) {
        this.mntPma = mntPma;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Always false: an instrument is an ordinary entry in an SPMListItem list. SPMPortfolio, by
     * contrast, reports true and so marks a section.
     */
    @Override
    public boolean isSection() {
        return false;
    }
}
