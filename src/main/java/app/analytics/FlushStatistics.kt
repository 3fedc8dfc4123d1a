package app.analytics

import com.facebook.appevents.FlushResult

// Class representing statistics for a flush call
class FlushStatistics {

    /**
     * Starts at zero events with a SUCCESS result.
     */
    var eventCount: Int = 0
    var flushResult: FlushResult = FlushResult.SUCCESS
}
