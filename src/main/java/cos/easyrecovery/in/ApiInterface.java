/*
 * Declares the Retrofit service for the mobile back end. Each method maps one endpoint, its HTTP
 * verb and how every argument is sent: as a URL query, a form field, a path segment or a multipart
 * part. Each returns an unexecuted Call typed to the model the response body is parsed into. Paths
 * are relative, so the Retrofit instance built elsewhere resolves them against its base URL and
 * supplies the converters. Nothing is sent until a caller enqueues or executes the Call. Several
 * endpoints have two methods, such as with and without a file part, or the same search parsed into
 * different models, so choosing the method chooses the request shape.
 */
package cos.easyrecovery.in;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import cos.easyrecovery.in.Model.AddOfficeStaffPojo;
import cos.easyrecovery.in.Model.DashboardCount;
import cos.easyrecovery.in.Model.ForgotPasswordPojo;
import cos.easyrecovery.in.Model.GetClientDataDetailPojo;
import cos.easyrecovery.in.Model.GetNotifications;
import cos.easyrecovery.in.Model.GetOfficeStaffDetail;
import cos.easyrecovery.in.Model.GetOfficeStaffPojo;
import cos.easyrecovery.in.Model.GetPendingData;
import cos.easyrecovery.in.Model.GetRegisterDevice;
import cos.easyrecovery.in.Model.GetUserAutoFillData;
import cos.easyrecovery.in.Model.OfficeStaffStatus;
import cos.easyrecovery.in.Model.OtpVerifyPojo;
import cos.easyrecovery.in.Model.PojoSearch;
import cos.easyrecovery.in.Model.Reply;
import cos.easyrecovery.in.Model.ResponseAgentLogin;
import cos.easyrecovery.in.Model.ResponseAllClient;
import cos.easyrecovery.in.Model.ResponseDownload;
import cos.easyrecovery.in.Model.ResponseSearch;
import cos.easyrecovery.in.Model.ResponseUserProfile;
import cos.easyrecovery.in.Model.TrackAllData;
import cos.easyrecovery.in.Model.TrackRepoAgent;
import cos.easyrecovery.in.Model.VehicleSearchResponsePojo;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime from these annotations. A Query or Field argument
 * passed as null is left out of the request, while a null Path argument makes Retrofit throw, so
 * every path id must be set.
 */
public interface ApiInterface {


    /**
     * The body comes back as a bare Gson JsonObject rather than a model class, so callers read the
     * client list out of it by key.
     */
    @GET("GetAllClients")
    Call<JsonObject> Getclient(@Query("userId") String userId);

    /**
     * The whole offline data set for the user arrives in one ResponseDownload, and no paging
     * arguments are sent.
     */
    @GET("GetOfflineDB")
    Call<ResponseDownload> GetOfflineDB(@Query("userId") String userId);

    @GET("DashboardData")
    Call<DashboardCount> getCount(@Query("userId") String userId);

    /**
     * Page numbers go as strings, so callers turn an int page into text; for example, page 2
     * becomes pageNo=2 in the query string.
     */
    @GET("GetClientPendingData")
    Call<GetPendingData> pending(@Query("userId") String UserId,
                                 @Query("pageNo") String pageNo);

    /**
     * Release, holds and inyard differ only in the report path, and all three parse into
     * ResponseSearch, so one list screen can show any of them.
     */
    @GET("ReleaedDashboardReport")
    Call<ResponseSearch> Release(@Query("userId") String UserId,
                                 @Query("pageNo") String pageNo);

    @GET("HoldDashboardReport")
    Call<ResponseSearch> holds(@Query("userId") String UserId,
                               @Query("pageNo") String pageNo);

    @GET("InYardDashboardReport")
    Call<ResponseSearch> inyard(@Query("userId") String UserId,
                                @Query("pageNo") String pageNo);

