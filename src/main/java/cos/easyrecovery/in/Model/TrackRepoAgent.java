/*
 * Wraps a single TrackAllPojo with a success message and flag. TrackAllData, by contrast, carries
 * a list plus error fields.
 */
package cos.easyrecovery.in.Model;

public class TrackRepoAgent {
    private String SuccessMessage;
    /**
     * Boxed Boolean, so unboxing a null from getSuccess throws NullPointerException. Check it with
     * Boolean.TRUE.equals(...) when it may be unset.
     */
    private Boolean IsSuccess;
    private TrackAllPojo ResultObject;

    public TrackRepoAgent(String successMessage, Boolean isSuccess, TrackAllPojo resultObject) {
        SuccessMessage = successMessage;
        IsSuccess = isSuccess;
        ResultObject = resultObject;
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

    public TrackAllPojo getResultObject() {
        return ResultObject;
    }

    public void setResultObject(TrackAllPojo resultObject) {
        ResultObject = resultObject;
    }
}
