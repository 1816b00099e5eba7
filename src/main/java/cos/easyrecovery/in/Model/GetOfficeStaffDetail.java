/*
 * Carries one GetOfficeStaffPojo result along with a boxed success flag, success and error
 * messages and an error code. All are set by the constructor and can be replaced by setters.
 * Unlike AddOfficeStaffPojo and GetNotifications, it has no NotificationType field, and nothing
 * checks that the flag agrees with the code or the messages.
 */
package cos.easyrecovery.in.Model;

public class GetOfficeStaffDetail {
    private String SuccessMessage;
    private Boolean IsSuccess;
    private GetOfficeStaffPojo ResultObject;
    private Integer ErrorCode;
    private String ErrorMessage;

    public GetOfficeStaffDetail(String successMessage, Boolean isSuccess, GetOfficeStaffPojo resultObject, Integer errorCode, String errorMessage) {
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

    /**
     * The IsSuccess flag is exposed as getSuccess and setSuccess. It may be null, so unboxing it
     * in a condition needs a null check first.
     */
    public Boolean getSuccess() {
        return IsSuccess;
    }

    public void setSuccess(Boolean success) {
        IsSuccess = success;
    }

    public GetOfficeStaffPojo getResultObject() {
        return ResultObject;
    }

    public void setResultObject(GetOfficeStaffPojo resultObject) {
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
