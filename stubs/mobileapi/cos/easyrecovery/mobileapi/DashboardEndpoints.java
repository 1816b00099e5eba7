/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): the dashboard's
 * counts and the lists that its cards open, and where repo agents are.
 */
package cos.easyrecovery.mobileapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DashboardEndpoints implements MobileApi.Endpoints {

    private final MobileApi api;

    DashboardEndpoints(MobileApi api) {
        this.api = api;
    }

    @Override
    public String[] routes() {
        return new String[]{"GET DashboardData", "GET GetClientPendingData", "GET InYardDashboardReport",
                "GET ReleaedDashboardReport", "GET HoldDashboardReport", "POST SaveRepoAgentLocation"};
    }

    @Override
    public Object answer(String route, MobileApi.Request request) {
        if (route.equals("POST SaveRepoAgentLocation")) {
            return saveLocation(request);
        }
        State.User user = api.member(api.state.user(request.param("userId")), 404);
        switch (route) {
            case "GET GetClientPendingData":
                return list(user.agencyId, 1, 1, request.param("pageNo"), "vehicles");
            case "GET InYardDashboardReport":
                return list(user.agencyId, 2, 2, request.param("pageNo"), "VehicleSearchList");
            case "GET HoldDashboardReport":
                return list(user.agencyId, 3, 3, request.param("pageNo"), "VehicleSearchList");
            case "GET ReleaedDashboardReport":
                return list(user.agencyId, 4, 8, request.param("pageNo"), "VehicleSearchList");
            default:
                return counts(user.agencyId);
        }
    }

    /**
     * One page of 10 of the agency's vehicles whose status lies in [from, to], under the key that
     * the screen's model reads; 302 when there are none at all, 204 past the last page.
     */
    private Map<String, Object> list(int agencyId, int from, int to, String pageNo, String key) {
        List<State.Vehicle> found = new ArrayList<>();
        for (State.Vehicle vehicle : api.state.vehiclesOf(agencyId)) {
            if (vehicle.statusId >= from && vehicle.statusId <= to) found.add(vehicle);
        }
        if (found.isEmpty()) {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("reply", MobileApi.reply(302, "No data found"));
            return answer;
        }
        Map<String, Object> answer = api.vehicles.page(found, pageNo, 10);
        if (answer.containsKey("VehicleSearchList")) answer.put(key, answer.remove("VehicleSearchList"));
        return answer;
    }

    /** Where a repo agent is (LocX latitude, LocY longitude), as TrackRepoAgent reads it back. */
    private Object saveLocation(MobileApi.Request request) {
        State.User user = api.member(api.state.user(request.param("UserId")), 404);
        user.locX = request.param("LocX");
        user.locY = request.param("LocY");
        return MobileApi.result(200, "Location saved", null);
    }

    /** DashboardCount: the agency's vehicles by status (1 pending, 2 in yard, 3 hold, 4 to 8 released). */
    private Map<String, Object> counts(int agencyId) {
        int[] byStatus = new int[9];
        for (State.Vehicle vehicle : api.state.vehiclesOf(agencyId)) {
            byStatus[vehicle.statusId]++;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("Pending", byStatus[1]);
        answer.put("InYard", byStatus[2]);
        answer.put("Hold", byStatus[3]);
        answer.put("Released", byStatus[4] + byStatus[5] + byStatus[6] + byStatus[7] + byStatus[8]);
        return answer;
    }
}
