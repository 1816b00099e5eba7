package cos.easyrecovery.in.database;

import android.arch.persistence.room.ColumnInfo;
import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

@Entity(tableName = "vehicleData")
public class VehiclesList {

    /**
     * With autoGenerate, inserting a row whose uid is 0 lets SQLite pick the next id; a non-zero
     * uid is stored as given.
     */
    @PrimaryKey(autoGenerate = true)
    public int uid;

    /**
     * Kept as a String, matching the TEXT ClientId column and the String argument of
     * getclientDetail.
     */
    @ColumnInfo(name = "ClientId")
    public String cd;

    @ColumnInfo(name = "ClientDataDetailId")
    public String cdd;

    @ColumnInfo(name = "RegistrationNumber")
    public String rn;

    @ColumnInfo(name = "Make")
    public String m;

    @ColumnInfo(name = "Status")
    public String s;

    @ColumnInfo(name = "CustomerName")
    public String cn;

    /**
     * Boxed Integer, the only numeric column besides uid, so a missing status is stored as NULL
     * rather than 0.
     */
    @ColumnInfo(name = "StatusId")
    public Integer si;

    @ColumnInfo(name = "Location")
    public String l;

    @ColumnInfo(name = "AgreementNumber")
    public String an;

    @ColumnInfo(name = "EngineNumber")
    public String en;

    /**
     * Read through getChasisNo; its setter is setCh, which is declared among the getters.
     */
    @ColumnInfo(name = "ChasisNo")
    public String ch;

    @ColumnInfo(name = "EmiAmount")
    public String ea;

    @ColumnInfo(name = "Pos")
    public String p;

    @ColumnInfo(name = "Bkts")
    public String bk;

    /**
     * Address and Bank are the only fields named the same as their columns.
     */
    @ColumnInfo(name = "Address")
    public String Address;

    @ColumnInfo(name = "Bank")
    public String Bank;

    @ColumnInfo(name = "Branch")
    public String b;

    @ColumnInfo(name = "ConfirmBy")
    public String cb;

    /**
     * cp, cp2 and cp3 hold the ConfirmerNo columns, each paired with the cb field that has the
     * same suffix.
     */
    @ColumnInfo(name = "ConfirmerNo")
    public String cp;

    @ColumnInfo(name = "ConfirmBy2")
    public String cb2;

    @ColumnInfo(name = "ConfirmerNo2")
    public String cp2;

    @ColumnInfo(name = "ConfirmBy3")
    public String cb3;

    @ColumnInfo(name = "ConfirmerNo3")
    public String cp3;

    /**
     * Setters assign the value as given, with no checks. null is accepted for every column except
     * uid, which is a primitive int.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public void setCdd(String cdd) {
        this.cdd = cdd;
    }

    public void setRn(String rn) {
        this.rn = rn;
    }

    public void setM(String m) {
        this.m = m;
    }

    public void setS(String s) {
        this.s = s;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setSi(Integer si) {
        this.si = si;
    }

    public void setL(String l) {
        this.l = l;
    }

    public void setAn(String an) {
        this.an = an;
    }

    public void setEn(String en) {
        this.en = en;
    }

    public void setEa(String ea) {
        this.ea = ea;
    }

    public void setP(String p) {
        this.p = p;
    }

    public void setBk(String bk) {
        this.bk = bk;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public void setBank(String bank) {
        Bank = bank;
    }

    public void setB(String b) {
        this.b = b;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }

    public void setCp(String cp) {
        this.cp = cp;
    }

    public void setCb2(String cb2) {
        this.cb2 = cb2;
    }

    public void setCp2(String cp2) {
        this.cp2 = cp2;
    }

    public void setCb3(String cb3) {
        this.cb3 = cb3;
    }

    public void setCp3(String cp3) {
        this.cp3 = cp3;
    }

    /**
     * Getters return the stored field unchanged. A column that was never filled reads back as
     * null, except uid, which defaults to 0.
     */
    public int getUid() {
        return uid;
    }

    public String getChasisNo() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public String getClientId() {
        return cd;
    }

    public String getClientDataDetailId() {
        return cdd;
    }

    public String getRegistrationNumber() {
        return rn;
    }

    public String getMake() {
        return m;
    }

    public String getStatus() {
        return s;
    }

    public String getCustomerName() {
        return cn;
    }

    public Integer getStatusId() {
        return si;
    }

    public String getLocation() {
        return l;
    }

    public String getAgreementNumber() {
        return an;
    }

    public String getEngineNumber() {
        return en;
    }

    public String getEmiAmount() {
        return ea;
    }

    public String getPos() {
        return p;
    }

    public String getBkts() {
        return bk;
    }

    public String getAddress() {
        return Address;
    }

    public String getBank() {
        return Bank;
    }

    /**
     * Returns field b, which maps to the Branch column.
     */
    public String getBranch() {
        return b;
    }

    public String getConfirmBy() {
        return cb;
    }

    public String getConfirmerNo() {
        return cp;
    }

    public String getConfirmBy2() {
        return cb2;
    }

    public String getConfirmerNo2() {
        return cp2;
    }

    public String getConfirmBy3() {
        return cb3;
    }

    public String getConfirmerNo3() {
        return cp3;
    }
}
