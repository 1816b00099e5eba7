/*
 * Holds one staff member's profile as plain mutable values: two string identifiers, name and
 * contact text, address parts, a role label, an image name and path, plus a numeric role id and
 * status. All fifteen values are set at once through the single constructor. Each value can then
 * be read or replaced through its own getter and setter. No method checks, links or derives any
 * value.
 */
package cos.easyrecovery.in.Model;

public class GetOfficeStaffPojo {

    /**
     * UserId and Id are two separate identifiers. Nothing in this class ties one to the other, so
     * callers must keep them consistent themselves.
     */
    private String UserId;
    private String Id;
    private String ContactPerson;
    private String Name;
    private String Address;
    private String State;
    /**
     * Role is a text label kept apart from RoleId below. Updating one does not update the other.
     */
    private String Role;
    private String City;
    private String Zip;
    private String Email;
    private String PhoneNumber;
    /**
     * ProfileImg and ProfileImgPath are independent strings with no derivation between them, so
     * setting one leaves the other unchanged.
     */
    private String ProfileImg;
    private String ProfileImgPath;

    /**
     * Boxed Integer, so it may be null. Assigning it to an int unboxes it and throws
     * NullPointerException when it is null.
     */
    private Integer RoleId;

    /**
     * Also a nullable Integer with the same unboxing risk. No range of status values is enforced
     * here.
     */
    private Integer Status;

    /**
     * Argument order must match the field list: thirteen strings from UserId through
     * ProfileImgPath, then RoleId, then Status. Since the first thirteen are all String, swapping
     * two of them (say city and zip) compiles and silently stores each in the other's field. This
     * is the only constructor, so Java supplies no no-argument one.
     */
    public GetOfficeStaffPojo(String userId, String id, String contactPerson, String name, String address, String state, String role, String city, String zip, String email, String phoneNumber, String profileImg, String profileImgPath, Integer roleId, Integer status) {
        UserId = userId;
        Id = id;
        ContactPerson = contactPerson;
        Name = name;
        Address = address;
        State = state;
        Role = role;
        City = city;
        Zip = zip;
        Email = email;
        PhoneNumber = phoneNumber;
        ProfileImg = profileImg;
        ProfileImgPath = profileImgPath;
        RoleId = roleId;
        Status = status;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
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

    public String getRole() {
        return Role;
    }

    public void setRole(String role) {
        Role = role;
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

    public String getProfileImg() {
        return ProfileImg;
    }

    public void setProfileImg(String profileImg) {
        ProfileImg = profileImg;
    }

    public String getProfileImgPath() {
        return ProfileImgPath;
    }

    public void setProfileImgPath(String profileImgPath) {
        ProfileImgPath = profileImgPath;
    }

    public Integer getRoleId() {
        return RoleId;
    }

    public void setRoleId(Integer roleId) {
        RoleId = roleId;
    }

    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer status) {
        Status = status;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }


}
