/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): signing in and
 * out, and the signed-in user's profile.
 */
package cos.easyrecovery.mobileapi;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

final class AccountEndpoints implements MobileApi.Endpoints {

    private static final SecureRandom RANDOM = new SecureRandom();
    private final MobileApi api;

    AccountEndpoints(MobileApi api) {
        this.api = api;
    }

    @Override
    public String[] routes() {
        return new String[]{"POST Login", "GET GetAppUserProfile", "POST Logout", "POST ResendOTP"};
    }

    @Override
    public Object answer(String route, MobileApi.Request request) {
        switch (route) {
            case "POST Login":
                return login(request);
            case "GET GetAppUserProfile":
                return profile(request);
            case "POST ResendOTP":
                return resendOtp(request);
            default:
                return logout(request);
        }
    }

    private Object login(MobileApi.Request request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        State.User user = api.state.userByLogin(request.param("UserName"));
        if (user == null) {
            answer.put("reply", MobileApi.reply(301, "User is not registered"));
            return answer;
        }
        if (user.password == null || !user.password.equals(request.param("Password"))) {
            answer.put("reply", MobileApi.reply(302, "Invalid password"));
            return answer;
        }
        api.member(user, 301);
        if (user.status != 1) {
            answer.put("reply", MobileApi.reply(600, "Your account is not active, please contact your agency"));
            return answer;
        }
        user.token = UUID.randomUUID().toString();
        user.deviceId = request.param("DeviceId");
        answer.put("agencyUserViewModel", view(user));
        answer.put("reply", MobileApi.reply(200, "Login successful"));
        return answer;
    }

    private Object profile(MobileApi.Request request) {
        Map<String, Object> answer = new LinkedHashMap<>();
        State.User user = api.member(api.state.user(request.param("userId")), 404);
        answer.put("AppUser", view(user));
        answer.put("Reply", MobileApi.reply(200, "Success"));
        return answer;
    }

    private Object logout(MobileApi.Request request) {
        State.User user = api.state.user(request.param("UserId"));
        if (user == null) return MobileApi.reply(301, "User is not registered");
        user.token = null;
        user.deviceId = null;
        return MobileApi.reply(200, "Logged out");
    }

    /** Records a new OTP for the user with that email (here it is not mailed; tests read it). */
    private Object resendOtp(MobileApi.Request request) {
        State.User user = api.state.userByLogin(request.param("Email"));
        if (user == null) return MobileApi.result(301, "Email is not registered", null);
        user.otp = newOtp();
        return MobileApi.result(200, "OTP sent to " + user.email, null);
    }

    static String newOtp() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    /** The AgencyUserViewModel that Login and the profile read. */
    Map<String, Object> view(State.User user) {
        State.Agency agency = api.state.agency(user.agencyId);
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("UserID", String.valueOf(user.id));
        view.put("Token", user.token);
        view.put("AgencyName", agency.name);
        view.put("ContactPerson", user.name());
        view.put("Address", user.address);
        view.put("State", user.state);
        view.put("City", user.city);
        view.put("Zip", user.zip);
        view.put("Email", user.email);
        view.put("PhoneNumber", user.phone);
        view.put("UserName", user.email);
        view.put("Status", user.status == 1 ? "Active" : "Inactive");
        view.put("ProfileImgPath", user.profileImgPath == null ? "" : user.profileImgPath);
        view.put("RepoAgentID", user.repoAgentId);
        view.put("EmailConfirmed", true);
        view.put("RoleId", user.roleId);
        view.put("AllowOffline", user.allowOffline);
        view.put("FullOffline", user.fullOffline);
        return view;
    }
}