    /**
     * Sends the same device fields as registerdevice, and the OSVersion field is filled from the
     * parameter named Os.
     */
    @FormUrlEncoded
    @POST("Login")
    Call<ResponseAgentLogin> login(@Field("UserName") String UserName,
                                   @Field("Password") String Password,
                                   @Field("DeviceId") String DeviceId,
                                   @Field("OSVersion") String Os,
                                   @Field("MacAddress") String MacAddress,
                                   @Field("DeviceType") String DeviceType);



    /**
     * Unlike VerifyOTP, which puts only the code in the URL, this posts the code together with
     * UserId and Email as form fields.
     */
    @FormUrlEncoded
    @POST("VerifyRegistrationCode")
    Call<OtpVerifyPojo> VerifyRepoOTP(@Field("UserId") String UserId,
                                      @Field("OTP") String OTP,
                                      @Field("Email") String Email);


    /**
     * The account is named by AgencyID here, not UserId. Both passwords go as plain form fields,
     * and the outcome comes back in Reply.
     */
    @FormUrlEncoded
    @POST("AgencyChangePassword")
    Call<Reply> changePassword(@Field("AgencyID") String AgencyID,
                               @Field("OldPassword") String OldPassword,
                               @Field("NewPassword") String NewPassword);


    /**
     * Posts to AddRepoAgent with the creating user's UserID and a RoleId. Password and
     * ConfirmPassword are both sent exactly as given, with no check in this interface.
     */
    @FormUrlEncoded
    @POST("AddRepoAgent")
    Call<AddOfficeStaffPojo> addRepoAgent(@Field("UserID") String UserID,
                                          @Field("RoleId") String RoleId,
                                          @Field("ContactPerson") String ContactPerson,
                                          @Field("PhoneNumber") String PhoneNumber,
                                          @Field("Email") String Email,
                                          @Field("Address") String Address,
                                          @Field("City") String City,
                                          @Field("State") String State,
                                          @Field("Zip") String Zip,
                                          @Field("Password") String Password,
                                          @Field("ConfirmPassword") String ConfirmPassword);

    /**
     * Posts to UserRegister. The Boolean IsRepoAgent is sent as the text true or false, or left
     * out when null, and ProfileImg travels as a plain string field, not as a file part.
     */
    @FormUrlEncoded
    @POST("UserRegister")
    Call<AddOfficeStaffPojo> createRepoAgent(@Field("FirstName") String FirstName,
                                             @Field("LastName") String LastName,
                                             @Field("Address") String Address,
                                             @Field("State") String State,
                                             @Field("City") String City,
                                             @Field("ContactPerson") String ContactPerson,
                                             @Field("Email") String Email,
                                             @Field("PhoneNumber") String PhoneNumber,
                                             @Field("AgencyName") String agencyName,
                                             @Field("Zip") String Zip,
                                             @Field("Password") String Password,
                                             @Field("ConfirmPassword") String ConfirmPassword,
                                             @Field("IsRepoAgent") Boolean IsReportAgent,
                                             @Field("ProfileImg") String ProfileImg);

    /**
     * The annotation strings are the form keys on the wire, so renaming a Java parameter changes
     * nothing sent, but editing an annotation string changes what the server receives.
     */
    @FormUrlEncoded
    @POST("SignUpAgency")
    Call<Reply> Signup(@Field("UserID") String UserID,
                       @Field("Token") String Token,
                       @Field("AgencyName") String AgencyName,
                       @Field("ContactPerson") String ContactPerson,
                       @Field("Address") String Address,
                       @Field("State") String State,
                       @Field("City") String City,
                       @Field("Zip") String Zip,
                       @Field("Email") String Email,
                       @Field("PhoneNumber") String PhoneNumber,
                       @Field("UserName") String UserName,
                       @Field("Password") String Password);


    /**
     * Returns the stored user details, parsed into GetUserAutoFillData.
     */
    @GET("GetUserDetails")
    Call<GetUserAutoFillData> GetUserDetails(@Query("userId") String UserID);

