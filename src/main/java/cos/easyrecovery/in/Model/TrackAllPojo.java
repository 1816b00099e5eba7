/*
 * Holds one tracking entry as eighteen mutable fields: two Integers followed by sixteen Strings.
 * One positional constructor fills them all, and plain getters and setters read or replace them.
 * No field is derived from another and nothing is validated, so every value, including null, is
 * stored as given.
 */
package cos.easyrecovery.in.Model;

public class TrackAllPojo {
    /**
     * RepoAgentId is an Integer, while Id and UserId are Strings. The three are independent, and
     * nothing ties one to another.
     */
    private Integer RepoAgentId;
    private Integer NotificationType;
    private String UserId;
    /**
     * LocX and LocY are kept as Strings, so callers must parse them into numbers before any
     * calculation. A null or non-numeric value fails at that point.
     */
    private String LocX;
    private String LocY;
    private String RepoAgentName;
    private String RepoAgentPhone;
    private String Id;
    private String ContactPerson;
    private String Address;
    private String State;
    private String City;
    /**
     * Zip and ZipCode are two separate fields. Setting one leaves the other unchanged, so readers
     * must know which one was filled.
     */
    private String Zip;
    private String Email;
    private String PhoneNumber;
    /**
     * StatusId is a String here, while SearchPojo keeps StatusId as an Integer, so comparing the
     * two requires converting one side.
     */
    private String StatusId;
    private String RoleId;
    private String ZipCode;

    /**
     * Sixteen adjacent String parameters make the argument order easy to mix up without a compile
     * error. The order is repoAgentId, notificationType, then userId through zipCode, exactly as
     * the fields are declared.
     */
    public TrackAllPojo(Integer repoAgentId, Integer notificationType, String userId, String locX, String locY, String repoAgentName, String repoAgentPhone, String id, String contactPerson, String address, String state, String city, String zip, String email, String phoneNumber, String statusId, String roleId, String zipCode) {
        RepoAgentId = repoAgentId;
        NotificationType = notificationType;
        UserId = userId;
        LocX = locX;
        LocY = locY;
        RepoAgentName = repoAgentName;
        RepoAgentPhone = repoAgentPhone;
        Id = id;
        ContactPerson = contactPerson;
        Address = address;
        State = state;
        City = city;
        Zip = zip;
        Email = email;
        PhoneNumber = phoneNumber;
        StatusId = statusId;
        RoleId = roleId;
        ZipCode = zipCode;
    }

    public Integer getRepoAgentId() {
        return RepoAgentId;
    }

    public void setRepoAgentId(Integer repoAgentId) {
        RepoAgentId = repoAgentId;
    }

    public Integer getNotificationType() {
        return NotificationType;
    }

    public void setNotificationType(Integer notificationType) {
        NotificationType = notificationType;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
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

    public String getRepoAgentName() {
        return RepoAgentName;
    }

    public void setRepoAgentName(String repoAgentName) {
        RepoAgentName = repoAgentName;
    }

    public String getRepoAgentPhone() {
        return RepoAgentPhone;
    }

    public void setRepoAgentPhone(String repoAgentPhone) {
        RepoAgentPhone = repoAgentPhone;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getZip() {
        return Zip;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getStatusId() {
        return StatusId;
    }

    public void setStatusId(String statusId) {
        StatusId = statusId;
    }

    public String getRoleId() {
        return RoleId;
    }

    public void setRoleId(String roleId) {
        RoleId = roleId;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }
}
