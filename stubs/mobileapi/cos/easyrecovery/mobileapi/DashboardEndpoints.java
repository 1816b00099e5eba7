/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): the dashboard's
 * counts and the lists that its cards open, and where repo agents are.
 */
package cos.easyrecovery.mobileapi;

import java.util.LinkedHashMap;
import java.util.Map;

final class DashboardEndpoints implements MobileApi.Endpoints {

    private final MobileApi api;

    DashboardEndpoints(MobileApi api) {
        this.api = api;
    }

    @Override
    public String[] routes() {
        return new String[]{"GET DashboardData"};
    }

    @Override
    public Object answer(String route, MobileApi.Request request) {
        State.User user = api.member(api.state.user(request.param("userId")), 404);
        return counts(user.agencyId);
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
