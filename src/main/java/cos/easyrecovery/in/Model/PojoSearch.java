/*
 * Pairs a Reply with a list of SearchPojo results.
 */
package cos.easyrecovery.in.Model;

import java.util.List;

public class PojoSearch {

    /**
     * The list is reached through getVehicles and setVehicles, not accessors named after
     * VehicleSearchList. The null initializer is overwritten by the constructor argument, which
     * may itself be null.
     */
    private List<SearchPojo> VehicleSearchList = null;
    private Reply reply;

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public PojoSearch(Reply reply, List<SearchPojo> vehicleSearchList) {
        this.reply = reply;
        this.VehicleSearchList = vehicleSearchList;
    }


    public List<SearchPojo> getVehicles() {
        return VehicleSearchList;
    }

    public void setVehicles(List<SearchPojo> vehicles) {
        this.VehicleSearchList = vehicles;
    }
}
