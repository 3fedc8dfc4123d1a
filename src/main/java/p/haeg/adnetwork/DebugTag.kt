package p.haeg.adnetwork

/**
 * Prefixes of the SDK test log lines (SdkTestBase, AbNormalAdChecker): a failed check and a
 * passed one.
 */
enum class DebugTag(val value: String) {
    ERROR("[ERROR] "),
    CHECKBOX("[OK] ")
}
