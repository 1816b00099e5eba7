/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): the agency's repo agents.
 */
package cos.easyrecovery.mobileapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class AgentEndpoints implements MobileApi.Endpoints {

    static final String TAKEN = "Email or phone number already registered";
    private final MobileApi api;

    AgentEndpoints(MobileApi api) {
        this.api = api;
    }

    @Override
    public String[] routes() {
        return new String[]{"GET GetRepoAgents", "POST AddRepoAgent", "POST VerifyRegistrationCode",
                "GET GetRepoAgent/{repoAgentId}", "POST EditRepoAgent", "GET TrackRepoAgent/{repoAgentId}",
                "GET TrackAllRepoAgents/{agencyUserId}"};
    }

    @Override
    public Object answer(String route, MobileApi.Request request) {
        switch (route) {
            case "GET GetRepoAgents":
                return list(api.member(api.state.user(request.param("userId")), 404));
            case "POST AddRepoAgent":
                return add(api.member(api.state.user(request.param("UserID")), 404), request);
            case "POST VerifyRegistrationCode":
                return verify(api.member(api.state.user(request.param("UserId")), 404), request);
            case "GET TrackAllRepoAgents/{agencyUserId}":
                return trackAll(api.member(api.state.user(request.param("agencyUserId")), 404));
            case "POST EditRepoAgent":
                return edit(agent(request.param("RepoAgentId")), request);
            default:
                // GetRepoAgent and TrackRepoAgent: the id is the path segment.
                return MobileApi.result(200, "Success", view(agent(request.pathParams.get("repoAgentId"))));
        }
    }

    /** The agent with that repo agent id, refused with 404 when there is none. */
    private State.User agent(String repoAgentId) {
        return api.member(api.state.repoAgent(repoAgentId), 404);
    }

    /** ResponseAllClient: the agency's repo agents, reply 302 when it has none. */
    private Object list(State.User user) {
        List<Map<String, Object>> agents = new ArrayList<>();
        for (State.User agent : api.state.usersOf(user.agencyId, 6)) {
            Map<String, Object> row = view(agent);
            row.put("RepoAgentID", String.valueOf(agent.repoAgentId));
            row.put("Mobile", agent.phone);
            row.put("Status", agent.status);
            agents.add(row);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("repoAgents", agents);
        answer.put("reply", agents.isEmpty() ? MobileApi.reply(302, "No repo agents found") : MobileApi.reply(200, "processOk"));
        return answer;
    }

    /** Creates the agent waiting (status 3) for the OTP that it records for the agent's email. */
    private Object add(State.User user, MobileApi.Request request) {
        int repoAgentId = 0;
        for (State.User other : api.state.users) {
            if (other.repoAgentId != null) repoAgentId = Math.max(repoAgentId, other.repoAgentId);
        }
        State.User agent = newUser(api.state, user, 6, request);
        if (agent == null) return MobileApi.result(300, TAKEN, null);
        agent.status = 3;
        agent.repoAgentId = repoAgentId + 1;
        agent.password = request.param("Password");
        agent.otp = AccountEndpoints.newOtp();
        return MobileApi.result(200, "OTP sent to " + agent.email, null);
    }

    /** A new user of the agency from the form's contact fields, or null when its email or phone is taken. */
    static State.User newUser(State state, State.User of, int roleId, MobileApi.Request request) {
        if (state.userByLogin(request.param("Email")) != null || state.userByLogin(request.param("PhoneNumber")) != null) {
            return null;
        }
        State.User user = new State.User();
        user.id = state.nextUserId();
        user.agencyId = of.agencyId;
        user.roleId = roleId;
        saveContact(user, request);
        state.users.add(user);
        return user;
    }

    /** The contact fields of an add or edit form. */
    static void saveContact(State.User user, MobileApi.Request request) {
        user.firstName = request.param("ContactPerson");
        user.lastName = null;
        user.address = request.param("Address");
        user.state = request.param("State");
        user.city = request.param("City");
        user.zip = request.param("Zip");
        user.email = request.param("Email");
        user.phone = request.param("PhoneNumber");
    }

    /** VerifyRegistrationCode: the right OTP for an agent of the user's agency makes the agent active. */
    private Object verify(State.User user, MobileApi.Request request) {
        State.User agent = api.state.userByLogin(request.param("Email"));
        if (agent == null || agent.agencyId != user.agencyId || agent.otp == null) {
            return MobileApi.result(301, "Email is not registered", null);
        }
        if (!agent.otp.equals(request.param("OTP"))) return MobileApi.result(303, "Invalid OTP", null);
        agent.otp = null;
        agent.status = 1;
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("UserId", String.valueOf(agent.id));
        return MobileApi.result(200, "OTP verified", result);
    }

    private Object edit(State.User agent, MobileApi.Request request) {
        saveContact(agent, request);
        agent.status = Integer.parseInt(request.param("StatusId"));
        return MobileApi.result(200, "Repo agent updated", null);
    }

    /** TrackAllData: the agency's agents that have a location. */
    private Object trackAll(State.User user) {
        List<Map<String, Object>> located = new ArrayList<>();
        for (State.User agent : api.state.usersOf(user.agencyId, 6)) {
            if (agent.locX != null && agent.locY != null) located.add(view(agent));
        }
        return MobileApi.result(200, "Success", located);
    }

    /** TrackAllPojo: an agent's contact and last location. */
    private static Map<String, Object> view(State.User agent) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("RepoAgentId", agent.repoAgentId);
        view.put("UserId", String.valueOf(agent.id));
        view.put("RepoAgentName", agent.name());
        view.put("RepoAgentPhone", agent.phone);
        view.put("ContactPerson", agent.name());
        view.put("Address", agent.address);
        view.put("State", agent.state);
        view.put("City", agent.city);
        view.put("Zip", agent.zip);
        view.put("Email", agent.email);
        view.put("PhoneNumber", agent.phone);
        view.put("StatusId", String.valueOf(agent.status));
        view.put("LocX", agent.locX);
        view.put("LocY", agent.locY);
        return view;
    }
}
