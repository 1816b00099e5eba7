/*
 * A result envelope whose result object is an OtpVerifyResult carrying a user id. Alongside it sit
 * a success message and flag, an error code, a notification type and an error message. All values
 * come in through the constructor and are read or changed through getters and setters.
 */
package cos.easyrecovery.in.Model;

public class OtpVerifyPojo {

    private String SuccessMessage;
    private Boolean IsSuccess;
    /**
     * Can be null regardless of what IsSuccess holds, so check it before calling getUserId on it.
     */
    private OtpVerifyResult ResultObject;
    private Integer ErrorCode;
    private Integer NotificationType;
    private String ErrorMessage;

    public OtpVerifyPojo(String successMessage, Boolean isSuccess, OtpVerifyResult resultObject, Integer errorCode, Integer notificationType, String errorMessage) {
        SuccessMessage = successMessage;
        IsSuccess = isSuccess;
        ResultObject = resultObject;
        ErrorCode = errorCode;
        NotificationType = notificationType;
        ErrorMessage = errorMessage;
    }

    public String getSuccessMessage() {
        return SuccessMessage;
    }

    public void setSuccessMessage(String successMessage) {
        SuccessMessage = successMessage;
    }

    public Boolean getSuccess() {
        return IsSuccess;
    }

    public void setSuccess(Boolean success) {
        IsSuccess = success;
    }

    public OtpVerifyResult getResultObject() {
        return ResultObject;
    }

    public void setResultObject(OtpVerifyResult resultObject) {
        ResultObject = resultObject;
    }

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(Integer errorCode) {
        ErrorCode = errorCode;
    }

    public Integer getNotificationType() {
        return NotificationType;
    }

    public void setNotificationType(Integer notificationType) {
        NotificationType = notificationType;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing OtpVerifyPojo. Outside
     * this class it can only be created as outer.new OtpVerifyResult(id), and each instance keeps
     * a reference to that enclosing object.
     */
    public class OtpVerifyResult {

        private String UserId;

        public OtpVerifyResult(String userId) {
            UserId = userId;
        }

        public String getUserId() {
            return UserId;
        }

        public void setUserId(String userId) {
            UserId = userId;
        }
    }
}
