// Stand-in for the VECore video-editing SDK (com.vecore, a vendor SDK not served by Maven Central):
// checked exception of the SDK's calls.
package com.vecore.exception;

public class InvalidArgumentException extends Exception {
    public InvalidArgumentException(String message) {
        super(message);
    }
}
