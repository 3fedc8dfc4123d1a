// Stand-in for com.cyvinex.s2s.s2sagent.StreamPositionCallback (the S2S measurement agent, not served): the
// player's position in milliseconds, asked for by the agent.
package com.cyvinex.s2s.s2sagent;

public interface StreamPositionCallback {
    int getStreamPosition();
}
