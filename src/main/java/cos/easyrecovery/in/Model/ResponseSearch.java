/*
 * Pairs a Reply with a list of SearchPojo results, set together by the constructor.
 */
package cos.easyrecovery.in.Model;

import java.util.List;

public class ResponseSearch {
    private Reply reply;
    private List<SearchPojo> VehicleSearchList;

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public ResponseSearch(Reply reply, List<SearchPojo> vehicles) {
        this.reply = reply;
        this.VehicleSearchList = vehicles;
    }

    /**
     * getVehicles and setVehicles, and getVehicleSearchList and setVehicleSearchList below, all
     * act on the same VehicleSearchList field, so either name reads and writes the same list.
     */
    public List<SearchPojo> getVehicles() {
        return VehicleSearchList;
    }

    public void setVehicles(List<SearchPojo> vehicles) {
        this.VehicleSearchList = vehicles;
    }

    public List<SearchPojo> getVehicleSearchList() {
        return VehicleSearchList;
    }

    public void setVehicleSearchList(List<SearchPojo> vehicles) {
        this.VehicleSearchList = vehicles;
    }


}
