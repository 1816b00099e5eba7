/*
 * Holds the outcome of one call in five independent fields: a boxed success flag, success and
 * error message texts, an error code and a notification type. The constructor sets all five at
 * once, and each accessor pair reads or replaces one of them. Nothing checks that the flag agrees
 * with the messages or the code, and any field may be null.
 */
package cos.easyrecovery.in.Model;

public class AddOfficeStaffPojo {
    private String SuccessMessage;
    private Boolean IsSuccess;
    private Integer ErrorCode;
    private Integer NotificationType;
    private String ErrorMessage;

    public AddOfficeStaffPojo(String successMessage, Boolean isSuccess, Integer errorCode, Integer notificationType, String errorMessage) {
        SuccessMessage = successMessage;
        IsSuccess = isSuccess;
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
     * The IsSuccess field is read through getSuccess and written through setSuccess, not under an
     * IsSuccess name. It is a boxed Boolean, so a caller using it directly in a condition must
     * rule out null first.
     */
    public Boolean getSuccess() {
        return IsSuccess;
    }

    public void setSuccess(Boolean success) {
        IsSuccess = success;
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
