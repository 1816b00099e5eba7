/*
 * Holds a reply's code and message behind getters only; getReplyCode and getReplycode both return
 * the same field.
 */
package cos.easyrecovery.in.Model;

public class Reply {

    private String replyCode;
    private String replyMessage;

    public String getReplyCode() {
        return replyCode;
    }

    public String getReplycode() {
        return replyCode;
    }

    public String getReplyMessage() {
        return replyMessage;
    }
}
