/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): the agency's repo agents.
 */
package cos.easyrecovery.mobileapi;

final class AgentEndpoints implements MobileApi.Endpoints {

    private final MobileApi api;

    AgentEndpoints(MobileApi api) {
        this.api = api;
    }

    @Override
    public String[] routes() {
        return new String[]{};
    }

    @Override
    public Object answer(String route, MobileApi.Request request) {
        throw new MobileApi.Refusal(404);
    }
}
