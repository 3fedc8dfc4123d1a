/*
 * Contract for handing a request's response or its VolleyError back; postResponseThen also
 * receives a Runnable alongside the response.
 */
package app.volley;

import com.android.volley.Request;
import com.android.volley.VolleyError;

public interface ResponseDelivery {

  void postResponse(com.android.volley.Request<?> request, com.android.volley.Response<?> response) ;

  void postResponseThen(Request<?> request, com.android.volley.Response<?> response, Runnable
                             runnable);

  void postError(Request<?> request, VolleyError error);
}
