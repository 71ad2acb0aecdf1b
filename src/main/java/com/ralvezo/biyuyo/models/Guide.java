package com.ralvezo.biyuyo.models;

/**
 * One step of the in-app guide: image resource, name and text.
 */
public class Guide {
    int img;
    String name;
    String info;

    public Guide() {
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
