/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): the agency's office staff.
 */
package cos.easyrecovery.mobileapi;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StaffEndpoints implements MobileApi.Endpoints {

    private static final Integer[] STAFF_ROLES = {2, 4, 5};
    private final MobileApi api;

    StaffEndpoints(MobileApi api) {
        this.api = api;
    }

    @Override
    public String[] routes() {
        return new String[]{"GET GetOfficeStaffList/", "POST AddOfficeStaff", "GET GetOfficeStaff/{x}",
                "POST EditOfficeStaff", "POST ChangeOfficeStaffStatus", "POST UpdateStaffRole"};
    }

    @Override
    public Object answer(String route, MobileApi.Request request) {
        switch (route) {
            case "GET GetOfficeStaffList/": {
                List<Map<String, Object>> list = new ArrayList<>();
                for (State.User staff : api.state.usersOf(api.member(api.state.user(request.param("userId")), 404).agencyId, STAFF_ROLES)) {
                    list.add(view(staff));
                }
                return list;
            }
            case "POST AddOfficeStaff": {
                State.User user = api.member(api.state.user(request.param("UserID")), 404);
                if (AgentEndpoints.newUser(api.state, user, Integer.parseInt(request.param("RoleId")), request) == null) {
                    return MobileApi.result(300, AgentEndpoints.TAKEN, null);
                }
                return MobileApi.result(200, "Office staff added successfully", null);
            }
            case "GET GetOfficeStaff/{x}":
                return MobileApi.result(200, "Success", view(staff(request.pathParams.get("x"))));
            case "POST EditOfficeStaff": {
                State.User staff = staff(request.param("Id"));
                AgentEndpoints.saveContact(staff, request);
                return MobileApi.result(200, "Office staff updated", view(staff));
            }
            case "POST ChangeOfficeStaffStatus": {
                State.User user = api.member(api.state.user(request.param("UserId")), 404);
                State.User staff = staff(request.param("StaffId"));
                if (staff.agencyId != user.agencyId) return MobileApi.result(301, "Staff not found", false);
                staff.status = Integer.parseInt(request.param("StatusId"));
                return MobileApi.result(200, "Status updated", true);
            }
            default:
                staff(request.param("UserId")).roleId = Integer.parseInt(request.param("RoleId"));
                return MobileApi.result(200, "Role updated", true);
        }
    }

    /** The office staff member with that user id, refused with 404 when there is none. */
    private State.User staff(String id) {
        State.User staff = api.member(api.state.user(id), 404);
        if (!java.util.Arrays.asList(STAFF_ROLES).contains(staff.roleId)) throw new MobileApi.Refusal(404);
        return staff;
    }

    /** GetOfficeStaffPojo. */
    private static Map<String, Object> view(State.User staff) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("UserId", String.valueOf(staff.id));
        view.put("Id", String.valueOf(staff.id));
        view.put("Name", staff.name());
        view.put("ContactPerson", staff.name());
        view.put("Address", staff.address);
        view.put("State", staff.state);
        view.put("City", staff.city);
        view.put("Zip", staff.zip);
        view.put("Email", staff.email);
        view.put("PhoneNumber", staff.phone);
        view.put("RoleId", staff.roleId);
        view.put("Status", staff.status);
        return view;
    }
}