    @GET("GetAppUserProfile")
    Call<ResponseUserProfile> getProfile(@Query("userId") String userId);

    /**
     * Takes the same userId query as GetRepoAgentsList, but this one parses into ResponseAllClient
     * while that one hands back a raw JsonArray.
     */
    @GET("GetRepoAgents")
    Call<ResponseAllClient> getrepoagent(@Query("userId") String userId);

    /**
     * RequestOTPPassword and ResetOTPPassword share ForgotPasswordPojo. The reset call carries the
     * Email again, along with the OTP and the new Password.
     */
    @FormUrlEncoded
    @POST("RequestOTPPassword")
    Call<ForgotPasswordPojo> RequestOTPPassword(@Field("Email") String Email);


    /**
     * Takes only the Email and parses into OtpVerifyPojo, like the verify calls.
     */
    @FormUrlEncoded
    @POST("ResendOTP")
    Call<OtpVerifyPojo> ResendOTP(@Field("Email") String Email);

    /**
     * A GET that puts the code in the Otp query parameter, so the code appears in the request URL.
     */
    @GET("VerifyOTP")
    Call<OtpVerifyPojo> VerifyOTP(@Query("Otp") String OTP);

    @FormUrlEncoded
    @POST("ResetOTPPassword")
    Call<ForgotPasswordPojo> ResetOTPPassword(@Field("Email") String Email, @Field("OTP") String OTP, @Field("Password") String Password);

    /**
     * Sends the same SearchVehicle request as getAllData but parses it into
     * VehicleSearchResponsePojo instead of PojoSearch, so the method chosen decides the model.
     */
    @GET("SearchVehicle")
    Call<VehicleSearchResponsePojo> getAllData_old_working(@Query("registrationNumber") String registrationNumber,
                                                           @Query("pageNo") String pageNo,
                                                           @Query("userId") String userId);


    /**
     * No pageSize is sent here; Searching adds one to the same path.
     */
    @GET("SearchVehicle")
    Call<PojoSearch> getAllData(@Query("registrationNumber") String registrationNumber,
                                @Query("pageNo") String pageNo,
                                @Query("userId") String userId);


    /**
     * This endpoint names its paging parameters page and pageSize, not pageNo as the search calls
     * do.
     */
    @GET("GetAgencyVehicles")
    Call<VehicleSearchResponsePojo> getAllVehicle_Info(@Query("userId") String userId,
                                                       @Query("page") String page,
                                                       @Query("pageSize") String pageSize);

    /**
     * Mixes URL and body: UserID and isTwoWheeler go in the query string, with the boolean written
     * as true or false, while the vehicle fields are form-encoded in the body. The relative path
     * adds a VehicleAPI segment to the base URL.
     */
    @FormUrlEncoded
    @POST("VehicleAPI/AddVehicleDetail")
    Call<Reply> addVehicle(@Query("UserID") String userId,
                           @Query("isTwoWheeler") boolean isTwoWheeler,
                           @Field("RegistrationNumber") String regNo,
                           @Field("ClientId") String clientId,
                           @Field("CustomerName") String customerName,
                           @Field("Make") String make,
                           @Field("ConfirmBy") String confirm,
                           @Field("ConfirmerNo") String confirmer_id);


    /**
     * Multipart request to the same endpoint as the next method. Each non-null element of Images
     * becomes its own part, named by how that MultipartBody.Part was built. This variant sends no
     * Location part. Only the release screen sends ReleasedBy; a null part, as the others pass, is
     * left out.
     */
    @Multipart
    @POST("UpdateClientDataDetailStatus")
    Call<Reply> UpdateClientDataDetailStatus(@Part("ClientDataDetailId") RequestBody ClientDataDetailId,
                                             @Part("ClientDetailStatusId") RequestBody ClientDetailStatusId,
                                             @Part("RepoAgentId") RequestBody RepoAgentId,
                                             @Part("Comment") RequestBody Comment,
                                             @Part("AdditionalCharges") RequestBody AdditionalCharges,
                                             @Part("YardName") RequestBody YardName,
                                             @Part("IsBillSent") RequestBody IsBillSent,
                                             @Part("HasRepoKit") RequestBody HasRepoKit,
                                             @Part("Amount") RequestBody Amount,
                                             @Part("UserId") RequestBody UserId,
                                             @Part("ReleasedBy") RequestBody ReleasedBy,
                                             @Part MultipartBody.Part[] Images);

