// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// per-frame hook on a media's texture; the stand-in calls it each time it draws the media.
package com.vecore.listener;

import com.vecore.models.ExtraDrawFrame;

public interface ExtraDrawFrameListener {
    long onDrawFrame(ExtraDrawFrame frame, long frameKey, Object inputData);
}
