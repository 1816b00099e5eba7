/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): the agency's
 * vehicles, searched by registration or chassis number, their detail, deletion and attachments,
 * help requests from a vehicle's detail, and the offline database made from the vehicles.
 */
package cos.easyrecovery.mobileapi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class VehicleEndpoints implements MobileApi.Endpoints {

    private final MobileApi api;

    VehicleEndpoints(MobileApi api) {
        this.api = api;
    }

    @Override
    public String[] routes() {
        return new String[]{"GET SearchVehicle", "GET SearchAPI/SearchVehicleByStateCode", "GET GetClientDataDetail",
                "GET GetOfflineDB", "GET VehicleAPI/DeleteVehicleDetail", "POST HelpNotification", "POST VehicleAPI/AddAttachment"};
    }

    @Override
    public Object answer(String route, MobileApi.Request request) throws IOException {
        switch (route) {
            case "GET GetClientDataDetail":
                return detail(member(request, "userId"), request.param("clientDetailId"));
            case "GET GetOfflineDB":
                return offlineDb(member(request, "userId"));
            case "GET VehicleAPI/DeleteVehicleDetail":
                return delete(member(request, "userId"), request.param("clientDataDetailID"));
            case "POST HelpNotification":
                return help(member(request, "RepoAgentUserId"), request);
            case "POST VehicleAPI/AddAttachment":
                return addAttachments(member(request, "UserId"), request);
            case "GET SearchVehicle":
                // Anywhere in the number, as the app's offline search from Home does ("%query%").
                return search(member(request, "userId"), "*" + request.param("registrationNumber") + "*", request);
            default:
                return search(member(request, "userId"), request.param("registrationNumber"), request);
        }
    }

    private State.User member(MobileApi.Request request, String key) {
        return api.member(api.state.user(request.param(key)), 404);
    }

    private Object search(State.User user, String query, MobileApi.Request request) {
        Pattern pattern = pattern(query);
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
        List<String[]> confirmers = confirmers(vehicle);
        for (int i = 0; i < 5; i++) {
            view.put(i == 0 ? "ConfirmBy" : "ConfirmBy" + (i + 1), confirmers.get(i)[0]);
            view.put(i == 0 ? "ConfirmerNo" : "ConfirmerNo" + (i + 1), confirmers.get(i)[1]);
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

    /** Five confirmers: the vehicle's own first, then the agency's other vehicle confirmers (role 5), then "n/a". */
    private List<String[]> confirmers(State.Vehicle vehicle) {
        List<String[]> confirmers = new ArrayList<>();
        confirmers.add(new String[]{vehicle.confirmBy, vehicle.confirmerNo});
        for (State.User confirmer : api.state.usersOf(vehicle.agencyId, 5)) {
            if (!confirmer.phone.equals(vehicle.confirmerNo)) confirmers.add(new String[]{confirmer.name(), confirmer.phone});
        }
        while (confirmers.size() < 5) confirmers.add(new String[]{"n/a", "n/a"});
        return confirmers;
    }

    /** Reply: vehicle users (roles 1 and 2) delete a vehicle of their agency; 306 for anything else. */
    private Object delete(State.User user, String id) {
        State.Vehicle vehicle = api.state.vehicle(id);
        if (vehicle == null || vehicle.agencyId != user.agencyId || user.roleId > 2) {
            return MobileApi.reply(306, "Request is not valid");
        }
        api.state.vehicles.remove(vehicle);
        return MobileApi.reply(200, "Vehicle deleted");
    }

    /** GetNotifications: the request becomes a help notification for the agency, where the sender is. */
    private Object help(State.User user, MobileApi.Request request) {
        State.Notification notification = new State.Notification();
        for (State.Notification other : api.state.notifications) notification.id = Math.max(notification.id, other.id);
        notification.id++;
        notification.agencyId = user.agencyId;
        notification.senderId = user.id;
        notification.message = user.name() + " needs help";
        notification.createdDT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
        notification.help = true;
        notification.locX = coordinate(request.param("LocX"));
        notification.locY = coordinate(request.param("LocY"));
        api.state.notifications.add(notification);
        return MobileApi.result(200, "Help request sent", null);
    }

    private static Double coordinate(String value) {
        return value == null || value.isEmpty() ? null : Double.valueOf(value);
    }

    /** Reply: each uploaded image is stored, served under files/, and added to the vehicle's attachments. */
    private Object addAttachments(State.User user, MobileApi.Request request) {
        State.Vehicle vehicle = api.state.vehicle(request.param("ClientDataDetailId"));
        if (vehicle == null || vehicle.agencyId != user.agencyId || request.files.isEmpty()) {
            return MobileApi.reply(300, "Please select an image of a vehicle of your agency");
        }
        attach(vehicle, request.files);
        return MobileApi.reply(200, "Attachment saved");
    }

    /** Stores each uploaded image, serves it under files/, and adds it to the vehicle's attachments. */
    void attach(State.Vehicle vehicle, List<MobileApi.Upload> uploads) {
        for (MobileApi.Upload upload : uploads) {
            State.Attachment attachment = new State.Attachment();
            for (State.Vehicle other : api.state.vehicles) {
                for (State.Attachment existing : other.attachments) attachment.id = Math.max(attachment.id, existing.id);
            }
            attachment.id++;
            attachment.name = upload.name;
            String stored = "attachment-" + attachment.id + "-" + upload.name.replaceAll("[^A-Za-z0-9._-]", "_");
            api.stored.put(stored, upload);
            attachment.path = api.fileUrl(stored);
            vehicle.attachments.add(attachment);
        }
    }

    private static final String[] DB_COLUMNS = {"ClientDataDetailId", "ClientId", "ClientDataId", "Bank", "Branch", "Location",
            "AgreementNumber", "CustomerName", "Make", "Model", "RegistrationNumber", "ChasisNumber", "EngineNumber", "Allocation",
            "TBR", "Seasoning", "Sec17", "EmiAmount", "Pos", "Bkts", "Address", "StatusId", "StatusName", "ConfirmBy",
            "ConfirmerPhoneNo", "ConfirmBy2", "ConfirmerPhoneNo2", "ConfirmBy3", "ConfirmerPhoneNo3"};

    /** ResponseDownload: the URL of the agency's offline database zip (see offlineZip). */
    private Object offlineDb(State.User user) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("reply", MobileApi.reply(200, "Success"));
        answer.put("fileUrl", api.fileUrl("offline-" + user.agencyId + ".zip"));
        return answer;
    }

    /**
     * The zip served as offline-{agencyId}.zip, built from the agency's vehicles each time it is
     * fetched, as the portal refreshes that file: it holds files/EasyRecoveryDbFile.db, an SQLite
     * file whose table ClientDataDetails holds them in the columns DatabaseHelper reads.
     */
    byte[] offlineZip(int agencyId) throws IOException {
        File file = File.createTempFile("EasyRecoveryDbFile", ".db");
        try {
            // sqlite-jdbc is reached through java.sql alone; loading it by name registers it here.
            Class.forName("org.sqlite.JDBC");
            try (Connection db = DriverManager.getConnection("jdbc:sqlite:" + file.getPath())) {
                db.createStatement().executeUpdate("CREATE TABLE ClientDataDetails (" + String.join(" TEXT, ", DB_COLUMNS) + " TEXT)");
                PreparedStatement insert = db.prepareStatement("INSERT INTO ClientDataDetails VALUES ("
                        + String.join(", ", Collections.nCopies(DB_COLUMNS.length, "?")) + ")");
                for (State.Vehicle v : api.state.vehiclesOf(agencyId)) {
                    List<String[]> c = confirmers(v);
                    Object[] row = {v.id, v.clientId, v.clientDataId, v.bank, v.branch, v.location, v.agreementNumber,
                            v.customerName, v.make, v.model, v.registrationNumber, v.chasisNumber, v.engineNumber, v.allocation,
                            v.tbr, v.seasoning, v.sec17, v.emiAmount, v.pos, v.bkts, v.address, v.statusId,
                            State.statusName(v.statusId), c.get(0)[0], c.get(0)[1], c.get(1)[0], c.get(1)[1], c.get(2)[0], c.get(2)[1]};
                    for (int i = 0; i < row.length; i++) insert.setString(i + 1, row[i] == null ? null : String.valueOf(row[i]));
                    insert.executeUpdate();
                }
            }
            ByteArrayOutputStream zip = new ByteArrayOutputStream();
            try (ZipOutputStream out = new ZipOutputStream(zip)) {
                out.putNextEntry(new ZipEntry("files/EasyRecoveryDbFile.db"));
                out.write(Files.readAllBytes(file.toPath()));
            }
            return zip.toByteArray();
        } catch (ClassNotFoundException | SQLException e) {
            throw new IOException(e);
        } finally {
            file.delete();
        }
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
