// Stand-in for com.adobe.marketing.mobile.Extension (Adobe Experience Platform SDK, not served): an extension is
// known by its class only.
package com.adobe.marketing.mobile;

public abstract class Extension {
}
