/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): the agency's notifications.
 */
package cos.easyrecovery.mobileapi;

final class NotificationEndpoints implements MobileApi.Endpoints {

    private final MobileApi api;

    NotificationEndpoints(MobileApi api) {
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
