// Stand-in for the browser plug-in's netscape.javascript.JSObject that lu.jalvovo's
// IccSecurityApplet calls (not the plug-in): a JavaScript object of the page, read by member
// name. The page's window comes from the browser side: the applet's AppletContext, when that
// context is itself the window's JSObject.
package netscape.javascript;

import java.applet.Applet;
import java.applet.AppletContext;

public abstract class JSObject {
    protected JSObject() {
    }

    public abstract Object getMember(String name);

    public static JSObject getWindow(Applet applet) {
        AppletContext context = applet.getAppletContext();
        if (context instanceof JSObject) return (JSObject) context;
        throw new IllegalStateException("Applet " + applet.getName() + " is not running in a browser page");
    }
}
