// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// checked exception of the SDK's calls.
package com.vecore.exception;

public class InvalidStateException extends Exception {
    public InvalidStateException(String message) {
        super(message);
    }
}
