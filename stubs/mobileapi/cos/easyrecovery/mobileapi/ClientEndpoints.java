/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): the agency's clients and adding vehicles for them.
 */
package cos.easyrecovery.mobileapi;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ClientEndpoints implements MobileApi.Endpoints {

    private final MobileApi api;

    ClientEndpoints(MobileApi api) {
        this.api = api;
    }

    @Override
    public String[] routes() {
        return new String[]{"GET GetAllClients", "POST VehicleAPI/AddVehicleDetail"};
    }

    @Override
    public Object answer(String route, MobileApi.Request request) {
        if (route.equals("GET GetAllClients")) {
            State.User user = api.member(api.state.user(request.param("userId")), 404);
            List<Map<String, Object>> clients = new ArrayList<>();
            for (State.Client client : api.state.clients) {
                if (client.agencyId == user.agencyId) clients.add(api.vehicles.clientView(client.id));
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("ClientsList", clients);
            return answer;
        }
        return addVehicle(api.member(api.state.user(request.param("UserID")), 404), request);
    }

    /** Reply: a new pending vehicle of the agency, for one of its clients. */
    private Object addVehicle(State.User user, MobileApi.Request request) {
        State.Client client = null;
        for (State.Client each : api.state.clients) {
            if (String.valueOf(each.id).equals(request.param("ClientId")) && each.agencyId == user.agencyId) client = each;
        }
        if (client == null) return MobileApi.reply(300, "Please select a client");
        String registration = request.param("RegistrationNumber").trim().toUpperCase();
        int id = 0;
        for (State.Vehicle vehicle : api.state.vehicles) {
            if (vehicle.agencyId == user.agencyId && vehicle.registrationNumber.equalsIgnoreCase(registration)) {
                return MobileApi.reply(300, "Vehicle " + registration + " already exists");
            }
            id = Math.max(id, vehicle.id);
        }
        State.Vehicle vehicle = new State.Vehicle();
        vehicle.id = id + 1;
        vehicle.agencyId = user.agencyId;
        vehicle.clientId = client.id;
        vehicle.registrationNumber = registration;
        vehicle.chasisNumber = "";
        vehicle.customerName = request.param("CustomerName");
        vehicle.make = request.param("Make");
        vehicle.confirmBy = request.param("ConfirmBy");
        vehicle.confirmerNo = request.param("ConfirmerNo");
        vehicle.twoWheeler = Boolean.parseBoolean(request.param("isTwoWheeler"));
        vehicle.modifiedDate = LocalDateTime.now().truncatedTo(ChronoUnit.SECONDS).toString();
        api.state.vehicles.add(vehicle);
        return MobileApi.reply(200, "Vehicle added");
    }
}
