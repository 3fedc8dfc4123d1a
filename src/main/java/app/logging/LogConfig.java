/*
 * Fixes the logging level at LogLevel.None; getLevel returns that constant.
 */
package app.logging;

import com.algolia.search.logging.LogLevel;

public abstract class LogConfig {

    public static final LogLevel level = LogLevel.None;

    public static final LogLevel getLevel() {
        return level;
    }
}
