/*
 * Models a company record with identity numbers, three phones each paired with a status, related
 * models, a validation flag and phone update messages, and parcels it for passing between Android
 * components. It extends no base class and implements only Parcelable. It has a public empty
 * constructor for building instances in code and a protected one that CREATOR uses to read a
 * Parcel. writeToParcel and that constructor share one field sequence, and the two must stay
 * aligned.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Company implements Parcelable {
    int id;
    String legal_name;
    String legal_person_name;
    int representative_person_id;
    int main_address_id;
    int main_phone_id;
    /**
     * Held and parcelled as a long. setIdentification_number takes an int, which Java widens on
     * assignment, so values set through it stay within int range.
     */
    long identification_number;
    RelatedCompany related_models;
    /**
     * The three phone slots line up by position with the three Status fields on the next line.
     * Both groups are parcelled in main, second, third order.
     */
    Phone main_phone, second_phone, third_phone;
    Status main_phone_status, second_phone_status, third_phone_status;
    /**
     * This flag is an int rather than a boolean, and its accessor isValidation_data_flag returns
     * the raw int.
     */
    int validation_data_flag;
    List<UpdatePhoneMessage> update_phone_message;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLegal_name() {
        return legal_name;
    }

    public void setLegal_name(String legal_name) {
        this.legal_name = legal_name;
    }

    public String getLegal_person_name() {
        return legal_person_name;
    }

    public void setLegal_person_name(String legal_person_name) {
        this.legal_person_name = legal_person_name;
    }

    public int getRepresentative_person_id() {
        return representative_person_id;
    }

    public void setRepresentative_person_id(int representative_person_id) {
        this.representative_person_id = representative_person_id;
    }

    public int getMain_address_id() {
        return main_address_id;
    }

    public void setMain_address_id(int main_address_id) {
        this.main_address_id = main_address_id;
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

    public void setIdentification_number(int identification_number) {
        this.identification_number = identification_number;
    }

    public RelatedCompany getRelated_models() {
        return related_models;
    }

    public void setRelated_models(RelatedCompany related_models) {
        this.related_models = related_models;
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

    public int isValidation_data_flag() {
        return validation_data_flag;
    }

    public void setValidation_data_flag(int validation_data_flag) {
        this.validation_data_flag = validation_data_flag;
    }

    public List<UpdatePhoneMessage> getUpdate_phone_message() {
        return update_phone_message;
    }

    public void setUpdate_phone_message(List<UpdatePhoneMessage> update_phone_message) {
        this.update_phone_message = update_phone_message;
    }

    public static final Creator<Company> CREATOR = new Creator<Company>() {
        @Override
        public Company createFromParcel(Parcel in) {
            return new Company(in);
        }

        @Override
        public Company[] newArray(int size) {
            return new Company[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Primitives and strings go first, then the nested Parcelables with the flags value i passed
     * on to each, then the int flag, and finally the typed list of messages. A null nested object
     * or list is written as a null marker and read back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(legal_name);
        parcel.writeString(legal_person_name);
        parcel.writeInt(representative_person_id);
        parcel.writeInt(main_address_id);
        parcel.writeInt(main_phone_id);
        parcel.writeLong(identification_number);
        parcel.writeParcelable(related_models, i);
        parcel.writeParcelable(main_phone, i);
        parcel.writeParcelable(second_phone, i);
        parcel.writeParcelable(third_phone, i);
        parcel.writeParcelable(main_phone_status, i);
        parcel.writeParcelable(second_phone_status, i);
        parcel.writeParcelable(third_phone_status, i);
        parcel.writeInt(validation_data_flag);
        parcel.writeTypedList(update_phone_message);
    }

    /**
     * Leaves every field at its Java default, 0 for numbers and null for objects, until setters
     * fill it.
     */
    public Company() {

    }

    /**
     * Must read in the same order as writeToParcel. For example, the readLong for
     * identification_number must match the writeLong, or every later read is misaligned.
     */
    protected Company(Parcel in) {
        id = in.readInt();
        legal_name = in.readString();
        legal_person_name = in.readString();
        representative_person_id = in.readInt();
        main_address_id = in.readInt();
        main_phone_id = in.readInt();
        identification_number = in.readLong();
        // Each nested object is rebuilt with its own class's loader, so the class named in the
        // parcel can be found when reading.
        related_models = in.readParcelable(RelatedCompany.class.getClassLoader());
        main_phone = in.readParcelable(Phone.class.getClassLoader());
        second_phone = in.readParcelable(Phone.class.getClassLoader());
        third_phone = in.readParcelable(Phone.class.getClassLoader());
        main_phone_status = in.readParcelable(Status.class.getClassLoader());
        second_phone_status = in.readParcelable(Status.class.getClassLoader());
        third_phone_status = in.readParcelable(Status.class.getClassLoader());
        validation_data_flag = in.readInt();
        // The list is recreated through UpdatePhoneMessage.CREATOR as a new ArrayList.
        update_phone_message = in.createTypedArrayList(UpdatePhoneMessage.CREATOR);
    }
}
