/*
 * Carries a request's outcome to observers: a message and a success flag, with the numeric code
 * accepted but dropped.
 */
package com.dornenor.camera.ui.edit;

public class EditResult {

    private String message;

    /**
     * Stays false until setSuccess is called.
     */
    private boolean success;

    public void setCode(int code) {
        // The code is not kept.
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage(){
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


}
