/*
 * Holds one client's identity, contact and address strings plus the id and name of an agency. All
 * nine are set by the constructor in field order and each can be replaced through its setter. The
 * agency is held only as two Strings, AgencyId and Agency, so changing one does not update the
 * other.
 */
package cos.easyrecovery.in.Model;

public class Clients {
    private String ClientID;
    private String Name;
    private String State;
    private String Email;
    private String Address;
    private String City;
    private String Zip;
    private String AgencyId;
    private String Agency;

    /**
     * All nine arguments are Strings, so the compiler cannot catch a swapped pair such as city and
     * zip. Each value, including null or empty, is stored as given.
     */
    public Clients(String clientId, String name, String state, String email, String address, String city, String zip, String agencyId, String agency) {
        ClientID = clientId;
        Name = name;
        State = state;
        Email = email;
        Address = address;
        City = city;
        Zip = zip;
        AgencyId = agencyId;
        Agency = agency;
    }

    public String getClientID() {
        return ClientID;
    }

    public void setClientID(String clientId) {
        ClientID = clientId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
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

    public String getZip() {
        return Zip;
    }

    public void setZip(String zip) {
        Zip = zip;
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
}
