/*
 * Carries a reply code and message together with a nested Reply holding email, OTP and password
 * strings. Each value is set by its constructor and can be replaced through a setter.
 */
package cos.easyrecovery.in.Model;

public class ForgotPasswordPojo {
    private Integer replyCode;
    private String replyMessage;
    private Reply reply;

    public ForgotPasswordPojo(Integer replyCode, String replyMessage, Reply reply) {
        this.replyCode = replyCode;
        this.replyMessage = replyMessage;
        this.reply = reply;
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

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    /**
     * Reply is an inner class, not a static one, so creating it needs an enclosing instance, as in
     * outer.new Reply(email, otp, password). Each Reply keeps a reference to that instance, and
     * the reply field may hold a Reply built inside a different ForgotPasswordPojo.
     */
    public class Reply {
        private String Email;
        private String OTP;
        private String Password;

        public Reply(String email, String OTP, String password) {
            Email = email;
            this.OTP = OTP;
            Password = password;
        }

        public String getEmail() {
            return Email;
        }

        public void setEmail(String email) {
            Email = email;
        }

        public String getOTP() {
            return OTP;
        }

        public void setOTP(String OTP) {
            this.OTP = OTP;
        }

        public String getPassword() {
            return Password;
        }

        public void setPassword(String password) {
            Password = password;
        }
    }
}
