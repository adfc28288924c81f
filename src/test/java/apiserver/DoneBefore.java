package apiserver;

/**
 * Test setup: what users did before the test, written into the stand-in's state (an event that has
 * ended since can't be signed up for through the app any more; a long comment list takes many posts).
 */
public final class DoneBefore {

    private DoneBefore() {
    }

    /** A sign-up of the user for the seed event; active says whether it still stands (else cancelled). */
    public static void signUp(String mobile, String eventId, int people, boolean active) {
        ServerState s = ApiServer.state();
        s.insert("signup", Json.obj("uid", s.user(mobile).uid, "event_id", eventId, "people_num", people,
                "status", active ? 1 : 0, "date", 0, "time", "", "created", Json.now()));
    }

    /** A comment of the user on a seed event. */
    public static void commentOnEvent(String mobile, String eventId, String content) {
        ServerState s = ApiServer.state();
        s.insert("comment", Json.obj("uid", s.user(mobile).uid, "type", InformationHandlers.EVENT,
                "object_id", eventId, "content", content, "time", Json.now()));
    }
}
