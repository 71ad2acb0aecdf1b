/*
 * Holds a user record that links a person and a company, each with up to three phones and a status
 * per phone, an identification and identification category, plus a location, municipality,
 * locked-data record and image info, and moves it between Android components as a Parcelable.
 * Values are filled through the setters or by the Parcel constructor. writeToParcel flattens them
 * in a fixed order, and the Parcel constructor must read them back in exactly that order. CREATOR
 * is the entry point Android uses to rebuild instances, and every nested value is itself a
 * Parcelable written with the same flags.
 */
package com.ralvezo.biyuyo.models;

import android.os.Parcel;
import android.os.Parcelable;

public class RelatedUser implements Parcelable {
    /**
     * Several fields share their type's name, as with Person and Location. In a class literal such
     * as Person.class the name still resolves to the type, so the class loader lookups in the
     * Parcel constructor are unaffected by the field of the same name.
     */
    Person Person;
    Phone Person_main_phone;
    Phone Person_second_phone;
    Phone Person_third_phone;
    Phone Company_main_phone;
    Phone Company_second_phone;
    Phone Company_third_phone;
    Company Company_person;
    Identification Person_identification;
    Identification Company_person_identification;
    /**
     * Each of the six Status fields is stored independently of the Phone it is named after.
     * Setting a phone leaves its status unchanged, and either may be null.
     */
    Status Person_main_phone_status;
    Status Company_main_phone_status;
    Status Company_second_phone_status;
    Status Person_second_phone_status;
    Status Company_third_phone_status;
    Status Person_third_phone_status;
    Location Location;
    Municipality Address_municipality;
    DataLocked Data_locked;
    UserImgInfo User_img_info;
    IdentificationCategory Person_identification_category;
    IdentificationCategory Company_identification_category;

    public Phone getCompany_main_phone() {
        return Company_main_phone;
    }

    public void setCompany_main_phone(Phone company_main_phone) {
        Company_main_phone = company_main_phone;
    }

    public Identification getCompany_person_identification() {
        return Company_person_identification;
    }

    public void setCompany_person_identification(Identification company_person_identification) {
        Company_person_identification = company_person_identification;
    }

    /**
     * This accessor pair reads and writes Person_identification, not a field named Identification.
     * The company's counterpart is getCompany_person_identification.
     */
    public Identification getIdentification() {
        return Person_identification;
    }

    public void setIdentification(Identification identification) {
        Person_identification = identification;
    }

    public Company getCompany_person() {
        return Company_person;
    }

    public void setCompany_person(Company company_person) {
        Company_person = company_person;
    }

    public Person getPerson() {
        return Person;
    }

    public void setPerson(Person person) {
        Person = person;
    }

    public Phone getPerson_main_phone() {
        return Person_main_phone;
    }

    public void setPerson_main_phone(Phone person_main_phone) {
        Person_main_phone = person_main_phone;
    }

    public Phone getPerson_second_phone() {
        return Person_second_phone;
    }

    public void setPerson_second_phone(Phone person_second_phone) {
        Person_second_phone = person_second_phone;
    }

    public Phone getCompany_second_phone() {
        return Company_second_phone;
    }

    public void setCompany_second_phone(Phone company_second_phone) {
        Company_second_phone = company_second_phone;
    }

    public Phone getPerson_third_phone() {
        return Person_third_phone;
    }

    public void setPerson_third_phone(Phone person_third_phone) {
        Person_third_phone = person_third_phone;
    }

    public Phone getCompany_third_phone() {
        return Company_third_phone;
    }

    public void setCompany_third_phone(Phone company_third_phone) {
        Company_third_phone = company_third_phone;
    }

    public Status getPerson_main_phone_status() {
        return Person_main_phone_status;
    }

    public Status getCompany_main_phone_status() {
        return Company_main_phone_status;
    }

    public void setPerson_main_phone_status(Status person_main_phone_status) {
        Person_main_phone_status = person_main_phone_status;
    }

    public void setCompany_main_phone_status(Status company_main_phone_status) {
        Company_main_phone_status = company_main_phone_status;
    }

    public Status getCompany_second_phone_status() {
        return Company_second_phone_status;
    }

    public void setCompany_second_phone_status(Status company_second_phone_status) {
        Company_second_phone_status = company_second_phone_status;
    }

    public Status getPerson_second_phone_status() {
        return Person_second_phone_status;
    }

    public void setPerson_second_phone_status(Status person_second_phone_status) {
        Person_second_phone_status = person_second_phone_status;
    }

    public Status getCompany_third_phone_status() {
        return Company_third_phone_status;
    }

    public void setCompany_third_phone_status(Status company_third_phone_status) {
        Company_third_phone_status = company_third_phone_status;
    }

    public Status getPerson_third_phone_status() {
        return Person_third_phone_status;
    }

    public void setPerson_third_phone_status(Status person_third_phone_status) {
        Person_third_phone_status = person_third_phone_status;
    }

    public Location getLocation() {
        return Location;
    }

    public void setLocation(Location location) {
        Location = location;
    }

    public Municipality getAddress_municipality() {
        return Address_municipality;
    }

