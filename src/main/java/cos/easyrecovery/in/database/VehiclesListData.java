/*
 * Holds one vehicle record as a plain object, with private fields, a constructor taking every
 * field, and a getter and setter for each. It has no Room annotations, so it is not itself stored
 * in vehicleData. It carries more than a table row does: ClientDataId, Allocation, Model, TBR,
 * Seasoning, Sec17 and StatusName have no column in VehiclesList. ClientId is a Long here, while
 * the table keeps it as text. Values enter only through the constructor or the setters, and
 * neither checks them.
 */
package cos.easyrecovery.in.database;

public class VehiclesListData {

    private String Bank;
    /**
     * A Long here, while VehiclesList stores ClientId as a String, so moving a value between the
     * two needs a conversion, and a null Long must be handled separately.
     */
    private Long ClientId;
    private Long ClientDataId;
    private String ClientDataDetailId;
    private String Location;
    private String AgreementNumber;
    private String CustomerName;
    private String Make;
    private String RegistrationNumber;
    private String EngineNumber;
    private String Allocation;
    private String Model;
    private String TBR;
    private String Seasoning;
    private String Sec17;
    /**
     * Named ChasisNumber here; the matching field in VehiclesList maps to the ChasisNo column.
     */
    private String ChasisNumber;
    private String EmiAmount;
    private String Pos;
    private String Bkts;
    private String Address;
    /**
     * Boxed so that a record can have no status id; unboxing a null into an int would throw
     * NullPointerException.
     */
    private Integer StatusId;
    private String ConfirmBy;
    /**
     * The ConfirmerPhoneNo fields are named differently from the ConfirmerNo columns of
     * vehicleData, so copying between the two types has to pair them by hand.
     */
    private String ConfirmerPhoneNo;
    private String Branch;
    private String ConfirmBy2;
    private String ConfirmerPhoneNo2;
    private String ConfirmBy3;
    private String ConfirmerPhoneNo3;
    /**
     * StatusName exists only in this type; vehicleData keeps Status and StatusId instead.
     */
    private String StatusName;

    /**
     * Takes all 29 values by position. Most of them are String, so swapping two text arguments
     * still compiles but fills the wrong fields. Note the order: model, tbr, seasoning and sec17
     * sit between allocation and chasisNumber, and statusName comes last.
     */
    public VehiclesListData(String bank, Long clientId, Long clientDataId, String clientDataDetailId, String location, String agreementNumber, String customerName, String make, String registrationNumber, String engineNumber, String allocation, String model ,String tbr, String seasoning,String sec17,String chasisNumber, String emiAmount, String pos, String bkts, String address, Integer statusId, String confirmBy, String confirmerPhoneNo, String branch, String confirmBy2, String confirmerPhoneNo2, String confirmBy3, String confirmerPhoneNo3, String statusName) {
        // Every argument is stored as given, null included, with nothing checked or converted.
        Bank = bank;
        ClientId = clientId;
        ClientDataId = clientDataId;
        ClientDataDetailId = clientDataDetailId;
        Location = location;
        AgreementNumber = agreementNumber;
        CustomerName = customerName;
        Make = make;
        RegistrationNumber = registrationNumber;
        EngineNumber = engineNumber;
        Allocation = allocation;
        Model = model;
        // The lower-case parameter tbr feeds the upper-case field TBR, unlike the other pairs,
        // which differ only in their first letter.
        TBR = tbr;
        Seasoning = seasoning;
        Sec17 = sec17;
        ChasisNumber = chasisNumber;
        EmiAmount = emiAmount;
        Pos = pos;
        Bkts = bkts;
        Address = address;
        StatusId = statusId;
        ConfirmBy = confirmBy;
        ConfirmerPhoneNo = confirmerPhoneNo;
        Branch = branch;
        ConfirmBy2 = confirmBy2;
        ConfirmerPhoneNo2 = confirmerPhoneNo2;
        ConfirmBy3 = confirmBy3;
        ConfirmerPhoneNo3 = confirmerPhoneNo3;
        StatusName = statusName;
    }

    /**
     * Each accessor pair reads or replaces one field directly, with no side effects on other
     * fields.
     */
    public String getBank() {
        return Bank;
    }

    public void setBank(String bank) {
        Bank = bank;
    }

    /**
     * Returns the boxed value, which is null if the constructor or setClientId received null.
     */
    public Long getClientId() {
        return ClientId;
    }

    public void setClientId(Long clientId) {
        ClientId = clientId;
    }

    public Long getClientDataId() {
        return ClientDataId;
    }

    public void setClientDataId(Long clientDataId) {
        ClientDataId = clientDataId;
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

    public String getEngineNumber() {
        return EngineNumber;
    }

    public void setEngineNumber(String engineNumber) {
        EngineNumber = engineNumber;
    }

    public String getAllocation() {
        return Allocation;
    }

    public void setAllocation(String allocation) {
        Allocation = allocation;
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

    /**
     * Returns null when no status id was given, so callers that need an int must check it first.
     */
    public Integer getStatusId() {
        return StatusId;
    }

    public void setStatusId(Integer statusId) {
        StatusId = statusId;
    }

    public String getConfirmBy() {
        return ConfirmBy;
    }

    public void setConfirmBy(String confirmBy) {
        ConfirmBy = confirmBy;
    }

    /**
     * Returns the value stored under the first confirmer; the 2 and 3 variants below work the same
     * way on their own fields.
     */
    public String getConfirmerPhoneNo() {
        return ConfirmerPhoneNo;
    }

    public void setConfirmerPhoneNo(String confirmerPhoneNo) {
        ConfirmerPhoneNo = confirmerPhoneNo;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getConfirmBy2() {
        return ConfirmBy2;
    }

    public void setConfirmBy2(String confirmBy2) {
        ConfirmBy2 = confirmBy2;
    }

    public String getConfirmerPhoneNo2() {
        return ConfirmerPhoneNo2;
    }

    public void setConfirmerPhoneNo2(String confirmerPhoneNo2) {
        ConfirmerPhoneNo2 = confirmerPhoneNo2;
    }

    public String getConfirmBy3() {
        return ConfirmBy3;
    }

    public void setConfirmBy3(String confirmBy3) {
        ConfirmBy3 = confirmBy3;
    }

    public String getConfirmerPhoneNo3() {
        return ConfirmerPhoneNo3;
    }

    public void setConfirmerPhoneNo3(String confirmerPhoneNo3) {
        ConfirmerPhoneNo3 = confirmerPhoneNo3;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    /**
     * The Model, TBR, Seasoning and Sec17 accessors sit at the end of the class, although the
     * constructor sets those fields in the middle of its argument list.
     */
    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }

    public String getTBR() {
        return TBR;
    }

    /**
     * The parameter has the same name as the field, so this. is required; without it the
     * assignment would set the parameter to itself and leave the field unchanged.
     */
    public void setTBR(String TBR) {
        this.TBR = TBR;
    }

    public String getSeasoning() {
        return Seasoning;
    }

    public void setSeasoning(String seasoning) {
        Seasoning = seasoning;
    }

    public String getSec17() {
        return Sec17;
    }

    /**
     * Like every setter here, it overwrites the field unconditionally, so passing null clears the
     * value.
     */
    public void setSec17(String sec17) {
        Sec17 = sec17;
    }
}
