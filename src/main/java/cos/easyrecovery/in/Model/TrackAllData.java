/*
 * Wraps a list of TrackAllPojo entries with success and error fields as a mutable result envelope.
 * The constructor sets all five fields, and the getters return the stored references directly.
 */
package cos.easyrecovery.in.Model;

import java.util.List;

public class TrackAllData {
    private String SuccessMessage;
    private String ErrorMessage;
    /**
     * This boxed Boolean is exposed as getSuccess and setSuccess. A null value makes if
     * (data.getSuccess()) throw NullPointerException on unboxing, so use Boolean.TRUE.equals(...)
     * when the value may be absent.
     */
    private Boolean IsSuccess;
    private Integer ErrorCode;
    private List<TrackAllPojo> ResultObject;

    public TrackAllData(String successMessage, String errorMessage, Boolean isSuccess,
                        Integer errorCode, List<TrackAllPojo> resultObject) {
        SuccessMessage = successMessage;
        ErrorMessage = errorMessage;
        IsSuccess = isSuccess;
        ErrorCode = errorCode;
        ResultObject = resultObject;
    }

    public String getSuccessMessage() {
        return SuccessMessage;
    }

    public void setSuccessMessage(String successMessage) {
        SuccessMessage = successMessage;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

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

    /**
     * Returns the held list itself, not a copy, so a caller that changes it changes this object's
     * contents. The result may be null.
     */
    public List<TrackAllPojo> getResultObject() {
        return ResultObject;
    }

    public void setResultObject(List<TrackAllPojo> resultObject) {
        ResultObject = resultObject;
    }
}
