package com.ralvezo.biyuyo.models;

/**
 * A cached image (Base64) of a product or lottery, keyed by its id and the url it came from.
 */
public class BiyuyoProductImages {
    String base64;
    int id;
    String url;

    public BiyuyoProductImages(String base64, int id, String url) {
        this.base64 = base64;
        this.id = id;
        this.url = url;
    }

    public BiyuyoProductImages(String base64, int id) {
        this.base64 = base64;
        this.id = id;
    }

    public String getBase64() {
        return base64;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
