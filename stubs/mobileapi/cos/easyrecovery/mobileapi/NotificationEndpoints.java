/*
 * Part of the stand-in for the agency portal's MobileAPI server (see MobileApi): the agency's notifications.
 */
package cos.easyrecovery.mobileapi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NotificationEndpoints implements MobileApi.Endpoints {

    private final MobileApi api;

    NotificationEndpoints(MobileApi api) {
        this.api = api;
    }

    @Override
    public String[] routes() {
        return new String[]{"GET GetNotificationsForUser/{userId}/{pageNo}/{perPage}"};
    }

    /** GetNotifications: one page (numbered from 1, newest first) of the user's agency's notifications. */
    @Override
    public Object answer(String route, MobileApi.Request request) {
        State.User user = api.member(api.state.user(request.param("userId")), 404);
        List<State.Notification> all = new ArrayList<>();
        for (State.Notification notification : api.state.notifications) {
            if (notification.agencyId == user.agencyId) all.add(notification);
        }
        Collections.sort(all, new Comparator<State.Notification>() {
            @Override
            public int compare(State.Notification a, State.Notification b) {
                return b.id - a.id;
            }
        });
        int perPage = Integer.parseInt(request.param("perPage"));
        int from = Math.min(all.size(), Math.max(0, (Integer.parseInt(request.param("pageNo")) - 1) * perPage));
        List<Map<String, Object>> page = new ArrayList<>();
        for (State.Notification notification : all.subList(from, Math.min(from + perPage, all.size()))) {
            State.User sender = notification.senderId == null ? null : api.state.user(String.valueOf(notification.senderId));
            Map<String, Object> view = new LinkedHashMap<>();
            view.put("Id", String.valueOf(notification.id));
            view.put("Message", notification.message);
            view.put("createdDT", notification.createdDT);
            view.put("SenderID", String.valueOf(notification.senderId));
            view.put("SenderName", sender == null ? null : sender.name());
            view.put("ProfileImagePath", sender == null ? null : sender.profileImgPath);
            view.put("IsHelp", notification.help);
            view.put("LocX", notification.locX);
            view.put("LocY", notification.locY);
            page.add(view);
        }
        return MobileApi.result(200, "Success", page);
    }
}
