/*
 * Holds contact details (contact person, email, phone and agency name) together with a success
 * message and flag. One constructor supplies everything, and each value is readable or replaceable
 * on its own. No value is checked or derived, and the contact fields are kept whatever the flag
 * says.
 */
package cos.easyrecovery.in.Model;

public class GetUserAutoFillData {

    private String ContactPerson;
    private String Email;
    private String PhoneNumber;
    /**
     * AgencyName is a standalone string; no agency id is stored with it in this class.
     */
    private String AgencyName;

    private String SuccessMessage;

    /**
     * Read through getSuccess and written through setSuccess. A null here throws
     * NullPointerException if it is unboxed to boolean.
     */
    private Boolean IsSuccess;

    public GetUserAutoFillData(String contactPerson, String email, String phoneNumber, String agencyName, String successMessage, Boolean isSuccess) {
        ContactPerson = contactPerson;
        Email = email;
        PhoneNumber = phoneNumber;
        AgencyName = agencyName;
        SuccessMessage = successMessage;
        IsSuccess = isSuccess;
    }

    public String getContactPerson() {
        return ContactPerson;
    }

    public void setContactPerson(String contactPerson) {
        ContactPerson = contactPerson;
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

    public String getAgencyName() {
        return AgencyName;
    }

    public void setAgencyName(String agencyName) {
        AgencyName = agencyName;
    }

    public String getSuccessMessage() {
        return SuccessMessage;
    }

    public void setSuccessMessage(String successMessage) {
        SuccessMessage = successMessage;
    }

    public Boolean getSuccess() {
        return IsSuccess;
    }

    public void setSuccess(Boolean success) {
        IsSuccess = success;
    }
}
