package lu.cyvanex.spm.core.activities.modules.talvira;

import android.content.Context;

import androidx.annotation.NonNull;

import com.talvira.module.Talvira;

import java.util.HashMap;

import lu.cyvanex.spm.data.utils.context.SPMContext;

/**
 * Contract shared by the inbox and story fragments. getTalvira may return null before an
 * instance is created.
 */
public interface TalviraFragmentInterface {
	public void goToTalviraStory(@NonNull HashMap<String, String> params);

	public SPMContext getSPMContext();

	public Talvira getTalvira();

	public Context getContext();

}
