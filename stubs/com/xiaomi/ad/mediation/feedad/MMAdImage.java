/*
 * Stand-in for the mediation ad SDK's ad image: only its address.
 */
package com.xiaomi.ad.mediation.feedad;

public class MMAdImage {
    private final String url;

    MMAdImage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
