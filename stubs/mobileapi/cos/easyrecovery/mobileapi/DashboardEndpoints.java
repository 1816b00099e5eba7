/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): the dashboard's counts and the lists that its cards open, and where repo agents are.
 */
package cos.easyrecovery.mobileapi;

final class DashboardEndpoints implements MobileApi.Endpoints {

    private final MobileApi api;

    DashboardEndpoints(MobileApi api) {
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
