/*
 * Carries one ticket response: its message, a timestamp, an image link, a qualification number,
 * owner and ticket ids, and linked records in related_models. It moves between Android components
 * as a Parcel. writeToParcel and the Parcel constructor handle the same eight values in the same
 * order, and CREATOR gives the framework access to that constructor. The decoded image Bitmap
 * lives only in memory, through its getter and setter, and is not part of the parcel.
 */
package com.ralvezo.biyuyo.models;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class TicketSupportResponse extends Item implements Parcelable {

    String datetime, image_url, message;
    int id, qualification;
    /**
     * Nested Parcelable that is written inside this object's parcel, with its class name, so it
     * may be null.
     */
    RelatedTicketSupportResponse related_models;
    /**
     * Held in memory only; writeToParcel does not write it, so an instance rebuilt from a parcel
     * starts with image set to null.
     */
    Bitmap image;
    int user_id, ticket_support_id;

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public RelatedTicketSupportResponse getRelated_models() {
        return related_models;
    }

    public void setRelated_models(RelatedTicketSupportResponse related_models) {
        this.related_models = related_models;
    }

    /**
     * The framework calls createFromParcel to rebuild an instance from a parcel and newArray to
     * size typed arrays.
     */
    public static final Creator<TicketSupportResponse> CREATOR = new Creator<TicketSupportResponse>() {
        @Override
        public TicketSupportResponse createFromParcel(Parcel in) {
            return new TicketSupportResponse(in);
        }

        @Override
        public TicketSupportResponse[] newArray(int size) {
            return new TicketSupportResponse[size];
        }
    };

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getTicket_support_id() {
        return ticket_support_id;
    }

    public void setTicket_support_id(int ticket_support_id) {
        this.ticket_support_id = ticket_support_id;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getImage_url() {
        return image_url;
    }

    /**
     * Turns each two-character backslash-n sequence in the stored text into a real line break. For
     * example, a stored a, \, n, b (four characters) comes back as a, line break, b (three
     * characters). The setter stores the raw text, so message must be set before this is called.
     */
    public String getMessage() {
        return message.replace("\\n", "\n");
    }

    public int getId() {
        return id;
    }

    public int getQualification() {
        return qualification;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setQualification(int qualification) {
        this.qualification = qualification;
    }



    /**
     * Reads values in exactly the order writeToParcel writes them. Swapping two reads shifts every
     * later value; if the two int reads were swapped, id would receive qualification's value.
     */
    protected TicketSupportResponse(Parcel in) {
        datetime = in.readString();
        image_url = in.readString();
        message = in.readString();
        id = in.readInt();
        qualification = in.readInt();
        // The RelatedTicketSupportResponse class loader lets the Parcel find that class and its
        // CREATOR.
        related_models = in.readParcelable(RelatedTicketSupportResponse.class.getClassLoader());
        user_id = in.readInt();
        ticket_support_id = in.readInt();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(datetime);
        parcel.writeString(image_url);
        parcel.writeString(message);
        parcel.writeInt(id);
        parcel.writeInt(qualification);
        parcel.writeParcelable(related_models, i);
        parcel.writeInt(user_id);
        parcel.writeInt(ticket_support_id);
    }
}
