package apiserver;

/**
 * Test setup: event sign-ups a user made before the test (an event that has ended since can't be
 * signed up for through the app any more).
 */
public final class PastSignUps {

    private PastSignUps() {
    }

    /** A sign-up of the user for the seed event; active says whether it still stands (else cancelled). */
    public static void add(String mobile, String eventId, int people, boolean active) {
        ServerState s = ApiServer.state();
        s.insert("signup", Json.obj("uid", s.user(mobile).uid, "event_id", eventId, "people_num", people,
                "status", active ? 1 : 0, "date", 0, "time", "", "created", Json.now()));
    }
}
