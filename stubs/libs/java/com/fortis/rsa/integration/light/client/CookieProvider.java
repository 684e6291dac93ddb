// Stand-in for the Fortis RSA light client API this app calls (not the library): the cookies (name
// to value) sent with every remote call.
package com.fortis.rsa.integration.light.client;

import java.util.Map;

public interface CookieProvider {
    Map<String, String> getCookies();
}
