// Stand-in for io.bidmachine.protobuf.AdExtension (BidMachine SDK, not served): the parts of the rendering configuration callers read;
// parsing yields an empty configuration.
package io.bidmachine.protobuf;

import java.util.Collections;
import java.util.List;

public class AdExtension {
    private final RenderingConfiguration renderingConfiguration = new RenderingConfiguration();

    /**
     * Ignores the bytes, unlike protobuf parsing, which reads them and throws on malformed input;
     * phase lists stay empty.
     */
    public static AdExtension parseFrom(byte[] data) {
        return new AdExtension();
    }

    public byte[] toByteArray() {
        return new byte[0];
    }

    public RenderingConfiguration getRenderingConfiguration() {
        return renderingConfiguration;
    }

    public static class RenderingConfiguration {
        public List<Phase> getPhasesList() {
            return Collections.emptyList();
        }
    }

    public static class Phase {
        public List<PhaseAd> getAdsList() {
            return Collections.emptyList();
        }
    }

    public static class PhaseAd {
        private String name;
        private String source;

        public String getName() {
            return name;
        }

        public String getSource() {
            return source;
        }
    }
}