    /**
     * Targets the same endpoint as UpdateClientDataDetailStatus, but sends no file parts and adds
     * a Location part. Each text part is named by its annotation, and the parameter order here
     * differs from the image variant.
     */
    @Multipart
    @POST("UpdateClientDataDetailStatus")
    Call<Reply> UpdateClientDataDetailStatusWithoutImage(@Part("ClientDataDetailId") RequestBody ClientDataDetailId,
                                                         @Part("ClientDetailStatusId") RequestBody ClientDetailStatusId,
                                                         @Part("RepoAgentId") RequestBody RepoAgentId,
                                                         @Part("Location") RequestBody Location,
                                                         @Part("Comment") RequestBody Comment,
                                                         @Part("Amount") RequestBody Amount,
                                                         @Part("YardName") RequestBody YardName,
                                                         @Part("IsBillSent") RequestBody IsBillSent,
                                                         @Part("HasRepoKit") RequestBody HasRepoKit,
                                                         @Part("AdditionalCharges") RequestBody AdditionalCharges,
                                                         @Part("UserId") RequestBody UserId,
                                                         @Part("ReleasedBy") RequestBody ReleasedBy);


    /**
     * Sends only contact details, RoleId and the adding user's UserID. Among the office staff
     * calls, EditOfficeStaff is the one that carries address fields.
     */
    @FormUrlEncoded
    @POST("AddOfficeStaff")
    Call<AddOfficeStaffPojo> AddOfficeStaff(@Field("ContactPerson") String ContactPerson,
                                            @Field("Email") String Email,
                                            @Field("PhoneNumber") String PhoneNumber,
                                            @Field("RoleId") String RoleId,
                                            @Field("UserID") String UserID);

    /**
     * The staff member is picked by the Id field, and the response parses into the same
     * GetOfficeStaffDetail model that GetOfficeStaff returns.
     */
    @FormUrlEncoded
    @POST("EditOfficeStaff")
    Call<GetOfficeStaffDetail> EditOfficeStaff(@Field("Id") String Id,
                                               @Field("ContactPerson") String ContactPerson,
                                               @Field("Address") String Address,
                                               @Field("State") String State,
                                               @Field("City") String City,
                                               @Field("Zip") String Zip,
                                               @Field("Email") String Email,
                                               @Field("PhoneNumber") String PhoneNumber);

    /**
     * Uses the same SearchVehicle path as getAllData plus pageSize; for example, pageNo 1 and
     * pageSize 20 add pageNo=1 and pageSize=20 to the query string.
     */
    @GET("SearchVehicle")
    Call<PojoSearch> Searching(
            @Query("registrationNumber") String registrationNumber,
            @Query("pageNo") String pageNo,
            @Query("userId") String userId,
            @Query("pageSize") String pagesize);


    /**
     * Takes the same four query arguments as Searching but sends them to a separate path under
     * SearchAPI.
     */
    @GET("SearchAPI/SearchVehicleByStateCode")
    Call<PojoSearch> SearchingByStateCode(
            @Query("registrationNumber") String registrationNumber,
            @Query("pageNo") String pageNo,
            @Query("userId") String userId,
            @Query("pageSize") String pagesize);

    /**
     * A GET whose two query parameters name the vehicle record and the user; the Reply reports the
     * outcome.
     */
    @GET("VehicleAPI/DeleteVehicleDetail")
    Call<Reply> DeleteVehicle(@Query("clientDataDetailID") String clientDataDetailId,
                              @Query("userId") String userId);

