/*
 * Holds one client record's detail: agreement, customer and vehicle identifiers, regional
 * grouping, amounts kept as text, a status name and id, and bank and branch. It also holds up to
 * five confirmer name and number pairs and a list of AttchmentsPojo. Every value enters through a
 * single 36-argument constructor and can be replaced through its setter, and
 * GetClientDataDetailPojo wraps one instance. No field is derived from another, and nothing is
 * validated or parsed.
 */
package cos.easyrecovery.in.Model;

import java.util.List;

public class ClientDetailData {
    private String ClientDataDetailId;
    private String Location;
    private String AgreementNumber;
    private String CustomerName;
    private String Make;
    private String RegistrationNumber;
    private String EngineNumber;
    private String Allocation;
    private String Model;
    private String Tbr;
    private String Seasoning;
    private String Sec17;
    private String AreaOffice;
    private String Zone;
    private String Region;
    private String ChasisNumber;
    /**
     * EmiAmount, Pos and Bkts are Strings, so any arithmetic needs parsing by the caller. An empty
     * or non-numeric value is stored exactly as given.
     */
    private String EmiAmount;
    private String Pos;
    private String Bkts;
    private String Address;
    private String StatusName;
    /**
     * ClientId is a String, while ClientDetailStatusId is a boxed Integer that may be null.
     */
    private String ClientId;
    /**
     * StatusName and ClientDetailStatusId are stored independently, so setting one leaves the
     * other unchanged and the two can disagree.
     */
    private Integer ClientDetailStatusId;
    private String Bank;
    private String Branch;
    /**
     * The confirmers are five name/number pairs kept as separate fields. The first pair has no
     * numeric suffix and the others run 2 to 5, so code that walks them has to name each field
     * rather than loop.
     */
    private String ConfirmBy;
    private String ConfirmerNo;
    private String ConfirmBy2;
    private String ConfirmerNo2;
    private String ConfirmBy3;
    private String ConfirmerNo3;
    private String ConfirmBy4;
    private String ConfirmerNo4;
    private String ConfirmBy5;
    private String ConfirmerNo5;


    /**
     * Stores whatever list reference the constructor or setter receives, without copying it. Later
     * changes the caller makes to that list show up through getAttchments, and a null list stays
     * null.
     */
    private List<AttchmentsPojo> Attchments;

    /**
     * The argument order does not follow the field declaration order. Here chasisNumber comes
     * right after model, and zone and region come before areaOffice, whereas the fields declare
     * Tbr after Model and AreaOffice before Zone. Since all of these are Strings, a call that
     * follows the field order still compiles but misplaces values. For example, a Tbr value passed
     * tenth lands in ChasisNumber.
     */
    public ClientDetailData(String clientDataDetailId, String location, String agreementNumber, String customerName, String make, String registrationNumber, String engineNumber, String allocation, String model, String chasisNumber, String tbr, String seasoning, String sec17, String zone, String region, String areaOffice, String emiAmount, String pos, String bkts, String address, String statusName, String clientId, Integer clientDetailStatusId, String bank, String branch, String confirmBy, String confirmerNo, String confirmBy2, String confirmerNo2, String confirmBy3, String confirmerNo3, String confirmBy4, String confirmerNo4, String confirmBy5, String confirmerNo5, List<AttchmentsPojo> attchments) {
        ClientDataDetailId = clientDataDetailId;
        Location = location;
        AgreementNumber = agreementNumber;
        CustomerName = customerName;
        Make = make;
        RegistrationNumber = registrationNumber;
        EngineNumber = engineNumber;
        Allocation = allocation;
        Model = model;
        Tbr = tbr;
        Seasoning = seasoning;
        Sec17 = sec17;
        AreaOffice = areaOffice;
        Zone = zone;
        Region = region;
        ChasisNumber = chasisNumber;
        EmiAmount = emiAmount;
        Pos = pos;
        Bkts = bkts;
        Address = address;
        StatusName = statusName;
        ClientId = clientId;
        ClientDetailStatusId = clientDetailStatusId;
        Bank = bank;
        Branch = branch;
        ConfirmBy = confirmBy;
        ConfirmerNo = confirmerNo;
        ConfirmBy2 = confirmBy2;
        ConfirmerNo2 = confirmerNo2;
        ConfirmBy3 = confirmBy3;
        ConfirmerNo3 = confirmerNo3;
        ConfirmBy4 = confirmBy4;
        ConfirmerNo4 = confirmerNo4;
        ConfirmBy5 = confirmBy5;
        ConfirmerNo5 = confirmerNo5;
        Attchments = attchments;
    }

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getConfirmBy() {
        return ConfirmBy;
    }

