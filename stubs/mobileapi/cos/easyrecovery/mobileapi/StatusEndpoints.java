/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): changes of a vehicle's status.
 */
package cos.easyrecovery.mobileapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StatusEndpoints implements MobileApi.Endpoints {

    private final MobileApi api;

    StatusEndpoints(MobileApi api) {
        this.api = api;
    }

    @Override
    public String[] routes() {
        return new String[]{"GET UpdateVehicle", "POST UpdateClientDataDetailStatus", "GET GetRepoAgentsList"};
    }

    @Override
    public Object answer(String route, MobileApi.Request request) {
        switch (route) {
            case "GET UpdateVehicle":
                return updateVehicle(request);
            case "POST UpdateClientDataDetailStatus":
                return updateStatus(request);
            default:
                return repoAgents(api.member(api.state.user(request.param("userId")), 404));
        }
    }

    /** Moves a vehicle to a status; userId is a user's id or, for a repo agent, the repo agent id. */
    private Object updateVehicle(MobileApi.Request request) {
        String userId = request.param("userId");
        State.User user = api.state.user(userId);
        State.User member = api.member(user != null ? user : api.state.repoAgent(userId), 404);
        State.Vehicle vehicle = vehicleOf(member, request.param("clientDataDetailID"));
        if (vehicle == null) return MobileApi.reply(306, "Request is not valid");
        vehicle.statusId = Integer.parseInt(request.param("clientStatusID"));
        return MobileApi.reply(200, "Status updated");
    }

    /** Yard, hold and release: the new status, the agent, the details and any images. */
    private Object updateStatus(MobileApi.Request request) {
        State.User user = api.member(api.state.user(request.param("UserId")), 404);
        State.Vehicle vehicle = vehicleOf(user, request.param("ClientDataDetailId"));
        if (vehicle == null) return MobileApi.reply(300, "Vehicle not found");
        State.User agent = api.state.repoAgent(request.param("RepoAgentId"));
        if (agent == null || agent.agencyId != user.agencyId) return MobileApi.reply(300, "Repo agent not found");
        vehicle.statusId = Integer.parseInt(request.param("ClientDetailStatusId"));
        vehicle.repoAgentId = agent.repoAgentId;
        vehicle.comment = request.param("Comment");
        vehicle.yardName = request.param("YardName");
        vehicle.amount = request.param("Amount");
        vehicle.additionalCharges = request.param("AdditionalCharges");
        vehicle.billSent = request.param("IsBillSent");
        vehicle.hasRepoKit = request.param("HasRepoKit");
        vehicle.changeLocation = request.param("Location");
        vehicle.releasedBy = request.param("ReleasedBy");
        api.vehicles.attach(vehicle, request.files);
        return MobileApi.reply(200, "Status updated");
    }

    private State.Vehicle vehicleOf(State.User user, String id) {
        State.Vehicle vehicle = api.state.vehicle(id);
        return vehicle == null || vehicle.agencyId != user.agencyId ? null : vehicle;
    }

    /** The agency's active repo agents, as the raw array that the status screens read. */
    private List<Map<String, Object>> repoAgents(State.User user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.User agent : api.state.usersOf(user.agencyId, 6)) {
            if (agent.status != 1) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("RepoAgentId", String.valueOf(agent.repoAgentId));
            item.put("AgentName", agent.name());
            list.add(item);
        }
        return list;
    }
}
