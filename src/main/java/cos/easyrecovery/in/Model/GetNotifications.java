/*
 * Wraps a list of GetNotificationsPojo in the same five result fields as AddOfficeStaffPojo:
 * success and error message texts, a boxed success flag, an error code and a notification type.
 * The constructor takes the list third, between the flag and the error code. No check ties the
 * flag to the list or the error fields.
 */
package cos.easyrecovery.in.Model;

import java.util.List;

public class GetNotifications {
    private String SuccessMessage;
    private Boolean IsSuccess;
    private List<GetNotificationsPojo> ResultObject;
    private Integer ErrorCode;
    private Integer NotificationType;
    private String ErrorMessage;

    public GetNotifications(String successMessage, Boolean isSuccess, List<GetNotificationsPojo> resultObject,
                            Integer errorCode, Integer notificationType, String errorMessage) {
        SuccessMessage = successMessage;
        IsSuccess = isSuccess;
        // Keeps the list reference as passed, without copying, so getResultObject returns that
        // same list and any later changes to it are shared. A null list stays null.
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

    /**
     * The IsSuccess flag is exposed as getSuccess and setSuccess and may be null.
     */
    public Boolean getSuccess() {
        return IsSuccess;
    }

    public void setSuccess(Boolean success) {
        IsSuccess = success;
    }

    public List<GetNotificationsPojo> getResultObject() {
        return ResultObject;
    }

    public void setResultObject(List<GetNotificationsPojo> resultObject) {
        ResultObject = resultObject;
    }

    public Integer getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(Integer errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public Integer getNotificationType() {
        return NotificationType;
    }

    public void setNotificationType(Integer notificationType) {
        NotificationType = notificationType;
    }
}
