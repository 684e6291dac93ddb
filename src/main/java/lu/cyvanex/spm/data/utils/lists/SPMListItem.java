/*
 * Serializable list entry that reports whether it is a section; Jackson ignores unknown JSON
 * properties when reading it.
 */
package lu.cyvanex.spm.data.utils.lists;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public interface SPMListItem extends Serializable {

    boolean isSection();
}
