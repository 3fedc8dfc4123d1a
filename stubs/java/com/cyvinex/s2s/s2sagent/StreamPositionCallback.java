// Stand-in for the GfK S2S agent's StreamPositionCallback (GfK SDK, not served): the agent asks it
// for the play position in milliseconds.
package com.cyvinex.s2s.s2sagent;

public interface StreamPositionCallback {
    int getStreamPosition();
}
