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
        return new String[]{"POST Login", "GET GetAppUserProfile", "POST Logout", "POST ResendOTP",
                "POST RequestOTPPassword", "POST ResetOTPPassword", "GET VerifyOTP", "GET GetUserDetails",
                "POST SignUpAgency", "POST UpdateAppUserProfile"};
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
            case "POST RequestOTPPassword":
                return requestOtp(request);
            case "POST ResetOTPPassword":
                return resetPassword(request);
            case "GET VerifyOTP":
                return verifyCode(request);
            case "GET GetUserDetails":
                return signUpDetails(request);
            case "POST SignUpAgency":
                return signUp(request);
            case "POST UpdateAppUserProfile":
                return updateProfile(request);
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
        view.put("RoleId", user.roleId);
        view.put("AllowOffline", user.allowOffline);
        view.put("FullOffline", user.fullOffline);
        return view;
    }

    // Password reset, sign-up with a registration code, and profile updates.

    /** ForgotPasswordPojo: records a new OTP for the user with that email (not mailed here). */
    private Object requestOtp(MobileApi.Request request) {
        State.User user = api.state.userByLogin(request.param("Email"));
        if (user == null) return MobileApi.reply(301, "Email is not registered");
        user.otp = newOtp();
        return MobileApi.reply(200, "OTP sent to " + user.email);
    }

    private Object resetPassword(MobileApi.Request request) {
        State.User user = api.state.userByLogin(request.param("Email"));
        if (user == null) return MobileApi.reply(301, "Email is not registered");
        if (user.otp == null || !user.otp.equals(request.param("OTP"))) return MobileApi.reply(303, "Invalid OTP");
        user.otp = null;
        user.password = request.param("Password");
        return MobileApi.reply(200, "Password changed, please login");
    }

    /** The user still waiting for sign-up with that registration code, or null. */
    private State.User waiting(String userId, String code) {
        for (State.User user : api.state.users) {
            if (user.status == 3 && user.registrationCode != null
                    && (userId == null || String.valueOf(user.id).equals(userId))
                    && (code == null || user.registrationCode.equals(code))) return user;
        }
        return null;
    }

    private Object verifyCode(MobileApi.Request request) {
        State.User user = waiting(null, request.param("Otp"));
        if (user == null) return MobileApi.result(301, "Invalid registration code", null);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("UserId", String.valueOf(user.id));
        return MobileApi.result(200, "Registration code verified", result);
    }

    /** GetUserAutoFillData for a user waiting for sign-up. */
    private Object signUpDetails(MobileApi.Request request) {
        State.User user = waiting(request.param("userId"), null);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("IsSuccess", user != null);
        if (user == null) return answer;
        answer.put("AgencyName", api.state.agency(user.agencyId).name);
        answer.put("ContactPerson", user.name());
        answer.put("Email", user.email);
        answer.put("PhoneNumber", user.phone);
        return answer;
    }

    /** Registers the waiting user whose registration code comes as Token; the user is then active. */
    private Object signUp(MobileApi.Request request) {
        State.User user = waiting(request.param("UserID"), request.param("Token"));
        if (user == null) return MobileApi.reply(301, "Invalid registration");
        update(user, request);
        user.password = request.param("Password");
        user.registrationCode = null;
        user.status = 1;
        return MobileApi.reply(200, "Registration successful, please login");
    }

    /** Reply: the profile's text parts, and a picked image, which is stored and served under files/. */
    private Object updateProfile(MobileApi.Request request) {
        State.User user = api.member(api.state.user(request.param("UserId")), 404);
        update(user, request);
        for (MobileApi.Upload upload : request.files) {
            String name = "profile-" + user.id + "-" + upload.name;
            api.stored.put(name, upload);
            user.profileImgPath = api.fileUrl(name);
        }
        return MobileApi.reply(200, "Profile updated");
    }

    /** The contact details that sign-up and the profile form send; an empty part keeps the value. */
    private void update(State.User user, MobileApi.Request request) {
        State.Agency agency = api.state.agency(user.agencyId);
        agency.name = or(request.param("AgencyName"), agency.name);
        user.firstName = or(request.param("ContactPerson"), user.name());
        user.lastName = null;
        user.address = or(request.param("Address"), user.address);
        user.state = or(request.param("State"), user.state);
        user.city = or(request.param("City"), user.city);
        user.zip = or(request.param("Zip"), user.zip);
        user.email = or(request.param("Email"), user.email);
        user.phone = or(request.param("PhoneNumber"), user.phone);
    }

    private static String or(String value, String old) {
        return value == null || value.isEmpty() ? old : value;
    }
}
