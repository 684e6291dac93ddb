/*
 * Builds a context whose locale is the first device locale with a supported language, falling back
 * to English. wrap also makes that single locale the process-wide default locale list.
 */
package lu.cyvanex.spm.core.utils.application;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

import lu.cyvanex.spm.data.utils.Constants;

public class SPMContextWrapper extends ContextWrapper {

     public SPMContextWrapper(Context base) {
        super(base);
    }

    public static SPMContextWrapper wrap(Context base) {

        Configuration oldConfiguration = base.getResources().getConfiguration();
        Locale language = new Locale("en");
        // Walks the device locales in preference order and stops at the first supported language.
        // For example, if the list holds an unsupported language followed by a supported one, the
        // second is chosen.
        for (int i =0; i<oldConfiguration.getLocales().size(); i++){

            if (Constants.SUPPORTED_LANGUAGES.contains(oldConfiguration.getLocales().get(i).getLanguage())){
                language = oldConfiguration.getLocales().get(i);
                break;
            }
        }
        // The configuration taken from the base resources is modified in place and then handed to
        // createConfigurationContext.
        oldConfiguration.setLocale(language);
        LocaleList localeList;
        localeList = new LocaleList(language);
        LocaleList.setDefault(localeList);
        oldConfiguration.setLocales(localeList);

        base = base.createConfigurationContext(oldConfiguration);

        return new SPMContextWrapper(base);
    }
}
