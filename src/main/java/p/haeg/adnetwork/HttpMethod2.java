/*
 * Lists four HTTP verbs. getAll returns them in declaration order in a newly allocated array on
 * every call.
 */
package p.haeg.adnetwork;

public enum HttpMethod2 {
    GET, POST, UPDATE, DELETE;

    public static HttpMethod2[] getAll() {
        return new HttpMethod2[]{
                GET,
                POST,
                UPDATE,
                DELETE
        };
    }
}
