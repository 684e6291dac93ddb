package lu.cyvanex.spm.data.domain.constants;

import java.util.Objects;

/**
 * One currency code (e.g. "EUR") offered for transfers or as a display currency. The screens add
 * a "default" entry for the account currency.
 */
public class SPMCurrency {

    private String currency;

    public SPMCurrency() {
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return Objects.equals(currency, ((SPMCurrency) o).currency);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(currency);
    }

    @Override
    public String toString() {
        return currency;
    }
}
