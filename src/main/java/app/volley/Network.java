/*
 * Contract that runs one Volley request and returns its NetworkResponse or throws VolleyError.
 */
package app.volley;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

public interface Network {

  NetworkResponse performRequest(Request<?> request) throws VolleyError;
}
