/*
 * Builds and starts the GET and POST calls behind the synthesis, trading, credit-card and
 * dashboard data of a primary contract. Each method makes its own RestService that reads the body
 * as a String, sets a URL under RestService.getBaseUrl(), attaches parameters where needed and
 * returns the started task, leaving results to the two callbacks. The portfolio and instrument
 * calls read the selected portfolio currency from the shared SPMMainModelBusLine singleton, so
 * that model must already hold a selected primary contract. POST bodies are serialized to JSON
 * with the shared ObjectMapper from GlobalUtils.
 */
package lu.cyvanex.spm.data.services.comon.contracts;

import com.fasterxml.jackson.core.JsonProcessingException;

import java.util.HashMap;

import lu.cyvanex.spm.data.domain.contracts.CharacteristicCreditCardRequest;
import lu.cyvanex.spm.data.domain.contracts.SPMDashboardAccountConfig;
import lu.cyvanex.spm.data.domain.contracts.SPMPrimaryContract;
import lu.cyvanex.spm.data.domain.contracts.accounts.SPMAccount;
import lu.cyvanex.spm.data.domain.creditcards.periods.SPMCreditCardsPeriod;
import lu.cyvanex.spm.data.domain.trading.portfolios.SPMPortfolio;
import lu.cyvanex.spm.data.models.SPMMainModelBusLine;
import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.GlobalUtils;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;
import lu.cyvanex.spm.data.utils.network.logError.LogError;

import org.springframework.http.HttpMethod;

public class PrimaryContractsClient {

  /**
   * Opens the progress dialog before sending; this method does not close it again.
   */
  public RestService.TaskRequest fetchPrimaryContracts(SPMContext context, SPMCallBack callBack, SPMCallBack errorCallBack) {
    RestService executorService = new RestService(context, String.class);
    executorService.setUrl(RestService.getBaseUrl() + "synthesis/primaryContracts");
    context.getApplicativeConstants().showProgressDialog();
    return executorService.executeRequest(HttpMethod.GET, callBack, errorCallBack);
  }

  public RestService.TaskRequest fetchGlobalInvest(SPMContext context,
                                       SPMPrimaryContract primaryContract,
                                       boolean readLatestFlag,
                                       SPMCallBack callBack,
                                       SPMCallBack errorCallBack) {
    RestService executorService = new RestService(context, String.class);
    // Trims surrounding blanks from the contract reference before putting it in the query; a null
    // reference throws NullPointerException here, before any request is made.
    executorService.setUrl(RestService.getBaseUrl() + "synthesis/customerHasGlobalInvest?reference=" + primaryContract.getPrimaryContractReference().trim());
    return executorService.executeRequest(HttpMethod.GET, callBack, errorCallBack);
  }

  public RestService.TaskRequest fetchFamiliesForPrimaryContractAndCurrency(SPMContext context,
                                                                SPMPrimaryContract primaryContract,
                                                                String currency,
                                                                boolean readLatestFlag,
                                                                SPMCallBack callBack,
                                                                SPMCallBack errorCallBack) {
    RestService executorService = new RestService(context, String.class);
    // Maps the literal default, in any letter case, to EUR: "Default" becomes "EUR", while "USD"
    // stays "USD"; a null currency throws NullPointerException.
    final String curr = (currency.equalsIgnoreCase("default")) ? "EUR" : currency;
    // Here the contract reference goes in the path and is not trimmed; debit and Visa debit cards
    // are always requested.
    executorService.setUrl(RestService.getBaseUrl() + "synthesis/families/" + primaryContract.getPrimaryContractReference() + "?currency=" + curr + "&withDebitCards=true&withVisaDebitCards=true");
    return executorService.executeRequest(HttpMethod.GET, callBack, errorCallBack);
  }

  public RestService.TaskRequest fetchPortfolioForPrimaryContract(SPMContext context,
                                                      SPMPrimaryContract primaryContract,
                                                      boolean readLatestFlag,
                                                      SPMCallBack callBack,
                                                      SPMCallBack errorCallBack) {
    RestService executorService = new RestService(context, String.class);
    // The currency comes from the shared model, not from a parameter, so it must be selected there
    // first; a null value would end up as the text null in the URL.
    String selectedCurrencyPortfolio = SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel()
            .getPortfoliosModel().getSelectedCurrencyPortfolio();
    executorService.setUrl(RestService.getBaseUrl()
            + "trading/portfolios?reference="
            + primaryContract.getPrimaryContractReference()
            + "&currency="
            + selectedCurrencyPortfolio
    );
    return executorService.executeRequest(HttpMethod.GET, callBack, errorCallBack);
  }

