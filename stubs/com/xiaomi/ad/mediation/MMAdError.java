/*
 * Stand-in for the mediation ad SDK's error: a code and a message.
 */
package com.xiaomi.ad.mediation;

public class MMAdError {
    /** What a stand-in loader answers for an empty or unfilled tag id. */
    public static final int NO_FILL = 204;

    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
        this.errorMessage = errorCode == NO_FILL ? "no ad for this tag id" : "ad error";
    }

    @Override
    public String toString() {
        return "MMAdError{" + errorCode + ", " + errorMessage + "}";
    }
}
