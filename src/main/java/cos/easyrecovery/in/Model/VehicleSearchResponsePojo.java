/*
 * Pairs a Reply with a list of VehiclesList entries. The list accessors are named getVehicles and
 * setVehicles.
 */
package cos.easyrecovery.in.Model;

import cos.easyrecovery.in.database.VehiclesList;

import java.util.List;

public class VehicleSearchResponsePojo {

    private Reply reply;

    /**
     * The only constructor always replaces this null initializer with its argument.
     */
    private List<VehiclesList> VehiclesList = null;

    public VehicleSearchResponsePojo(Reply reply, List<VehiclesList> vehiclesList) {
        this.reply = reply;
        VehiclesList = vehiclesList;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public List<VehiclesList> getVehicles() {
        return VehiclesList;
    }

    public void setVehicles(List<VehiclesList> vehiclesList) {
        VehiclesList = vehiclesList;
    }
}
