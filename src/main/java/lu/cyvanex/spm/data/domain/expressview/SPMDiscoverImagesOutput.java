package lu.cyvanex.spm.data.domain.expressview;

import java.util.List;

/**
 * URLs of the CMS pictures that present the express view.
 */
public class SPMDiscoverImagesOutput {

    private List<String> images;

    public SPMDiscoverImagesOutput(List<String> images) {
        this.images = images;
    }

    public List<String> getImages() {
        return images;
    }
}
