/*
 * Keeps, for one ad format, a map from a time limit in seconds to the ad SDKs listed under it. The
 * map is built by chained appendConfig calls. mergeWith then folds in another config of the same
 * format by joining the SDK lists that share a key.
 */
package com.mibefen.sdk.configuration

import com.mibefen.sdk.engine.AdSdk
import com.mibefen.sdk.engine.adformat.AdFormat

class TimeLimitConfig (val adFormat: AdFormat){
    var timeLimitInSeconds: MutableMap<Int, List<AdSdk>> = mutableMapOf()

    fun mergeTimeLimits(map1: Map<Int, List<AdSdk>>, map2: Map<Int, List<AdSdk>>): MutableMap<Int, List<AdSdk>> {
        // Example: {5=[A]} merged with {5=[B], 10=[C]} gives {5=[A, B], 10=[C]}, and repeated SDKs
        // are kept.
        return (map1.asSequence() + map2.asSequence())
            .groupBy({ it.key }, { it.value })
            .mapValues { (_, values) -> values.flatten() }
            .toMutableMap()
    }

    fun appendConfig(timeLimitInSeconds: Int, timeLimit:Array<AdSdk>):TimeLimitConfig{
        // put replaces any list already stored under that key instead of extending it.
        this.timeLimitInSeconds.put(timeLimitInSeconds, timeLimit.toList())
        return this
    }

    fun mergeWith(timeLimit: TimeLimitConfig): TimeLimitConfig {
        if (timeLimit.adFormat != this.adFormat) return this

        val mergedTimeLimit = mergeTimeLimits(this.timeLimitInSeconds, timeLimit.timeLimitInSeconds)
        this.timeLimitInSeconds = mergedTimeLimit
        return this
    }


    override fun toString(): String {
        return buildString {
            val mapPart = timeLimitInSeconds.entries.joinToString(", ") { (sec, sdkList) ->
                "$sec=[${sdkList.joinToString(", ") { it.name }}]"
            }
            append("TimeLimitConfig(adFormat=$adFormat, timeLimitInSeconds={$mapPart})")
        }
    }
}
