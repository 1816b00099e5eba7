/*
 * Bundles an AgencyUserViewModel, a Reply and a file URL string, all set by the constructor.
 */
package cos.easyrecovery.in.Model;

public class ResponseAgentLogin {

    private AgencyUserViewModel agencyUserViewModel;
    private Reply reply;
    /**
     * Plain text; nothing here checks that it forms a valid URL.
     */
    private String fileUrl;

    public ResponseAgentLogin(AgencyUserViewModel agencyUserViewModel, Reply reply, String fileUrl) {
        this.agencyUserViewModel = agencyUserViewModel;
        this.reply = reply;
        this.fileUrl = fileUrl;
    }

    /**
     * This pair (getAgencyUserViewModels and setAgencyUserViewModels) reads and writes the same
     * field as getAgencyUserViewModel and setAgencyUserViewModel below. A write through either
     * pair is therefore seen through both.
     */
    public AgencyUserViewModel getAgencyUserViewModels() {
        return agencyUserViewModel;
    }

    public void setAgencyUserViewModels(AgencyUserViewModel agencyUserViewModels) {
        this.agencyUserViewModel = agencyUserViewModels;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public AgencyUserViewModel getAgencyUserViewModel() {
        return agencyUserViewModel;
    }

    public void setAgencyUserViewModel(AgencyUserViewModel agencyUserViewModel) {
        this.agencyUserViewModel = agencyUserViewModel;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }
}
