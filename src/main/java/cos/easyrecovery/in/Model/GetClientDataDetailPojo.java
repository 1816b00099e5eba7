/*
 * Pairs a Reply with one ClientDetailData, both set by the constructor and replaceable by setters;
 * either may be null, and nothing links the two.
 */
package cos.easyrecovery.in.Model;

public class GetClientDataDetailPojo {
    private Reply reply;
    private ClientDetailData ClientDetail;

    public GetClientDataDetailPojo(Reply reply, ClientDetailData clientDetail) {
        this.reply = reply;
        ClientDetail = clientDetail;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public ClientDetailData getClientDetail() {
        return ClientDetail;
    }

    public void setClientDetail(ClientDetailData clientDetail) {
        ClientDetail = clientDetail;
    }
}
