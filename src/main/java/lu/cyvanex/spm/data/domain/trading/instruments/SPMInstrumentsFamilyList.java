/*
 * Wraps the instrumentFamilyList JSON array of SPMInstrumentsList entries, ignoring unknown keys,
 * and exposes only a getter with no setter.
 */
package lu.cyvanex.spm.data.domain.trading.instruments;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown=true)
public class SPMInstrumentsFamilyList {

    private List<SPMInstrumentsList> instrumentFamilyList;

    public List<SPMInstrumentsList> getInstrumentFamilyList() {
        return instrumentFamilyList;
    }
}
