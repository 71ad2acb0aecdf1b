package com.ralvezo.biyuyo.models;

/**
 * code and response are set by ClientResponse from each HTTP call. active is only filled when a
 * response body is itself parsed into a Response.
 */
public class Response {

    int code;
    String response;
    Boolean active;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public Boolean getActive() {
        return active;
    }
}
