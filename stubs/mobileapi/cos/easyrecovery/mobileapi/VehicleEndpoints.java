/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): the agency's
 * vehicles, searched by registration or chassis number.
 */
package cos.easyrecovery.mobileapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

final class VehicleEndpoints implements MobileApi.Endpoints {

    private final MobileApi api;

    VehicleEndpoints(MobileApi api) {
        this.api = api;
    }

    @Override
    public String[] routes() {
        return new String[]{"GET SearchVehicle", "GET SearchAPI/SearchVehicleByStateCode", "GET GetClientDataDetail"};
    }

    @Override
    public Object answer(String route, MobileApi.Request request) {
        State.User user = api.member(api.state.user(request.param("userId")), 404);
        switch (route) {
            case "GET GetClientDataDetail":
                return detail(user, request.param("clientDetailId"));
            default:
                return search(user, request);
        }
    }

    private Object search(State.User user, MobileApi.Request request) {
        Pattern pattern = pattern(request.param("registrationNumber"));
        List<State.Vehicle> found = new ArrayList<>();
        for (State.Vehicle vehicle : api.state.vehiclesOf(user.agencyId)) {
            if (pattern.matcher(vehicle.registrationNumber).matches() || pattern.matcher(vehicle.chasisNumber).matches()) {
                found.add(vehicle);
            }
        }
        Collections.sort(found, new Comparator<State.Vehicle>() {
            @Override
            public int compare(State.Vehicle a, State.Vehicle b) {
                return a.registrationNumber.compareToIgnoreCase(b.registrationNumber);
            }
        });
        String pageSize = request.param("pageSize");
        return page(found, request.param("pageNo"), pageSize == null ? 10 : Integer.parseInt(pageSize));
    }

