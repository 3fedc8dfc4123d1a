package p.haeg.adnetwork;

/**
 * What a block-list match asks for (BlockListMatch.getBlockAction): block or only report the ad,
 * each with or without sending the report, or nothing (VERIFIED).
 */
public enum MatchAction {
    BLOCK_AND_SEND,
    BLOCK_ONLY,
    REPORT_AND_SEND,
    REPORT_ONLY,
    VERIFIED
}
