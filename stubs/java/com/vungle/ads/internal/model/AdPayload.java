// Stand-in for com.vungle.ads.internal.model.AdPayload (Vungle / Liftoff Monetize SDK, not served): an ad's payload as the callers read it.
package com.vungle.ads.internal.model;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Nothing fills these fields in this stub: getters give null, MRAID arguments an empty map; Vungle
 * fills them from the ad response.
 */
public class AdPayload {
    private AdUnit adUnit;
    private Map<String, String> mraidArgs = Collections.emptyMap();

    public AdUnit adUnit() {
        return adUnit;
    }

    public Map<String, String> getMRAIDArgsInMap() {
        return mraidArgs;
    }

    public static class AdUnit {
        private String id;
        private String deeplinkUrl;
        private TemplateSettings templateSettings;
        private Map<String, List<String>> tpat;

        public String getId() {
            return id;
        }

        public String getDeeplinkUrl() {
            return deeplinkUrl;
        }

        public TemplateSettings getTemplateSettings() {
            return templateSettings;
        }

        public Map<String, List<String>> getTpat() {
            return tpat;
        }
    }

    public static class TemplateSettings {
        private Map<String, String> normalReplacements;
        private Map<String, CacheableReplacement> cacheableReplacements;

        public Map<String, String> getNormalReplacements() {
            return normalReplacements;
        }

        public Map<String, CacheableReplacement> getCacheableReplacements() {
            return cacheableReplacements;
        }
    }

    public static class CacheableReplacement {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