    /** GetClientDataDetailPojo: one vehicle of the user's agency, 204 when there is none. */
    private Object detail(State.User user, String id) {
        Map<String, Object> answer = new LinkedHashMap<>();
        State.Vehicle vehicle = api.state.vehicle(id);
        if (vehicle == null || vehicle.agencyId != user.agencyId) {
            answer.put("reply", MobileApi.reply(204, "Data not found"));
            return answer;
        }
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("ClientDataDetailId", String.valueOf(vehicle.id));
        view.put("Location", vehicle.location);
        view.put("AgreementNumber", vehicle.agreementNumber);
        view.put("CustomerName", vehicle.customerName);
        view.put("Make", vehicle.make);
        view.put("RegistrationNumber", vehicle.registrationNumber);
        view.put("EngineNumber", vehicle.engineNumber);
        view.put("Allocation", vehicle.allocation);
        view.put("Model", vehicle.model);
        view.put("Tbr", vehicle.tbr);
        view.put("Seasoning", vehicle.seasoning);
        view.put("Sec17", vehicle.sec17);
        view.put("AreaOffice", vehicle.areaOffice);
        view.put("Zone", vehicle.zone);
        view.put("Region", vehicle.region);
        view.put("ChasisNumber", vehicle.chasisNumber);
        view.put("EmiAmount", vehicle.emiAmount);
        view.put("Pos", vehicle.pos);
        view.put("Bkts", vehicle.bkts);
        view.put("Address", vehicle.address);
        view.put("StatusName", State.statusName(vehicle.statusId));
        view.put("ClientId", String.valueOf(vehicle.clientId));
        view.put("ClientDetailStatusId", vehicle.statusId);
        view.put("Bank", vehicle.bank);
        view.put("Branch", vehicle.branch);
        // The vehicle's own confirmer first, then the agency's other vehicle confirmers (role 5).
        List<String[]> confirmers = new ArrayList<>();
        confirmers.add(new String[]{vehicle.confirmBy, vehicle.confirmerNo});
        for (State.User confirmer : api.state.usersOf(vehicle.agencyId, 5)) {
            if (!confirmer.phone.equals(vehicle.confirmerNo)) confirmers.add(new String[]{confirmer.name(), confirmer.phone});
        }
        for (int i = 0; i < 5; i++) {
            String[] confirmer = i < confirmers.size() ? confirmers.get(i) : new String[]{"n/a", "n/a"};
            view.put(i == 0 ? "ConfirmBy" : "ConfirmBy" + (i + 1), confirmer[0]);
            view.put(i == 0 ? "ConfirmerNo" : "ConfirmerNo" + (i + 1), confirmer[1]);
        }
        List<Map<String, Object>> attachments = new ArrayList<>();
        for (State.Attachment attachment : vehicle.attachments) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ID", attachment.id);
            item.put("Name", attachment.name);
            item.put("Path", attachment.path);
            attachments.add(item);
        }
        view.put("Attchments", attachments);
        answer.put("ClientDetail", view);
        answer.put("reply", MobileApi.reply(200, "Success"));
        return answer;
    }

    /** A query in which "*" stands for any run of characters, matched whole and ignoring case. */
    static Pattern pattern(String query) {
        StringBuilder regex = new StringBuilder();
        for (String part : query.split("\\*", -1)) {
            regex.append(regex.length() == 0 ? "" : ".*").append(Pattern.quote(part));
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
    }

    /** One page (numbered from 1) of the list as VehicleSearchList, or 204 past the last page. */
    Map<String, Object> page(List<State.Vehicle> vehicles, String pageNo, int pageSize) {
        int from = (Integer.parseInt(pageNo) - 1) * pageSize;
        Map<String, Object> answer = new LinkedHashMap<>();
        if (from < 0 || from >= vehicles.size()) {
            answer.put("reply", MobileApi.reply(204, "No more data found"));
            return answer;
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Vehicle vehicle : vehicles.subList(from, Math.min(from + pageSize, vehicles.size()))) {
            list.add(searchView(vehicle));
        }
        answer.put("VehicleSearchList", list);
        answer.put("reply", MobileApi.reply(200, "Success"));
        return answer;
    }

    /** The SearchPojo (and GetPendingPojo) that the lists read. */
    Map<String, Object> searchView(State.Vehicle vehicle) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("ClientDataDetailId", String.valueOf(vehicle.id));
        view.put("Location", vehicle.location);
        view.put("AgreementNumber", vehicle.agreementNumber);
        view.put("CustomerName", vehicle.customerName);
        view.put("Make", vehicle.make);
        view.put("RegistrationNumber", vehicle.registrationNumber);
        view.put("RegDistrict", vehicle.regDistrict);
        view.put("RegSeries", vehicle.regSeries);
        view.put("RegNumber", vehicle.regNumber);
        view.put("EngineNumber", vehicle.engineNumber);
        view.put("ChasisNumber", vehicle.chasisNumber);
        view.put("EmiAmount", vehicle.emiAmount);
        view.put("Pos", vehicle.pos);
        view.put("Bkts", vehicle.bkts);
        view.put("Address", vehicle.address);
        view.put("ClientId", String.valueOf(vehicle.clientId));
        view.put("Client", clientView(vehicle.clientId));
        view.put("StatusId", vehicle.statusId);
        view.put("ClientDetailStatusId", vehicle.statusId);
        view.put("Status", State.statusName(vehicle.statusId));
        view.put("YardName", vehicle.yardName);
        view.put("ModifiedDate", vehicle.modifiedDate);
        State.User agent = vehicle.repoAgentId == null ? null : api.state.repoAgent(String.valueOf(vehicle.repoAgentId));
        view.put("RepoAgentName", agent == null ? null : agent.name());
        return view;
    }

    /** The Clients model: a bank or finance company whose vehicles the agency recovers. */
    Map<String, Object> clientView(int clientId) {
        for (State.Client client : api.state.clients) {
            if (client.id == clientId) {
                Map<String, Object> view = new LinkedHashMap<>();
                view.put("ClientID", String.valueOf(client.id));
                view.put("Name", client.name);
                view.put("State", client.state);
                view.put("Email", client.email);
                view.put("Address", client.address);
                view.put("City", client.city);
                view.put("Zip", client.zip);
                view.put("AgencyId", String.valueOf(client.agencyId));
                view.put("Agency", api.state.agency(client.agencyId).name);
                return view;
            }
        }
        return null;
    }
}
