/*
 * Declares what a portfolio screen must offer to the code that drives it: a view binding step,
 * loader and error toggles, and four notify callbacks that hand over asset, currency, table and
 * performance data. It also fixes integer codes and two string keys that callers and implementers
 * share.
 */
package lu.cyvanex.spm.data.activities.modules.portfolio;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lu.cyvanex.spm.data.utils.application.activities.SPMActivityInterface;
import lu.cyvanex.spm.data.utils.charts.Element;
import lu.cyvanex.spm.data.utils.charts.ExtentedElement;

public interface PortfolioFragment extends SPMActivityInterface {

    /**
     * The twelve int codes run from 0 to 11 with no gaps or repeats.
     */
    int TITLE = 0;
    int CASH = 1;
    int BONDS = 2;
    int EQUITIES = 3;
    int ALTERNATIVE = 4;
    int LIABILITIES = 5;
    int FOREX = 6;
    int OTHER = 7;
    int TOTAL = 8;
    int TOTALOTHERS = 9;
    int DERIVATIVES = 10;
    int CATEGORYTYPE = 11;
    String OTHERS = "OTHER";
    String TOTALOTHERSSTRING = "SUM_OTHERS_CURR";

    void bindView();

    void dispatchSubModule();

    void showLoaders();

    void hideLoaders();

    void showError();

    void hideError();

    void notifyAssetDataHasChanged(List<ExtentedElement> elementList);

    void notifyCurrencyDataHasChanged(List<ExtentedElement> currencyList);

    void notifyListViewDataHasChanged(ArrayList<String> columnsHeaders, ArrayList<HashMap<String, String>> currencyList, String header);

    void notifyPerformanceDataHasChanged(List<Element> elementList, double yMin, double yMax);
}
