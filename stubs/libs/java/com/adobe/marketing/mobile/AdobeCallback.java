// Stand-in for the Adobe Experience Platform Mobile SDK API this app calls (not the SDK): receives
// the answer of an asynchronous call.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    void call(T value);
}
