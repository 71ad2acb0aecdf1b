/*
 * An Item subtype holding ticket strings, an int claim_again, a DepositClaim and a Bitmap image.
 * Only the image has a setter, and the class uses Java Serializable rather than Parcelable.
 */
package com.ralvezo.biyuyo.models;

import android.graphics.Bitmap;

import java.io.Serializable;

public class SupportTicketDeposit extends Item implements Serializable {

    String number;
    String description;
    String status;
    String result;
    String datetime;
    String image_url;
    int claim_again;
    DepositClaim deposit;
    /**
     * Marked transient, so Java serialization skips the bitmap; a deserialized copy has a null
     * image until setImage is called.
     */
    transient Bitmap image;

    public String getNumber() {
        return number;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public String getResult() {
        return result;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getImageUrl() {
        return image_url;
    }

    public int getClaimAgain() {
        return claim_again;
    }

    public DepositClaim getDeposit() {
        return deposit;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }
}
