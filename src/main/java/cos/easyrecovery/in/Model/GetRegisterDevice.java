/*
 * Carries a result envelope: a success message and flag, a Boolean result, an error code, a
 * notification type and an error message. One constructor sets all six, and each is exposed
 * through a getter and setter. Nothing ties the flag to the messages or the code, so callers read
 * each independently.
 */
package cos.easyrecovery.in.Model;

public class GetRegisterDevice {

    private String SuccessMessage;
    /**
     * The accessors for this field are getSuccess and setSuccess, not names built from IsSuccess.
     * The Boolean may be null, and using it directly as an if condition unboxes it and throws
     * NullPointerException in that case.
     */
    private Boolean IsSuccess;
    /**
     * Here ResultObject is a plain Boolean, unlike OtpVerifyPojo, where a field of the same name
     * holds a nested object.
     */
    private Boolean ResultObject;
    private Integer ErrorCode;
    private Integer NotificationType;
    private String ErrorMessage;

    public GetRegisterDevice(String successMessage, Boolean isSuccess, Boolean resultObject, Integer errorCode, Integer notificationType, String errorMessage) {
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

    public Boolean getResultObject() {
        return ResultObject;
    }

    public void setResultObject(Boolean resultObject) {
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


}