    public void setConfirmBy(String confirmBy) {
        ConfirmBy = confirmBy;
    }

    public String getConfirmerNo() {
        return ConfirmerNo;
    }

    public void setConfirmerNo(String confirmerNo) {
        ConfirmerNo = confirmerNo;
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

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }

    public String getClientId() {
        return ClientId;
    }

    public void setClientId(String clientId) {
        ClientId = clientId;
    }

    public Integer getClientDetailStatusId() {
        return ClientDetailStatusId;
    }

    public void setClientDetailStatusId(Integer clientDetailStatusId) {
        ClientDetailStatusId = clientDetailStatusId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this object's attachments.
     */
    public List<AttchmentsPojo> getAttchments() {
        return Attchments;
    }

    public void setAttchments(List<AttchmentsPojo> attchments) {
        Attchments = attchments;
    }

    public String getBank() {
        return Bank;
    }

    public void setBank(String bank) {
        Bank = bank;
    }

    public String getConfirmBy2() {
        return ConfirmBy2;
    }

    public void setConfirmBy2(String confirmBy2) {
        ConfirmBy2 = confirmBy2;
    }

    public String getConfirmerNo2() {
        return ConfirmerNo2;
    }
    public void setConfirmerNo2(String confirmerNo2) {
        ConfirmerNo2 = confirmerNo2;
    }

    public String getConfirmBy3() {
        return ConfirmBy3;
    }

    public void setConfirmBy3(String confirmBy3) {
        ConfirmBy3 = confirmBy3;
    }

    public String getConfirmerNo3() {
        return ConfirmerNo3;
    }

    public void setConfirmerNo3(String confirmerNo3) {
        ConfirmerNo3 = confirmerNo3;
    }

    public String getModel() {
        return Model;
    }

    public void setModel(String model) {
        Model = model;
    }
    public String getConfirmBy4() {
        return ConfirmBy4;
    }

    public void setConfirmBy4(String confirmBy4) {
        ConfirmBy4 = confirmBy4;
    }

    public String getConfirmerNo4() {
        return ConfirmerNo4;
    }
    public void setConfirmerNo4(String confirmerNo4) {
        ConfirmerNo4 = confirmerNo4;
    }

    public String getConfirmBy5() {
        return ConfirmBy5;
    }

    public void setConfirmBy5(String confirmBy5) {
        ConfirmBy5 = confirmBy5;
    }

    public String getConfirmerNo5() {
        return ConfirmerNo5;
    }

    public void setConfirmerNo5(String confirmerNo5) {
        ConfirmerNo5 = confirmerNo5;
    }

    public String getTbr() {
        return Tbr;
    }

    public void setTbr(String tbr) {
        Tbr = tbr;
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

    public void setSec17(String sec17) {
        Sec17 = sec17;
    }

    public String getZone() {
        return Zone;
    }

    public void setZone(String zone) {
        Zone = zone;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String region) {
        Region = region;
    }

    public String getAreaOffice() {
        return AreaOffice;
    }

    public void setAreaOffice(String areaOffice) {
        AreaOffice = areaOffice;
    }
}
