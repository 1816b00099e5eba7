/*
 * Holds one client's record counts as four String fields, set by the constructor and changed
 * through setters, with no parsing or checks.
 */
package cos.easyrecovery.in.Model;

public class TotalPRY {
    private String ClientName;
    /**
     * The counts are text, so adding them directly concatenates: "10" + "3" gives "103". Parse
     * them with Integer.parseInt first. Nothing keeps TotalRecords equal to InYard plus Released.
     */
    private String TotalRecords;
    private String  InYard;
    private String Released;

    public TotalPRY(String clientName, String totalRecords, String inYard, String released) {
        ClientName = clientName;
        TotalRecords = totalRecords;
        InYard = inYard;
        Released = released;
    }

    public String getClientName() {
        return ClientName;
    }

    public void setClientName(String clientName) {
        ClientName = clientName;
    }

    public String getTotalRecords() {
        return TotalRecords;
    }

    public void setTotalRecords(String totalRecords) {
        TotalRecords = totalRecords;
    }

    public String getInYard() {
        return InYard;
    }

    public void setInYard(String inYard) {
        InYard = inYard;
    }

    public String getReleased() {
        return Released;
    }

    public void setReleased(String released) {
        Released = released;
    }

}
