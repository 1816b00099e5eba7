/*
 * Describes one pending vehicle case with nineteen values. These are agreement and customer
 * details, and vehicle identification: a full registration number plus its district, series and
 * number parts, and engine and chassis numbers. The rest are EmiAmount, Pos and Bkts as text, an
 * address, a client id together with a Clients object, and two integer status codes. All values
 * arrive through one constructor and are afterward read or replaced individually. Nothing is
 * validated, parsed or computed.
 */
package cos.easyrecovery.in.Model;

public class GetPendingPojo {

    private String ClientDataDetailId;
    private String Location;
    private String AgreementNumber;
    private String CustomerName;
    private String Make;
    /**
     * RegistrationNumber is stored alongside RegDistrict, RegSeries and RegNumber but is never
     * built from them. Editing one part does not update the full number, and editing the full
     * number does not update the parts.
     */
    private String RegistrationNumber;
    private String RegDistrict;
    private String RegSeries;
    private String RegNumber;
    private String EngineNumber;
    private String ChasisNumber;
    /**
     * EmiAmount, Pos and Bkts are held as strings, so any arithmetic or comparison needs explicit
     * parsing. A non-numeric value fails at that parsing step, not when it is stored here.
     */
    private String EmiAmount;
    private String Pos;
    private String Bkts;
    private String Address;
    /**
     * ClientId and Client are independent fields. Setting one does not change the other, so the
     * two can disagree, or one can be null while the other is set.
     */
    private String ClientId;
    private Clients Client;
    /**
     * StatusId and ClientDetailStatusId are separate nullable Integers. Unboxing either to int
     * throws NullPointerException when it is null.
     */
    private Integer StatusId;
    private Integer ClientDetailStatusId;

    /**
     * Sixteen String parameters run in field order before the Clients and the two Integers.
     * Transposing two of them, for example regSeries and regNumber, still compiles and stores each
     * in the other's field. As the only constructor, it also means no no-argument constructor
     * exists.
     */
    public GetPendingPojo(String clientDataDetailId, String location, String agreementNumber, String customerName, String make, String registrationNumber, String regDistrict, String regSeries, String regNumber, String engineNumber, String chasisNumber, String emiAmount, String pos, String bkts, String address, String clientId, Clients client, Integer statusId, Integer clientDetailStatusId) {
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


}
