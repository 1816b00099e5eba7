/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): the agency's office staff.
 */
package cos.easyrecovery.mobileapi;

final class StaffEndpoints implements MobileApi.Endpoints {

    private final MobileApi api;

    StaffEndpoints(MobileApi api) {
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
