/*
 * Holds a name, a URL and a decoded string, all set at construction; only the decoded string can
 * be replaced later, through setDecodeStr.
 */
package com.ralvezo.biyuyo.models;

public class UrlDecode {
    String name, url, decodeStr;
    public UrlDecode(String name, String url, String decodeStr) {
        this.name = name;
        this.url = url;
        this.decodeStr = decodeStr;
    }
    public String getName() {
        return name;
    }
    public String getUrl() {
        return url;
    }
    public String getDecodeStr() {
        return decodeStr;
    }
    public void setDecodeStr(String decodeStr) {
        this.decodeStr = decodeStr;
    }
}
