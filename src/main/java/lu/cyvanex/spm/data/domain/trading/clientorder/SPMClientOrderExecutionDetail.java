/*
 * Holds the execution state of one client order as a plain bean that Jackson fills from JSON and
 * that can also go through Java serialization. Unknown JSON properties are ignored, so extra
 * fields from the source do not break binding. Fields absent from the JSON stay null, or false for
 * the two booleans. Values are only stored and returned; nothing is validated or derived, so
 * keeping quantities, amounts and dates consistent is up to whoever fills the bean.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAmount;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMClientOrderExecutionDetail implements Serializable
{

	/**
	 * Read and written as day/month/year followed by 24-hour time with seconds; a JSON string in
	 * any other layout fails to bind rather than being guessed.
	 */
	@JsonFormat(pattern ="dd/MM/yyyy HH:mm:ss")
	private LocalDateTime creationDate;

	@JsonFormat(pattern ="dd/MM/yyyy HH:mm:ss")
	private LocalDateTime executionDate;

	/**
	 * Date only, day/month/year with no time part, unlike the two timestamps above.
	 */
	@JsonFormat(pattern ="dd/MM/yyyy")
	private LocalDate valueDate;

	private String orderStatus;
	private String orderCategory;
	private String currencyCode;
	/**
	 * Primitive, so a missing JSON value reads as false rather than null; Jackson maps the
	 * property through the isCancellable getter.
	 */
	private boolean cancellable;
	/**
	 * The price comes as an SPMAmount plus a separate BigDecimal, and nothing here ties the two
	 * together. Java serialization of this object also requires SPMAmount to be serializable.
	 */
	private SPMAmount executionPriceAmount;
	private BigDecimal executionPriceQuantity;
	private BigDecimal executedQuantity;
	private SPMAmount executedAmount;
	private String stockExchange;
	private boolean nominal;

	public String getOrderStatus()
	{
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderCategory()
	{
		return orderCategory;
	}

	public void setOrderCategory(String orderCategory) {
		this.orderCategory = orderCategory;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

    public boolean isCancellable() {
		return cancellable;
    }

    public void setCancellable(boolean cancellable) {
		this.cancellable = cancellable;
    }

	public SPMAmount getExecutionPriceAmount()
	{
		return executionPriceAmount;
	}

	public void setExecutionPriceAmount(SPMAmount executionPriceAmount) {
		this.executionPriceAmount = executionPriceAmount;
	}

	public BigDecimal getExecutionPriceQuantity() {
		return executionPriceQuantity;
	}

	public void setExecutionPriceQuantity(BigDecimal executionPriceQuantity) {
		this.executionPriceQuantity = executionPriceQuantity;
	}

	public BigDecimal getExecutedQuantity()
{
	return executedQuantity;
}

	public void setExecutedQuantity(BigDecimal executedQuantity) {
		this.executedQuantity = executedQuantity;
	}

	public SPMAmount getExecutedAmount() {
		return executedAmount;
	}

	public void setExecutedAmount(SPMAmount executedAmount) {
		this.executedAmount = executedAmount;
	}

	public LocalDateTime getCreationDate()
{
	return creationDate;
}

	public void setCreationDate(LocalDateTime creationDate) {
		this.creationDate = creationDate;
	}

	public LocalDateTime getExecutionDate() {
		return executionDate;
	}

	public void setExecutionDate(LocalDateTime executionDate) {
		this.executionDate = executionDate;
	}

	public LocalDate getValueDate()
{
	return valueDate;
}

	public void setValueDate(LocalDate valueDate) {
		this.valueDate = valueDate;
	}

	public String getStockExchange() {
		return stockExchange;
	}

	public void setStockExchange(String stockExchange) {
		this.stockExchange = stockExchange;
	}

    public boolean isNominal() {
		return nominal;
    }

    public void setNominal(boolean nominal) {
		this.nominal = nominal;
    }
}
