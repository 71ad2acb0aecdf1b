/*
 * Wraps a list of BiyuyoProductImages; the constructor keeps the caller's list reference and the
 * getter returns that same list.
 */
package com.ralvezo.biyuyo.models;

import java.util.List;

public class ListBiyuyoLotteryImages {
    List<BiyuyoProductImages> images;

    public List<BiyuyoProductImages> getImages() {
        return images;
    }

    public ListBiyuyoLotteryImages(List<BiyuyoProductImages> images) {
        this.images = images;
    }
}
