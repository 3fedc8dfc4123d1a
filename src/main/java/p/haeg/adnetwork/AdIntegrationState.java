/*
 * Nine statuses cross three checks (init, impression, time limit) with three outcomes (waiting,
 * success, failure), and each getter maps a status to display resources along one axis. The icon
 * follows the outcome and the label follows the check. The description names the awaited event
 * while waiting, but shares one success text and one failure text across all checks.
 */
package p.haeg.adnetwork;

import com.obveren.R;

import kotlin.NoWhenBranchMatchedException;

public enum AdIntegrationState {
    WAITING_INIT,
    WAITING_IMPRESSION,
    WAITING_TIME_LIMIT,
    SUCCESS_INIT,
    SUCCESS_IMPRESSION,
    SUCCESS_TIME_LIMIT,
    FAILURE_INIT,
    FAILURE_IMPRESSION,
    FAILURE_TIME_LIMIT;

    /**
     * For example FAILURE_IMPRESSION gives the error icon here, the impression label and the
     * shared failure description. Every constant has a case, so the default throws only if a
     * constant is added without one.
     */
    public final int getIcon() {
        switch (this) {
            case WAITING_INIT:
            case WAITING_TIME_LIMIT:
            case WAITING_IMPRESSION: return R.drawable.ah_ic_warning;

            case SUCCESS_INIT:
            case SUCCESS_TIME_LIMIT:
            case SUCCESS_IMPRESSION: return R.drawable.ah_ic_check;

            case FAILURE_INIT:
            case FAILURE_TIME_LIMIT:
            case FAILURE_IMPRESSION: return R.drawable.ah_ic_error;

            default: throw new NoWhenBranchMatchedException();
        }
    }

    public final TextSource getStatusLabel() {
        // 0 is only a placeholder; every case assigns a resource before breaking.
        int resId = 0;
        switch (this) {
            case WAITING_INIT:
            case FAILURE_INIT:
            case SUCCESS_INIT: resId = R.string.ah_integration_status; break;

            case WAITING_IMPRESSION:
            case FAILURE_IMPRESSION:
            case SUCCESS_IMPRESSION: resId = R.string.ah_impression_recorded; break;

            case WAITING_TIME_LIMIT:
            case FAILURE_TIME_LIMIT:
            case SUCCESS_TIME_LIMIT: resId = R.string.ah_time_limit_status; break;

            default: throw new NoWhenBranchMatchedException();
        }

        return new TextSource.ResourceText(resId);
    }

    public final TextSource getStatusDescription() {
        int resId = 0;
        switch (this) {
            case WAITING_TIME_LIMIT: resId = R.string.ah_waiting_for_display; break;
            case WAITING_IMPRESSION: resId = R.string.ah_waiting_for_an_impression; break;
            case WAITING_INIT: resId = R.string.ah_waiting_for_ad_load; break;

            case FAILURE_INIT:
            case FAILURE_IMPRESSION:
            case FAILURE_TIME_LIMIT: resId = R.string.ah_failure; break;

            case SUCCESS_INIT:
            case SUCCESS_IMPRESSION:
            case SUCCESS_TIME_LIMIT: resId = R.string.ah_successful; break;

            default: throw new NoWhenBranchMatchedException();
        }

        return new TextSource.ResourceText(resId);
    }
}
