/*
 * Describes a person record and passes it between Android components as a Parcelable. The record
 * holds identity fields, up to three phones each with its own status, a related-models object and
 * a list of phone-update messages. writeToParcel writes the primitive and string fields first,
 * then the nested objects, the validation flag and the typed list. The protected Parcel
 * constructor reads them back in that same sequence and hands each nested object to its own
 * Parcelable code, so Phone, Status, RelatedPerson and UpdatePhoneMessage must all be Parcelable.
 * Getters and setters expose every field with no validation.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Person implements Parcelable {

    int id;
    String first_name;
    int main_phone_id;
    /**
     * Stored as a long and parcelled with writeLong and readLong.
     */
    long identification_number;
    int status_id;
    String datetime;
    String main_address_id;
    String gender;
    int identification_id;
    String birthdate;
    int validation_data_flag;

    /**
     * The three status slots sit beside the three phone slots. Each is parcelled as a separate
     * nested object and may be null.
     */
    Status main_phone_status;
    Status second_phone_status;
    Status third_phone_status;

    Phone main_phone;
    Phone second_phone;
    Phone third_phone;

    RelatedPerson related_models;
    List<UpdatePhoneMessage> update_phone_message;

    public String getMain_address_id() {
        return main_address_id;
    }

    public void setMain_address_id(String main_address_id) {
        this.main_address_id = main_address_id;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getIdentification_id() {
        return identification_id;
    }

    public void setIdentification_id(int identification_id) {
        this.identification_id = identification_id;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public RelatedPerson getRelated_models() {
        return related_models;
    }

    public void setRelated_models(RelatedPerson related_models) {
        this.related_models = related_models;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public int getMain_phone_id() {
        return main_phone_id;
    }

    public void setMain_phone_id(int main_phone_id) {
        this.main_phone_id = main_phone_id;
    }

    public long getIdentification_number() {
        return identification_number;
    }

    /**
     * Takes an int, which Java widens to the long field; the getter returns that long.
     */
    public void setIdentification_number(int identification_number) {
        this.identification_number = identification_number;
    }

    public int getStatus_id() {
        return status_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public Phone getMain_phone() {
        return main_phone;
    }

    public void setMain_phone(Phone main_phone) {
        this.main_phone = main_phone;
    }

    public Phone getSecond_phone() {
        return second_phone;
    }

    public void setSecond_phone(Phone second_phone) {
        this.second_phone = second_phone;
    }

    public Phone getThird_phone() {
        return third_phone;
    }

    public void setThird_phone(Phone third_phone) {
        this.third_phone = third_phone;
    }

    public Status getMain_phone_status() {
        return main_phone_status;
    }

    public void setMain_phone_status(Status main_phone_status) {
        this.main_phone_status = main_phone_status;
    }

    public Status getSecond_phone_status() {
        return second_phone_status;
    }

    public void setSecond_phone_status(Status second_phone_status) {
        this.second_phone_status = second_phone_status;
    }

    public Status getThird_phone_status() {
        return third_phone_status;
    }

    public void setThird_phone_status(Status third_phone_status) {
        this.third_phone_status = third_phone_status;
    }

    /**
     * Returns the stored int flag as it is, with no conversion to boolean.
     */
    public int isValidation_data_flag() {
        return validation_data_flag;
    }

    public void setValidation_data_flag(int validation_data_flag) {
        this.validation_data_flag = validation_data_flag;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this Person.
     */
    public List<UpdatePhoneMessage> getUpdate_phone_message() {
        return update_phone_message;
    }

    public void setUpdate_phone_message(List<UpdatePhoneMessage> update_phone_message) {
        this.update_phone_message = update_phone_message;
    }

    public Person() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here differs from the field declarations; for example, identification_id is
        // written before datetime, and main_address_id after gender. The constructor reads in
        // exactly this order.
        dest.writeInt(this.id);
        dest.writeString(this.first_name);
        dest.writeInt(this.main_phone_id);
        dest.writeLong(this.identification_number);
        dest.writeInt(this.status_id);
        dest.writeInt(this.identification_id);
        dest.writeString(this.datetime);
        dest.writeString(this.birthdate);
        dest.writeString(this.gender);
        dest.writeString(this.main_address_id);
        // writeParcelable records the object's class name before its contents. A null related
        // object, phone or status is written as a null marker and read back as null.
        dest.writeParcelable(this.related_models, flags);
        dest.writeParcelable(this.main_phone, flags);
        dest.writeParcelable(this.second_phone, flags);
        dest.writeParcelable(this.third_phone, flags);
        dest.writeParcelable(this.main_phone_status, flags);
        dest.writeParcelable(this.second_phone_status, flags);
        dest.writeParcelable(this.third_phone_status, flags);
        dest.writeInt(this.validation_data_flag);
        // writeTypedList writes the list size and then each element without class names. A null
        // list is written as a size marker that createTypedArrayList turns back into null.
        dest.writeTypedList(this.update_phone_message);
    }

    protected Person(Parcel in) {
        this.id = in.readInt();
        this.first_name = in.readString();
        this.main_phone_id = in.readInt();
        this.identification_number = in.readLong();
        this.status_id = in.readInt();
        this.identification_id = in.readInt();
        this.datetime = in.readString();
        this.birthdate = in.readString();
        this.gender = in.readString();
        this.main_address_id = in.readString();
        // Each readParcelable gets the class loader of the expected type so the framework can find
        // the class whose name was written.
        this.related_models = in.readParcelable(RelatedPerson.class.getClassLoader());
        this.main_phone = in.readParcelable(Phone.class.getClassLoader());
        this.second_phone = in.readParcelable(Phone.class.getClassLoader());
        this.third_phone = in.readParcelable(Phone.class.getClassLoader());
        this.main_phone_status = in.readParcelable(Status.class.getClassLoader());
        this.second_phone_status = in.readParcelable(Status.class.getClassLoader());
        this.third_phone_status = in.readParcelable(Status.class.getClassLoader());
        this.validation_data_flag = in.readInt();
        // Uses UpdatePhoneMessage.CREATOR directly because writeTypedList stored no class names
        // for the elements.
        this.update_phone_message = in.createTypedArrayList(UpdatePhoneMessage.CREATOR);
    }

    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor, which reads fields in the same order
            // writeToParcel wrote them.
            return new Person(source);
        }

        @Override
        public Person[] newArray(int size) {
            // Returns a null-filled array of the requested size, as the Creator contract requires.
            return new Person[size];
        }
    };
}
