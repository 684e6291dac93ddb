package lu.cyvanex.spm.data.services.comon.news;

import lu.cyvanex.spm.data.services.RestService;
import lu.cyvanex.spm.data.utils.context.SPMContext;
import lu.cyvanex.spm.data.utils.network.SPMRestTemplateWithoutFollowRedirect;
import lu.cyvanex.spm.data.utils.network.callback.SPMCallBack;

import org.springframework.http.HttpMethod;

/**
 * The NewsClient class provides services for news module.
 */
public class NewsClient {

    /**
     * Loads the popup news from the given url without following redirects.
     *
     * @param context    context
     * @param successCb  callback on success
     * @param failureCb  callback on failure
     * @param url        url
     *
     * @return task
     */
    public RestService.TaskRequest PopupNews(SPMContext context, SPMCallBack successCb, SPMCallBack failureCb, String url) {
        // Redirect responses are not followed, and the url is used exactly as given, with no base
        // url prepended as in the other service clients.
        RestService<String> rs = new RestService<>(context, String.class);
        // A new template is built on every call and applies only to this RestService instance.
        rs.changeRestTemplate(new SPMRestTemplateWithoutFollowRedirect(60000));
        rs.setUrl(url);
        rs.setEnableInternetReaching(false);
        return rs.executeRequest(HttpMethod.GET, successCb, failureCb);

    }
}
