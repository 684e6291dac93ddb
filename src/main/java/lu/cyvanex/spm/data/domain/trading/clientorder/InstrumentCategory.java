/*
 * Four instrument categories; SPMAssetInformationsResult.isFund tests only for FUND.
 */
package lu.cyvanex.spm.data.domain.trading.clientorder;

public enum InstrumentCategory {
    ACTION,
    OBLIGATION,
    FUND,
    OTHER;
}
