/*
 * Pairs a reply code and message, held in the inner ReplyData, with a file URL string.
 */
package cos.easyrecovery.in.Model;

public class ResponseDownload {

    private ReplyData reply;
    private String fileUrl;

    public ResponseDownload(ReplyData reply, String fileUrl) {
        this.reply = reply;
        this.fileUrl = fileUrl;
    }

    public ReplyData getReply() {
        return reply;
    }

    public void setReply(ReplyData reply) {
        this.reply = reply;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * A non-static inner class. Creating one needs an existing ResponseDownload, written
     * download.new ReplyData(code, message), and each instance keeps a reference to that enclosing
     * object.
     */
    public class ReplyData {

        /**
         * Nullable Integer; unboxing a null code to int throws NullPointerException.
         */
        private Integer replyCode;
        private String replyMessage;

        public ReplyData(Integer replyCode, String replyMessage) {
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
