/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): changes of a vehicle's status.
 */
package cos.easyrecovery.mobileapi;

final class StatusEndpoints implements MobileApi.Endpoints {

    private final MobileApi api;

    StatusEndpoints(MobileApi api) {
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
