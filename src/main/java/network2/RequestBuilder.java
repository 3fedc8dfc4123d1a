/*
 * Fluent request contract: the header and parameter adders return a builder for chaining, and the
 * request then runs through send with a continuation or through execute.
 */
package network2;

import async.Continuation2;
import callback.RequestCallback;

import java.util.Map;

public interface RequestBuilder {
    RequestBuilder addHeader(String name, String value);
    RequestBuilder addParameter(String name, String value);
    RequestBuilder addParameters(Map<String, String> map);
    void setCallback(RequestCallback callback);
    Object send(Continuation2 continuation);
    Object execute();
}