    /**
     * Sets a record's status through query parameters alone, with clientStatusID carrying the
     * status id to apply.
     */
    @GET("UpdateVehicle")
    Call<Reply> UpdateVehicle(@Query("userId") String userId,
                              @Query("clientDataDetailID") String client,
                              @Query("clientStatusID") String clientStatus);

    /**
     * The image travels as one MultipartBody.Part whose field name and file name come from how the
     * caller built it. The text fields are RequestBody parts named by their annotations.
     */
    @Multipart
    @POST("UpdateAppUserProfile")
    Call<Reply> updateProfileWithImage(@Part("UserId") RequestBody userId,
                                       @Part("AgencyName") RequestBody agencyName,
                                       @Part("ContactPerson") RequestBody contactPerson,
                                       @Part("Address") RequestBody address,
                                       @Part("State") RequestBody state,
                                       @Part("City") RequestBody city,
                                       @Part("Zip") RequestBody zip,
                                       @Part("Email") RequestBody email,
                                       @Part("PhoneNumber") RequestBody phoneNumber,
                                       @Part("Status") RequestBody status,
                                       @Part MultipartBody.Part profileImage);


    /**
     * Uses the same path and text parts as updateProfileWithImage, without the file part, so the
     * request carries no image.
     */
    @Multipart
    @POST("UpdateAppUserProfile")
    Call<Reply> updateProfileWithoutImage(@Part("UserId") RequestBody userId,
                                          @Part("AgencyName") RequestBody agencyName,
                                          @Part("ContactPerson") RequestBody contactPerson,
                                          @Part("Address") RequestBody address,
                                          @Part("State") RequestBody state,
                                          @Part("City") RequestBody city,
                                          @Part("Zip") RequestBody zip,
                                          @Part("Email") RequestBody email,
                                          @Part("PhoneNumber") RequestBody phoneNumber,
                                          @Part("Status") RequestBody status);


    /**
     * Coordinates go as the strings LocX and LocY alongside the DeviceId, and the response parses
     * into GetNotifications.
     */
    @FormUrlEncoded
    @POST("SaveRepoAgentLocation")
    Call<GetNotifications> SaveRepoAgentLocation(@Field("UserId") String UserId,
                                                 @Field("DeviceId") String DeviceId,
                                                 @Field("LocX") String LocX,
                                                 @Field("LocY") String LocY);

    /**
     * Sends the same UserId and DeviceId pair that registerdevice posts.
     */
    @FormUrlEncoded
    @POST("Logout")
    Call<ForgotPasswordPojo> Logout(@Field("UserId") String UserId,
                                    @Field("DeviceId") String DeviceId);

    /**
     * Sends the agent's user id and coordinates under the same LocX and LocY names that
     * SaveRepoAgentLocation uses.
     */
    @FormUrlEncoded
    @POST("HelpNotification")
    Call<GetNotifications> HelpNotification(@Field("RepoAgentUserId") String RepoAgentUserId,
                                            @Field("LocX") String location_x,
                                            @Field("LocY") String location_y);


    /**
     * Path values are bound by name, not by argument order. The second argument fills the perPage
     * segment, which is last in the URL, so userId 7, perPage 10 and pageNo 2 request
     * GetNotificationsForUser/7/2/10. Each value is URL-encoded into its segment.
     */
    @GET("GetNotificationsForUser/{userId}/{pageNo}/{perPage}")
    Call<GetNotifications> GetNotificationsForUser(@Path("userId") String userId,
                                                   @Path("perPage") String perPage,
                                                   @Path("pageNo") String pageNo);

