/*
 * Pairs a Reply with a list of pending vehicle records; both are set by the constructor and can be
 * replaced through setters.
 */
package cos.easyrecovery.in.Model;

import java.util.List;

public class GetPendingData {

    private Reply reply;
    /**
     * The list reference is stored as given, so later changes the caller makes to that list show
     * up through getVehicles.
     */
    private List<GetPendingPojo> vehicles;

    public GetPendingData(Reply reply, List<GetPendingPojo> vehicles) {
        this.reply = reply;
        this.vehicles = vehicles;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public List<GetPendingPojo> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<GetPendingPojo> vehicles) {
        this.vehicles = vehicles;
    }
}
