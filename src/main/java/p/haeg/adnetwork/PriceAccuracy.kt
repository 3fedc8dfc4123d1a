/*
 * Numeric price accuracy levels. isPrecise accepts only a string that parses to PRECISE's value 3,
 * so null or "abc" return false.
 */
package p.haeg.adnetwork

enum class PriceAccuracy(val value: Int) {
    UNKNOWN(0),
    ESTIMATED(1),
    PUBLISHER_PROVIDED(2),
    PRECISE(3);

    companion object {
        fun isPrecise(value: String?): Boolean {
            return value?.toIntOrNull() == PRECISE.value
        }
    }
}
