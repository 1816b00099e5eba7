/*
 * Wraps an operation's outcome as a success message, success flag, Boolean result, error code and
 * error message. One constructor sets all of them, and each is then individually readable or
 * replaceable. It has the same shape as GetRegisterDevice without the notification type.
 */
package cos.easyrecovery.in.Model;

public class OfficeStaffStatus {

    private String SuccessMessage;
    /**
     * Exposed as getSuccess and setSuccess. Like ResultObject, it is a boxed Boolean that can be
     * null, and unboxing a null throws NullPointerException.
     */
    private Boolean IsSuccess;
    private Boolean ResultObject;
    private Integer ErrorCode;
    private String ErrorMessage;

    public OfficeStaffStatus(String successMessage, Boolean isSuccess, Boolean resultObject, Integer errorCode, String errorMessage) {
        SuccessMessage = successMessage;
        IsSuccess = isSuccess;
        ResultObject = resultObject;
        ErrorCode = errorCode;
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

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }


}
