/*
 * Holds the outcome of checking a URL against a blocklist and derives two values from it. The
 * version string decides both the block reason (the number after "#") and the action (its first
 * character). computeState turns match, version and needToSend into an AdStateResult once, in the
 * constructor. The brand-safety getters return details only for the user-defined app or domain
 * reasons.
 */
package p.haeg.adnetwork;

import android.text.TextUtils;

import com.mibefen.sdk.engine.AdBlockReason;
import com.mibefen.sdk.engine.AdStateResult;

import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BlockListMatch {
    public final Boolean match;
    public final String domain;
    public final String originalCheckedUrl;
    /**
     * Set only through setVersion, which ignores null or empty input. Its first character chooses
     * report ('0') or block ('1').
     */
    public String version;
    public String bcid;
    public Integer rdType;
    /**
     * Unboxed by getBlockAction, so it must be non-null whenever the version starts with '0' or
     * '1'.
     */
    public final Boolean needToSend;
    public AdBlockReason reason;
    public AdStateResult state;

    public BlockListMatch(Boolean match) {
        // Every other field is null, so computeState ends in VERIFIED even when match is true.
        this(match, null, null, null, null, null, null);
    }

    public BlockListMatch(Boolean match, String originalCheckedUrl, String domain, String version, boolean needToSend) {
        this(match, originalCheckedUrl, domain, version, null, null, needToSend);
    }

    public BlockListMatch(Boolean match, String originalCheckedUrl, String domain, String version, String bcid, boolean needToSend) {
        this(match, originalCheckedUrl, domain, version, bcid, null, needToSend);
    }

    public BlockListMatch(Boolean match, String originalCheckedUrl, String domain, String version, String bcid, Integer rdType, Boolean needToSend) {
        this.match = match;
        this.originalCheckedUrl = originalCheckedUrl;
        this.domain = domain;
        // The version must be set before computeState, which reads it. setVersion also parses the
        // reason.
        setVersion(version);
        this.bcid = bcid;
        this.rdType = rdType;
        this.needToSend = needToSend;
        // Rejects a null match with NullPointerException before the state is computed.
        Objects.requireNonNull(match);
        computeState();
    }

    public final void setVersion(String version) {
        // A null or empty version leaves both version and reason null.
        if (TextUtils.isEmpty(version)) return;
        this.version = version;
        parseBlockReason();
    }

    public AdStateResult getAdStateResult() {
        return state;
    }

    public String getReversedDomain() {
        // For example, "ads.example.com" becomes "moc.elpmaxe.sda". A null domain makes the
        // StringBuilder constructor throw NullPointerException.
        return new StringBuilder(domain).reverse().toString();
    }

    public AdBlockReason getBlockReason() {
        return reason;
    }

    public String getBrandSafetyApp() {
        String app = null;
        // Returns null for any other reason. For the user-defined app reason it returns bcid only
        // when domain equals APP_DOMAIN, and "Unknown" otherwise.
        if (reason == AdBlockReason.BLOCKLIST_TYPE_BRAND_SAFETY_USER_DEFINED_APP) {
            app = "Unknown";
            if (!TextUtils.isEmpty(domain) && domain.equals(BrandSafetyConstants.APP_DOMAIN)) {
                app = bcid;
            }
        }
        return app;
    }

    public String getBrandSafetyDomain() {
        // This local variable hides the domain field. The method returns the checked URL, not the
        // domain.
        String domain = null;
        if (reason == AdBlockReason.BLOCKLIST_TYPE_BRAND_SAFETY_USER_DEFINED_DOMAIN) {
            domain = originalCheckedUrl;
        }
        return domain;
    }

    public boolean isMatch() {
        // Treats a null match as false.
        return match != null ? match : false;
    }

    public final void computeState() {
        if (!isMatch()) {
            state = AdStateResult.VERIFIED;
            return;
        } else {
            // Brand safety is off here, so '1' always leads to BLOCKED. For example, "1.2#5" with
            // needToSend false gives BLOCK_ONLY, so BLOCKED. "0.9#3" with needToSend true gives
            // REPORT_AND_SEND, so REPORTED.
            switch (getBlockAction(false)) {
                case BLOCK_ONLY:
                case BLOCK_AND_SEND:
                    state = AdStateResult.BLOCKED;
                    break;
                case REPORT_ONLY:
                case REPORT_AND_SEND:
                    state = AdStateResult.REPORTED;
                    break;
                case VERIFIED:
                default:
                    state = AdStateResult.VERIFIED;
                    break;
            }
        }
    }

    public final void parseBlockReason() {
        // The version ends with "#<reason id>", e.g. "1.2#5"
        Pattern pattern = Pattern.compile("([0-9]|\\.)+#\\d+");
        Matcher matcher = pattern.matcher(version);
        // If there is no match, reason stays null.
        if (matcher.find() && matcher.group(0) != null) {
            // A number too large for an int makes parseInt throw NumberFormatException.
            int reasonInteger = Integer.parseInt(matcher.group(0).split("#")[1]);
            reason = AdBlockReason.valueOf(reasonInteger);
        }
    }

    @Override
    public String toString() {
        // Uses the short labels bdmn and ver, and leaves out state.
        return "BLMatch{" +
                "match=" + match +
                ", bdmn='" + domain + '\'' +
                ", ver='" + version + '\'' +
                ", bcid='" + bcid + '\'' +
                ", rdType=" + rdType +
                ", needToSend=" + needToSend +
                ", originalCheckedUrl='" + originalCheckedUrl + '\'' +
                ", reason=" + reason +
                '}';
    }

    public MatchAction getBlockAction() {
        return getBlockAction(false);
    }

    public MatchAction getBlockAction(boolean brandSafety) {
        // No match, no version, or a first character other than '0' or '1' all give VERIFIED. For
        // example, "2.0#1" gives VERIFIED.
        if (match != null && match && version != null && !version.isEmpty()) {
            // The first character of the version tells whether a match is reported ('0') or blocked ('1')
            switch (version.charAt(0)) {
                case '0':
                    if (needToSend) {
                        return MatchAction.REPORT_AND_SEND;
                    } else {
                        return MatchAction.REPORT_ONLY;
                    }
                case '1':
                    if (needToSend) {
                        // Brand safety turns a block into a report and keeps the send flag. For
                        // example, '1' with needToSend true gives REPORT_AND_SEND.
                        if (brandSafety) {
                            return MatchAction.REPORT_AND_SEND;
                        }
                        return MatchAction.BLOCK_AND_SEND;
                    } else {
                        if (brandSafety) {
                            return MatchAction.REPORT_ONLY;
                        }
                        return MatchAction.BLOCK_ONLY;
                    }
                default:
                    break;
            }
        }
        return MatchAction.VERIFIED;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BlockListMatch that = (BlockListMatch) o;
        // needToSend and state are left out, so two matches that differ only in needToSend are
        // equal and hash the same.
        return Objects.equals(match, that.match) && Objects.equals(domain, that.domain) && Objects.equals(version, that.version) && Objects.equals(bcid, that.bcid) && Objects.equals(rdType, that.rdType) && Objects.equals(originalCheckedUrl, that.originalCheckedUrl) && reason == that.reason;
    }

    @Override
    public int hashCode() {
        return Objects.hash(match, domain, version, bcid, rdType, originalCheckedUrl, reason);
    }
}
