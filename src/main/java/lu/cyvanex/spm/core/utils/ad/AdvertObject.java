/*
 * Holds one advert, made of the drawable to show and the URL it points to; both can be replaced
 * after construction.
 */
package lu.cyvanex.spm.core.utils.ad;

import android.graphics.drawable.Drawable;

public class AdvertObject {

    private Drawable advertDrawable;
    private String advertURL;

    /**
     * Both arguments are stored exactly as given, with no null checks.
     */
    public AdvertObject(Drawable advertDrawable, String advertURL){
        this.advertDrawable = advertDrawable;
        this.advertURL = advertURL;
    }

    public Drawable getAdvertDrawable() {
        return advertDrawable;
    }

    public void setAdvertDrawable(Drawable advertDrawable) {
        this.advertDrawable = advertDrawable;
    }

    public String getAdvertURL() {
        return advertURL;
    }

    public void setAdvertURL(String advertURL) {
        this.advertURL = advertURL;
    }
}