    public void setAddress_municipality(Municipality address_municipality) {
        Address_municipality = address_municipality;
    }

    public DataLocked getData_locked() {
        return Data_locked;
    }

    public void setData_locked(DataLocked data_locked) {
        Data_locked = data_locked;
    }

    public UserImgInfo getUser_img_info() {
        return User_img_info;
    }

    public void setUser_img_info(UserImgInfo user_img_info) {
        User_img_info = user_img_info;
    }

    public IdentificationCategory getPerson_identification_category() {
        return Person_identification_category;
    }

    public void setPerson_identification_category(IdentificationCategory person_identification_category) {
        Person_identification_category = person_identification_category;
    }

    public IdentificationCategory getCompany_identification_category() {
        return Company_identification_category;
    }

    public void setCompany_identification_category(IdentificationCategory company_identification_category) {
        Company_identification_category = company_identification_category;
    }

    /**
     * Leaves every field null, so an instance built here and parcelled unchanged writes twenty-two
     * null markers and is read back with every field null.
     */
    public RelatedUser() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.Company_main_phone_status, flags);
        dest.writeParcelable(this.Company_second_phone_status, flags);
        dest.writeParcelable(this.Company_third_phone_status, flags);
        dest.writeParcelable(this.Person_main_phone_status, flags);
        dest.writeParcelable(this.Person_second_phone_status, flags);
        dest.writeParcelable(this.Person_third_phone_status, flags);
        dest.writeParcelable(this.Person, flags);
        dest.writeParcelable(this.Person_main_phone, flags);
        dest.writeParcelable(this.Person_second_phone, flags);
        dest.writeParcelable(this.Person_third_phone, flags);
        dest.writeParcelable(this.Company_main_phone, flags);
        dest.writeParcelable(this.Company_second_phone, flags);
        dest.writeParcelable(this.Company_third_phone, flags);
        dest.writeParcelable(this.Company_person, flags);
        dest.writeParcelable(this.Person_identification, flags);
        dest.writeParcelable(this.Company_person_identification, flags);
        dest.writeParcelable(this.Location, flags);
        dest.writeParcelable(this.Address_municipality, flags);
        dest.writeParcelable(this.User_img_info, flags);
        dest.writeParcelable(this.Data_locked, flags);
        dest.writeParcelable(this.Person_identification_category, flags);
        dest.writeParcelable(this.Company_identification_category, flags);
    }

    /**
     * Reads the 22 values in the same order writeToParcel wrote them. Each call passes the class
     * loader of the declared type so the Parcel can find the CREATOR for the recorded class name.
     * For example, the fourth read returns the Person_main_phone_status written fourth, not the
     * fourth declared field, which is Person_third_phone.
     */
    protected RelatedUser(Parcel in) {
        this.Company_main_phone_status = in.readParcelable(Status.class.getClassLoader());
        this.Company_second_phone_status = in.readParcelable(Status.class.getClassLoader());
        this.Company_third_phone_status = in.readParcelable(Status.class.getClassLoader());
        this.Person_main_phone_status = in.readParcelable(Status.class.getClassLoader());
        this.Person_second_phone_status = in.readParcelable(Status.class.getClassLoader());
        this.Person_third_phone_status = in.readParcelable(Status.class.getClassLoader());
        this.Person = in.readParcelable(Person.class.getClassLoader());
        this.Person_main_phone = in.readParcelable(Phone.class.getClassLoader());
        this.Person_second_phone = in.readParcelable(Phone.class.getClassLoader());
        this.Person_third_phone = in.readParcelable(Phone.class.getClassLoader());
        this.Company_main_phone = in.readParcelable(Phone.class.getClassLoader());
        this.Company_second_phone = in.readParcelable(Phone.class.getClassLoader());
        this.Company_third_phone = in.readParcelable(Phone.class.getClassLoader());
        this.Company_person = in.readParcelable(Company.class.getClassLoader());
        this.Person_identification = in.readParcelable(Identification.class.getClassLoader());
        this.Company_person_identification = in.readParcelable(Identification.class.getClassLoader());
        this.Location = in.readParcelable(Location.class.getClassLoader());
        this.Address_municipality = in.readParcelable(Municipality.class.getClassLoader());
        // User_img_info is read before Data_locked, matching the write order even though the
        // fields are declared the other way round.
        this.User_img_info = in.readParcelable(UserImgInfo.class.getClassLoader());
        this.Data_locked = in.readParcelable(DataLocked.class.getClassLoader());
        this.Person_identification_category = in.readParcelable(IdentificationCategory.class.getClassLoader());
        this.Company_identification_category = in.readParcelable(IdentificationCategory.class.getClassLoader());
    }

    /**
     * Android looks up this static field by reflection when unparcelling. createFromParcel
     * delegates to the protected Parcel constructor, and newArray returns an array whose slots are
     * all null.
     */
    public static final Parcelable.Creator<RelatedUser> CREATOR = new Parcelable.Creator<RelatedUser>() {
        @Override
        public RelatedUser createFromParcel(Parcel source) {
            return new RelatedUser(source);
        }

        @Override
        public RelatedUser[] newArray(int size) {
            return new RelatedUser[size];
        }
    };
}
