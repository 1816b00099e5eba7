/*
 * Pairs a status id with a status name in a mutable two-field bean. The id is a String here,
 * unlike the Integer status ids in SearchPojo.
 */
package cos.easyrecovery.in.Model;

public class Status {
    private String ClientDetailStatusId;
    private String  StatusName;

    public Status(String clientDetailStatusId, String statusName) {
        ClientDetailStatusId = clientDetailStatusId;
        StatusName = statusName;
    }

    public String getClientDetailStatusId() {
        return ClientDetailStatusId;
    }

    public void setClientDetailStatusId(String clientDetailStatusId) {
        ClientDetailStatusId = clientDetailStatusId;
    }

    public String getStatusName() {
        return StatusName;
    }

    public void setStatusName(String statusName) {
        StatusName = statusName;
    }
}
