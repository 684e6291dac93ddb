package lu.cyvanex.spm.data.domain.trading.clientorder;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Iterator;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SPMClientOrderTradingList
{
    /**
     * Jackson needs this no-argument constructor to create the list before calling setOrderList.
     */
    public SPMClientOrderTradingList()
    {

    }

    private List<SPMClientOrder> orderList;



    public List<SPMClientOrder> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<SPMClientOrder> orderList) {
        this.orderList = orderList;
    }

    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("SPMClientOrderTradingList [");
        // A null orderList, for example when the JSON omits it, prints the same as
        // an empty list. An empty list prints "SPMClientOrderTradingList []".
        if (orderList != null)
        for (Iterator<SPMClientOrder> iterator = orderList.iterator(); iterator.hasNext();)
        {
            SPMClientOrder clientOrder = iterator.next();
            // Entries are appended back to back with no separator between them.
            sb.append("SPMClientOrder {"+clientOrder.toString()+"}");
        }

        sb.append("]");
        return sb.toString();
    }
}
