/*
 * Holds a notification's id, title, message and two string-to-string maps, each read and replaced
 * through a getter and setter; it implements neither Parcelable nor Serializable.
 */
package com.ralvezo.biyuyo.models;

import java.util.Map;

public class NotificationMobile {

    int id;
    String title;
    String message;
    Map<String, String> json_info;
    Map<String, String> json_data;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored map itself, so edits by the caller change this object; it is null until
     * set.
     */
    public Map<String, String> getJsonInfo() {
        return json_info;
    }

    public void setJsonInfo(Map<String, String> json_info) {
        this.json_info = json_info;
    }

    public Map<String, String> getJsonData() {
        return json_data;
    }

    public void setJsonData(Map<String, String> json_data) {
        this.json_data = json_data;
    }
}
