/*
 * Holds a list of Clients, a list of agent records and a Reply.
 */
package cos.easyrecovery.in.Model;

import java.util.List;

public class ResponseAllClient {

    /**
     * Neither constructor sets repoAgents, so it stays null until setRepoAgents is called, and
     * readers must handle null.
     */
    private List<Repoagentsapipojo> repoAgents = null;
    private List<Clients> clients = null;
    private Reply reply;

    public List<Repoagentsapipojo> getRepoAgents() {
        return repoAgents;
    }

    public void setRepoAgents(List<Repoagentsapipojo> repoAgents) {
        this.repoAgents = repoAgents;
    }

    /**
     * This constructor also leaves reply null. Use the two-argument form when a Reply is needed.
     */
    public ResponseAllClient(List<Clients> clients) {
        this.clients = clients;
    }

    public ResponseAllClient(List<Clients> clients, Reply reply) {
        this.clients = clients;
        this.reply = reply;
    }

    public List<Clients> getClients() {
        return clients;
    }

    public void setClients(List<Clients> clients) {
        this.clients = clients;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }


}
