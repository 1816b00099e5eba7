/*
 * Pairs an AgencyUserViewModel with a Staus that holds a reply code and message.
 */
package cos.easyrecovery.in.Model;

public class ResponseUserProfile {

    private AgencyUserViewModel AppUser = null;
    /**
     * Despite its name, this field is of the inner type Staus, not the Reply type that other
     * classes in this package use.
     */
    private Staus Reply;

    public ResponseUserProfile(AgencyUserViewModel appUsers, Staus reply) {
        AppUser = appUsers;
        Reply = reply;
    }

    public AgencyUserViewModel getAppUser() {
        return AppUser;
    }

    public void setAppUser(AgencyUserViewModel agencyUserViewModel) {
        this.AppUser = agencyUserViewModel;
    }

    public Staus getReply() {
        return Reply;
    }

    public void setReply(Staus reply) {
        this.Reply = reply;
    }

    /**
     * A non-static inner class, so each Staus is created from an existing ResponseUserProfile,
     * written profile.new Staus(code, message), and holds a reference to it.
     */
    public class Staus {

        /**
         * Nullable Integer; unboxing a null code to int throws NullPointerException.
         */
        private Integer replyCode;
        private String replyMessage;

        public Staus(Integer replyCode, String replyMessage) {
            this.replyCode = replyCode;
            this.replyMessage = replyMessage;
        }

        public Integer getReplyCode() {
            return replyCode;
        }

        public void setReplyCode(Integer replyCode) {
            this.replyCode = replyCode;
        }

        public String getReplyMessage() {
            return replyMessage;
        }

        public void setReplyMessage(String replyMessage) {
            this.replyMessage = replyMessage;
        }
    }
}
