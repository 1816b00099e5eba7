/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): its state, held in
 * memory and seeded from stubs/mobileapi/seed.json.
 */
package cos.easyrecovery.mobileapi;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public final class State {

    public static final class Agency {
        public int id;
        public String name, address, state, city, zip;
        /** Every agency starts unpaid; only MobileApi.setPaid changes it. */
        public transient boolean paid;
    }

    /** A user of an agency: RoleId 1 agency user, 2, 4 and 5 office staff, 6 repo agent. */
    public static final class User {
        public int id, agencyId, roleId;
        /** 1 active, 2 inactive, 3 waiting for an OTP or a registration. */
        public int status = 1;
        public String firstName, lastName, email, phone, password, address, state, city, zip, profileImgPath;
        public boolean allowOffline, fullOffline;
        public Integer repoAgentId;
        public String locX, locY, otp, registrationCode;
        public transient String token, deviceId;

        public String name() {
            return lastName == null || lastName.isEmpty() ? firstName : firstName + " " + lastName;
        }
    }

    public static final class Client {
        public int id, agencyId;
        public String name, email, address, state, city, zip;
    }

    public static final class Attachment {
        public int id;
        public String name, path;
    }

    public static final class Vehicle {
        public int id, agencyId, clientId, clientDataId;
        /** 1 pending, 2 in yard, 3 hold, 4 to 8 released. */
        public int statusId = 1;
        public String registrationNumber, regDistrict, regSeries, regNumber, chasisNumber, engineNumber,
                agreementNumber, customerName, make, model, location, address, emiAmount, pos, bkts,
                allocation, tbr, seasoning, sec17, areaOffice, zone, region, bank, branch, confirmBy,
                confirmerNo, modifiedDate;
        public boolean twoWheeler;
        public Integer repoAgentId;
        public String yardName, comment, additionalCharges, amount, billSent, hasRepoKit, changeLocation, releasedBy;
        public List<Attachment> attachments = new ArrayList<>();
    }

    public static final class Notification {
        public int id, agencyId;
        public Integer senderId;
        public String message, createdDT;
        public boolean help;
        public Double locX, locY;
    }

    public List<Agency> agencies = new ArrayList<>();
    public List<User> users = new ArrayList<>();
    public List<Client> clients = new ArrayList<>();
    public List<Vehicle> vehicles = new ArrayList<>();
    public List<Notification> notifications = new ArrayList<>();

    static State load(Path seed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, State.class);
        }
    }

    public static String statusName(int statusId) {
        switch (statusId) {
            case 1: return "Pending";
            case 2: return "In Yard";
            case 3: return "Hold";
            case 4: return "Release -Dispute";
            case 5: return "Release -Payment Done";
            case 6: return "Release -Out of System";
            case 7: return "Release by Repo Agent";
            case 8: return "Release -Payment not Done";
            default: return "";
        }
    }

    public Agency agency(int id) {
        for (Agency agency : agencies) {
            if (agency.id == id) return agency;
        }
        return null;
    }

    public User user(String id) {
        for (User user : users) {
            if (String.valueOf(user.id).equals(id)) return user;
        }
        return null;
    }

    public User userByLogin(String name) {
        for (User user : users) {
            if (name.equalsIgnoreCase(user.email) || name.equals(user.phone)) return user;
        }
        return null;
    }

    public User userByToken(String token) {
        for (User user : users) {
            if (token.equals(user.token)) return user;
        }
        return null;
    }

    public User repoAgent(String repoAgentId) {
        for (User user : users) {
            if (user.repoAgentId != null && String.valueOf(user.repoAgentId).equals(repoAgentId)) return user;
        }
        return null;
    }

    public Vehicle vehicle(String id) {
        for (Vehicle vehicle : vehicles) {
            if (String.valueOf(vehicle.id).equals(id)) return vehicle;
        }
        return null;
    }

    public List<Vehicle> vehiclesOf(int agencyId) {
        List<Vehicle> list = new ArrayList<>();
        for (Vehicle vehicle : vehicles) {
            if (vehicle.agencyId == agencyId) list.add(vehicle);
        }
        return list;
    }

    public List<User> usersOf(int agencyId, Integer... roles) {
        List<User> list = new ArrayList<>();
        for (User user : users) {
            if (user.agencyId == agencyId && java.util.Arrays.asList(roles).contains(user.roleId)) list.add(user);
        }
        return list;
    }

    public int nextUserId() {
        int max = 0;
        for (User user : users) max = Math.max(max, user.id);
        return max + 1;
    }
}
