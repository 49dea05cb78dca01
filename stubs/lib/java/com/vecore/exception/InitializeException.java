// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// checked exception of the SDK's calls.
package com.vecore.exception;

public class InitializeException extends Exception {
    public InitializeException(String message) {
        super(message);
    }
}
