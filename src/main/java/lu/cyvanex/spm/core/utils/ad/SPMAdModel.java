/*
 * Process-wide holder of adverts keyed by integer position. It is created lazily on the first
 * getInstance call and shared by every caller after that.
 */
package lu.cyvanex.spm.core.utils.ad;

import java.util.HashMap;

public class SPMAdModel {

    private static SPMAdModel instance;
    private HashMap<Integer, AdvertObject> advertsMap = new HashMap<>();

    private SPMAdModel() {}

    public static final SPMAdModel getInstance() {
        if (instance == null) {
            instance = new SPMAdModel();
        }
        return instance;
    }

    /**
     * Returns the live map itself, so any change made through it is seen by all callers.
     */
    public HashMap<Integer, AdvertObject> getAdvertsMap() {
        return advertsMap;
    }

    /**
     * Putting an advert at a position already in use replaces the earlier advert.
     */
    public void addAdvert(Integer advertPos, AdvertObject advertObject) {
        this.advertsMap.put(advertPos, advertObject);
    }

    public void clear() {
        this.advertsMap.clear();
    }
}
