/*
 * Holds one search result as a mutable bean: a single constructor fills all twenty-three fields,
 * and each field has a plain getter and setter with no validation, parsing or cross-field checks.
 * Nothing links related fields. The client id and the client object stay consistent only if
 * callers set them together, and so do the full registration number and its district, series and
 * number parts.
 */
package cos.easyrecovery.in.Model;

public class SearchPojo {
    private String ClientDataDetailId;
    private String Location;
    private String AgreementNumber;
    private String CustomerName;
    private String Make;
    /**
     * Stored separately from RegDistrict, RegSeries and RegNumber. Nothing builds it from those
     * parts or splits it into them, so updating one leaves the others as they were.
     */
    private String RegistrationNumber;
    private String RegDistrict;
    private String RegSeries;
    private String RegNumber;
    private String EngineNumber;
    private String ChasisNumber;
    /**
     * Amount and count values are kept as Strings here. Any arithmetic needs parsing first, and a
     * blank or non-numeric value fails at that parse, not when it is stored.
     */
    private String EmiAmount;
    private String Pos;
    private String Bkts;
    private String Address;
    private String ClientId;
    /**
     * Kept beside ClientId with no link between them: setClient leaves ClientId unchanged, and
     * setClientId leaves this reference unchanged.
     */
    private Clients Client;
    /**
     * Boxed Integer, so it may be null. Assigning a null from getStatusId to an int throws
     * NullPointerException. It is independent of both the Status text and ClientDetailStatusId.
     */
    private Integer StatusId;
    /**
     * Integer here, while Status keeps ClientDetailStatusId as a String. Matching the two needs a
     * conversion, such as String.valueOf(3) to get "3".
     */
    private Integer ClientDetailStatusId;
    private String Status;
    private String YardName;
    /**
     * Held as text with no date parsing, so its format is whatever the caller supplied. Sorting on
     * it sorts characters, not dates.
     */
    private String ModifiedDate;
    private String RepoAgentName;

    /**
     * Twenty of the twenty-three parameters are Strings, so swapping two of them still compiles.
     * Note that statusId and clientDetailStatusId come before status, which is not the getter
     * order. There is no no-argument constructor, so every instance starts from this full list,
     * and null is accepted for any argument.
     */
    public SearchPojo(String clientDataDetailId, String location, String agreementNumber, String customerName,
                      String make, String registrationNumber, String regDistrict, String regSeries,
                      String regNumber, String engineNumber, String chasisNumber, String emiAmount, String pos,
                      String bkts, String address, String clientId, Clients client, Integer statusId,
                      Integer clientDetailStatusId, String status, String yardName, String modifiedDate, String repoAgentName) {
        ClientDataDetailId = clientDataDetailId;
        Location = location;
        AgreementNumber = agreementNumber;
        CustomerName = customerName;
        Make = make;
        RegistrationNumber = registrationNumber;
        RegDistrict = regDistrict;
        RegSeries = regSeries;
        RegNumber = regNumber;
        EngineNumber = engineNumber;
        ChasisNumber = chasisNumber;
        EmiAmount = emiAmount;
        Pos = pos;
        Bkts = bkts;
        Address = address;
        ClientId = clientId;
        Client = client;
        StatusId = statusId;
        ClientDetailStatusId = clientDetailStatusId;
        Status = status;
        YardName = yardName;
        ModifiedDate = modifiedDate;
        RepoAgentName = repoAgentName;
    }

    public String getClientDataDetailId() {
        return ClientDataDetailId;
    }

    public void setClientDataDetailId(String clientDataDetailId) {
        ClientDataDetailId = clientDataDetailId;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getAgreementNumber() {
        return AgreementNumber;
    }

    public void setAgreementNumber(String agreementNumber) {
        AgreementNumber = agreementNumber;
    }

    public String getCustomerName() {
        return CustomerName;
    }

    public void setCustomerName(String customerName) {
        CustomerName = customerName;
    }

    public String getMake() {
        return Make;
    }

    public void setMake(String make) {
        Make = make;
    }

    public String getRegistrationNumber() {
        return RegistrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {
        RegistrationNumber = registrationNumber;
    }

    public String getRegDistrict() {
        return RegDistrict;
    }

    public void setRegDistrict(String regDistrict) {
        RegDistrict = regDistrict;
    }

    public String getRegSeries() {
        return RegSeries;
    }

    public void setRegSeries(String regSeries) {
        RegSeries = regSeries;
    }

    public String getRegNumber() {
        return RegNumber;
    }

    public void setRegNumber(String regNumber) {
        RegNumber = regNumber;
    }

    public String getEngineNumber() {
        return EngineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        EngineNumber = engineNumber;
    }

    public String getChasisNumber() {
        return ChasisNumber;
    }

    public void setChasisNumber(String chasisNumber) {
        ChasisNumber = chasisNumber;
    }

    public String getEmiAmount() {
        return EmiAmount;
    }

    public void setEmiAmount(String emiAmount) {
        EmiAmount = emiAmount;
    }

    public String getPos() {
        return Pos;
    }

    public void setPos(String pos) {
        Pos = pos;
    }

    public String getBkts() {
        return Bkts;
    }

    public void setBkts(String bkts) {
        Bkts = bkts;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public Clients getClient() {
        return Client;
    }

    public void setClient(Clients client) {
        Client = client;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public Integer getStatusId() {
        return StatusId;
    }

    public void setStatusId(Integer statusId) {
        StatusId = statusId;
    }

    public Integer getClientDetailStatusId() {
        return ClientDetailStatusId;
    }

    public void setClientDetailStatusId(Integer clientDetailStatusId) {
        ClientDetailStatusId = clientDetailStatusId;
    }

    public String getYardName() {
        return YardName;
    }

    public void setYardName(String yardName) {
        YardName = yardName;
    }

    public String getModifiedDate() {
        return ModifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        ModifiedDate = modifiedDate;
    }

    public String getRepoAgentName() {
        return RepoAgentName;
    }

    public void setRepoAgentName(String repoAgentName) {
        RepoAgentName = repoAgentName;
    }
}
