// Stand-in for the ad SDK's error: a code and a message.
package com.mineto;

public class MinetoAdError {
    private final int errorCode;
    private final String errorMessage;

    public MinetoAdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
