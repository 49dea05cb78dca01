// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// per-frame hook on a media's texture; this stand-in renders no GL frames, so it is never called.
package com.vecore.listener;

import com.vecore.models.ExtraDrawFrame;

public interface ExtraDrawFrameListener {
    long onDrawFrame(ExtraDrawFrame frame, long frameKey, Object inputData);
}
