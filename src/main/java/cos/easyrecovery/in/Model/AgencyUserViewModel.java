/*
 * Holds one agency user record as plain fields: identity and token strings, contact and address
 * strings, an image name and path, a boxed agent id, and primitive flags and role. Values enter
 * through the positional constructor and are read or replaced one at a time through accessor
 * pairs. No method derives one field from another or validates any value.
 */
package cos.easyrecovery.in.Model;

/**
 * One agency user's profile, login token, status and role. There is no no-argument constructor, so
 * every field but AllowOffline and FullOffline (which start false) starts from the seventeen
 * constructor arguments.
 */
public class AgencyUserViewModel {
    private String UserID;
    private String Token;
    private String AgencyName;
    private String ContactPerson;
    private String Address;
    private String State;
    private String City;
    private String Zip;
    private String Email;
    private String PhoneNumber;
    private String UserName;
    private String Status;
    private String ProfileImg;
    private String ProfileImgPath;
    private Integer RepoAgentID;
    private boolean EmailConfirmed;
    private int RoleId;
    private boolean AllowOffline;
    private boolean FullOffline;

    /**
     * The arguments are positional and most are Strings, so swapping two neighbours compiles
     * without error and silently stores values in the wrong fields. Examples are state and city,
     * or profileImg and profileImgPath.
     */
    public AgencyUserViewModel(String userID, String token, String agencyName, String contactPerson,
                               String address, String state, String city, String zip, String email,
                               String phoneNumber, String userName, String status,
                               String profileImg, String profileImgPath, Integer repoAgentID,
                               boolean emailConfirmed, int roleId) {
        UserID = userID;
        Token = token;
        AgencyName = agencyName;
        ContactPerson = contactPerson;
        Address = address;
        State = state;
        City = city;
        Zip = zip;
        Email = email;
        PhoneNumber = phoneNumber;
        UserName = userName;
        Status = status;
        ProfileImg = profileImg;
        ProfileImgPath = profileImgPath;
        // RepoAgentID is a boxed Integer and may be null, unlike RoleId, which is a primitive int
        // and cannot hold null.
        RepoAgentID = repoAgentID;
        EmailConfirmed = emailConfirmed;
        RoleId = roleId;
    }

    public Integer getRepoAgentID() {
        return RepoAgentID;
    }

    public void setRepoAgentID(Integer repoAgentID) {
        RepoAgentID = repoAgentID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getAgencyName() {
        return AgencyName;
    }

    public void setAgencyName(String agencyName) {
        AgencyName = agencyName;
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

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * The flag getter is named isEmailConfirmed, while the two offline flags further down use
     * get-prefixed names, so callers must use each exact name.
     */
    public boolean isEmailConfirmed() {
        return EmailConfirmed;
    }

    public void setEmailConfirmed(boolean emailConfirmed) {
        EmailConfirmed = emailConfirmed;
    }

    /**
     * Boxes the primitive RoleId on every call, so the result is never null.
     */
    public Integer getRoleId() {
        return RoleId;
    }

    /**
     * Unboxes its argument into the int field, so passing null throws NullPointerException. A call
     * with a plain int resolves to the int overload below instead, because Java prefers the exact
     * primitive match over boxing.
     */
    public void setRoleId(Integer roleId) {
        RoleId = roleId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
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

    /**
     * This overload takes a primitive and writes the same field as the Integer overload. For
     * example, setRoleId(3) and setRoleId(Integer.valueOf(3)) both leave getRoleId returning 3.
     */
    public void setRoleId(int roleId) {
        RoleId = roleId;
    }

    public boolean getAllowOffline() {
        return AllowOffline;
    }

    public boolean getFullOffline() {
        return FullOffline;
    }
}
