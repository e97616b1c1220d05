package auth;

/**
 * Posted on the app event bus once a login has succeeded; uid is the logged-in user.
 */
public class LoginSucceedEvent {

    private final long uid;

    public LoginSucceedEvent(long uid) {
        this.uid = uid;
    }

    public long getUid() {
        return uid;
    }
}