  public RestService.TaskRequest fetchTradingInstrumentsList(SPMContext context,
                                                 SPMPrimaryContract primaryContract,
                                                 SPMPortfolio portfolio,
                                                 SPMCallBack callBack,
                                                 SPMCallBack errorCallBack) {
    RestService executorService = new RestService(context, String.class);
    // Combines the model's selected portfolio currency with the contract reference and the trimmed
    // portfolio reference, sent as depositRef.
    executorService.setUrl(RestService.getBaseUrl() + "trading/instruments?currency="
            + SPMMainModelBusLine.Companion.getInstance().getSelectPrimaryContractModel()
            .getPortfoliosModel()
            .getSelectedCurrencyPortfolio() + "&reference=" + primaryContract.getPrimaryContractReference() + "&depositRef=" + portfolio.getReference().trim());
    return executorService.executeRequest(HttpMethod.GET, callBack, errorCallBack);
  }

  public RestService.TaskRequest fetchCreditCardsPeriod(SPMContext context, SPMCallBack cb, SPMCallBack ecb) {
    RestService cts = new RestService(context, String.class);
    // Takes no contract or account and lists the credit-card periods; an SPMCreditCardsPeriod is
    // what fetchCreditCardsMvt takes for its date range.
    cts.setUrl(RestService.getBaseUrl() + "creditCards/periods/list");
    return cts.executeRequest(HttpMethod.GET, cb, ecb);
  }

  public RestService.TaskRequest fetchCreditCardsMvt(SPMContext context, SPMPrimaryContract primaryContract, SPMAccount account, SPMCreditCardsPeriod period, SPMCallBack cb, SPMCallBack ecb) {
    // Stays empty when the account has no card reference, so the request below is still sent with
    // an empty cardNumber.
    String creditReferenceCard = "";
    if (account.getCreditCardReference() != null) {
      creditReferenceCard = account.getCreditCardReference().trim();
    } else {
      // Reports the missing card reference to the server with the account's reference, NUF and
      // IBAN and the code 156, then carries on rather than returning.
      LogError.INSTANCE.logDataProtectionErrorToServer(context, "PrimaryContractsClient.java", "fetchCreditCardsMvt - "
              + account.getReference()
              + " "
              + account.getNufAccount()
              + " "
              + account.getIbanAccount(), 156);
    }

    RestService cts = new RestService(context, String.class);
    // Dates are appended exactly as the period returns them, without reformatting.
    cts.setUrl(RestService.getBaseUrl() + "creditCards/v2/movements/list" +
            "?primaryContractReference=" + primaryContract.getPrimaryContractReference() +
            "&cardNumber=" + creditReferenceCard +
            "&startDate=" + period.getStartDate() +
            "&endDate=" + period.getEndDate());
    return cts.executeRequest(HttpMethod.GET, cb, ecb);
  }


  public RestService.TaskRequest fetchCreditCardsCharacteristics(SPMContext context, SPMAccount account, SPMCallBack cb, SPMCallBack ecb) {
    RestService cts = new RestService(context, String.class);
    StringBuilder sb = new StringBuilder();
    sb.append(RestService.getBaseUrl());
    sb.append("synthesis/details/CreditCard");
    // Unlike fetchCreditCardsMvt, this passes the card reference untrimmed and without a null
    // check.
    CharacteristicCreditCardRequest characteristicCreditCardRequest = new CharacteristicCreditCardRequest(account.getCreditCardReference());
    HashMap<String, String> params = new HashMap<>();
    try {
      // The JSON body is stored as the only map entry, under an empty key; if serialization fails
      // the map stays empty and the POST is still sent.
      params.put("", GlobalUtils.getObjectMapper().writeValueAsString(characteristicCreditCardRequest));
    } catch (JsonProcessingException e) {
      context.getApplicativeConstants().printStackTraceInDebug(e);
    }
    cts.setParams(params);
    cts.setUrl(sb.toString());
    return cts.executeRequest(HttpMethod.POST, cb, ecb);
  }

  public RestService.TaskRequest saveDashboardAccountConfig(SPMContext context, SPMDashboardAccountConfig accountConfig, SPMCallBack cb, SPMCallBack ecb) {
    RestService cts = new RestService(context, String.class);
    StringBuilder sb = new StringBuilder();
    sb.append(RestService.getBaseUrl());
    sb.append("dashboard/accountConfig");
    HashMap<String, String> params = new HashMap<>();
    try {
      // Same body convention as the credit-card call: one entry with an empty key holding the
      // serialized config, or no entry at all if Jackson fails.
      params.put("", GlobalUtils.getObjectMapper().writeValueAsString(accountConfig));
    } catch (JsonProcessingException e) {
      context.getApplicativeConstants().printStackTraceInDebug(e);
    }
    cts.setParams(params);
    cts.setUrl(sb.toString());
    // Set to false here as in ConstantsClient, unlike the other calls in this class.
    cts.setEnableInternetReaching(false);
    return cts.executeRequest(HttpMethod.POST, cb, ecb);
  }

}