    /**
     * Posts the same device description that login sends, keyed here by UserId.
     */
    @FormUrlEncoded
    @POST("Registerdevice")
    Call<GetRegisterDevice> registerdevice(@Field("UserId") String userId,
                                           @Field("DeviceType") String deviceType,
                                           @Field("DeviceId") String deviceId,
                                           @Field("MacAddress") String macAddress,
                                           @Field("OSVersion") String osversion);

    /**
     * Fetches one record by clientDetailId, with the userId query sent alongside.
     */
    @GET("GetClientDataDetail")
    Call<GetClientDataDetailPojo> GetClientDataDetail(
            @Query("clientDetailId") String clientDetailId,
            @Query("userId") String userId);


    /**
     * The trailing slash stays in the request path, and the body parses straight into a list of
     * GetOfficeStaffPojo.
     */
    @GET("GetOfficeStaffList/")
    Call<List<GetOfficeStaffPojo>> SearchOfficeStaff(@Query("userId") String userId);

    /**
     * The id fills one path segment and is encoded, so an id containing a slash does not add a
     * segment.
     */
    @GET("GetOfficeStaff/{id}")
    Call<GetOfficeStaffDetail> GetOfficeStaff(@Path("id") String id);


    /**
     * RoleId and UserId go as form fields, and the result parses into OfficeStaffStatus, like
     * ChangeOfficeStaffStatus.
     */
    @FormUrlEncoded
    @POST("UpdateStaffRole")
    Call<OfficeStaffStatus> UpdateStaffRole(@Field("RoleId") String RoleId,
                                            @Field("UserId") String UserId);

    /**
     * SelectAll goes as true or false, or is left out when null. StaffId names the staff record
     * and StatusId the status to set.
     */
    @FormUrlEncoded
    @POST("ChangeOfficeStaffStatus")
    Call<OfficeStaffStatus> ChangeOfficeStaffStatus(@Field("UserId") String UserId,
                                                    @Field("StatusId") String StatusId,
                                                    @Field("StaffId") String StaffId,
                                                    @Field("SelectAll") Boolean SelectAll);


    /**
     * Returns a raw Gson JsonArray, so callers index its elements and read their fields by key.
     */
    @GET("GetRepoAgentsList")
    Call<JsonArray> GetRepoAgentsList(@Query("userId") String userId);

    /**
     * The agency user id is the only input and is placed in the path.
     */
    @GET("TrackAllRepoAgents/{agencyUserId}")
    Call<TrackAllData> trackAllRepoAgents(@Path("agencyUserId") String agencyUserId);

    /**
     * GetRepoAgent and trackRepoAgent take the same path id and parse into the same TrackRepoAgent
     * model.
     */
    @GET("GetRepoAgent/{repoAgentId}")
    Call<TrackRepoAgent> GetRepoAgent(@Path("repoAgentId") String repoAgentId);


    @GET("TrackRepoAgent/{repoAgentId}")
    Call<TrackRepoAgent> trackRepoAgent(@Path("repoAgentId") String repoAgentId);

    /**
     * Posts edits for one agent but parses the result into TrackAllData, the model
     * trackAllRepoAgents returns.
     */
    @FormUrlEncoded
    @POST("EditRepoAgent")
    Call<TrackAllData> updateRepoAgent(@Field("RepoAgentId") String RepoAgentId,
                                       @Field("ContactPerson") String ContactPerson,
                                       @Field("Address") String Address,
                                       @Field("State") String State,
                                       @Field("City") String City,
                                       @Field("Zip") String Zip,
                                       @Field("Email") String Email,
                                       @Field("PhoneNumber") String PhoneNumber,
                                       @Field("StatusId") String StatusId);

    /**
     * Attaches files to an existing record. Only the record id and user id go as text parts, and
     * each non-null element of Images becomes its own file part.
     */
    @Multipart
    @POST("VehicleAPI/AddAttachment")
    Call<Reply> UpdateAttachment(@Part("ClientDataDetailId") RequestBody clientDataDetailId,
                                 @Part("UserId") RequestBody userId,
                                 @Part MultipartBody.Part[] Images);
}
