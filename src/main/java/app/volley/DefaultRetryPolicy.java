package app.volley;

import com.android.volley.VolleyError;

/**
 * With the defaults of 2500 ms, one retry and a multiplier of 1, the first retry allows a 5000 ms
 * attempt. The second retry raises the timeout to 10000 ms and throws.
 */
public class DefaultRetryPolicy implements RetryPolicy {
  
  public int currentTimeoutMs;
  public int currentRetryCount;
  public final int maxNumRetries;
  public final float backoffMultiplier;

  /**
   * Construct a DefaultRetryPolicy.
   */
  public DefaultRetryPolicy() {
    // 2500 ms initial timeout, one retry, backoff multiplier of 1.
    this(2500, 1, 1f);
  }
  
  @Override
  public int getCurrentTimeout() {
    return currentTimeoutMs;
  }

  @Override
  public int getCurrentRetryCount() {
    return currentRetryCount;
  }

  @Override
  public void retry(VolleyError error) throws VolleyError {
    // Count and timeout advance before the check, so they change even when the error is rethrown.
    currentRetryCount++;
    // The new timeout is the old one plus old times the multiplier; a multiplier of 1 doubles it.
    currentTimeoutMs += (int) (currentTimeoutMs * backoffMultiplier);
    if (!hasAttemptRemaining()) {
      throw error;
    }
  }

  /**
   * Allows exactly maxNumRetries retries; with 0, the first retry throws.
   */
  public boolean hasAttemptRemaining() {
    return currentRetryCount <= maxNumRetries;
  }

  /**
   * Constructs a new retry policy.
   * @param initialTimeoutMs The initial timeout for the policy.
   * @param maxNumRetries The maximum number of retries.
   * @param backoffMultiplier Backoff multiplier for the policy.
   */
  public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
    currentTimeoutMs = initialTimeoutMs;
    this.maxNumRetries = maxNumRetries;
    this.backoffMultiplier = backoffMultiplier;
  }
}
