package com.example.library.eventbus;

/**
 * EventBus message for MainActivity.onEventMsg: code "4" reloads the cart, "401" asks the user to
 * sign in again.
 */
public class ErrorMessage {
    private String errorCode;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }
}
