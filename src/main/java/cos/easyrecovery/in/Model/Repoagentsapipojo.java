/*
 * Represents one agent record: an id, first and last name, address, city, state, zip, mobile,
 * email, two location strings, agency id and name, a contact person, and an integer status. One
 * fifteen-argument constructor fills every field. Each field has its own getter and setter, with
 * no checks or derived values.
 */
package cos.easyrecovery.in.Model;

public class Repoagentsapipojo {

    private String RepoAgentID;
    private String FirstName;
    private String LastName;
    private String Address;
    private String City;
    private String State;
    private String ZipCode;
    private String Mobile;
    private String Email;
    /**
     * LocX and LocY are strings, so using them as numbers needs parsing. The class does not check
     * that both are present or that they are numeric.
     */
    private String LocX;
    private String LocY;
    /**
     * AgencyId and Agency are stored separately, so changing one does not update the other.
     */
    private String AgencyId;
    private String Agency;
    private String ContactPerson;

    /**
     * Nullable Integer; unboxing a null to int throws NullPointerException.
     */
    private Integer Status;

    /**
     * Fourteen String parameters come before the Integer, in field order. Swapping neighbours such
     * as city and state, or locX and locY, compiles and quietly stores each in the wrong field.
     * This is the only constructor, so there is no no-argument one.
     */
    public Repoagentsapipojo(String repoAgentID, String firstName, String lastName, String address, String city, String state, String zipCode, String mobile, String email, String locX, String locY, String agencyId, String agency, String contactPerson, Integer status) {
        RepoAgentID = repoAgentID;
        FirstName = firstName;
        LastName = lastName;
        Address = address;
        City = city;
        State = state;
        ZipCode = zipCode;
        Mobile = mobile;
        Email = email;
        LocX = locX;
        LocY = locY;
        AgencyId = agencyId;
        Agency = agency;
        ContactPerson = contactPerson;
        Status = status;
    }

    public String getRepoAgentID() {
        return RepoAgentID;
    }

    public void setRepoAgentID(String repoAgentID) {
        RepoAgentID = repoAgentID;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getMobile() {
        return Mobile;
    }

    public void setMobile(String mobile) {
        Mobile = mobile;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getLocX() {
        return LocX;
    }

    public void setLocX(String locX) {
        LocX = locX;
    }

    public String getLocY() {
        return LocY;
    }

    public void setLocY(String locY) {
        LocY = locY;
    }

    public String getAgencyId() {
        return AgencyId;
    }

    public void setAgencyId(String agencyId) {
        AgencyId = agencyId;
    }

    public String getAgency() {
        return Agency;
    }

    public void setAgency(String agency) {
        Agency = agency;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }


}
