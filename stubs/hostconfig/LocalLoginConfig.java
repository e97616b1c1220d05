// Stand-in for the host's login switches (LoginConfigApi; the host config module is not in this
// build): login is not forced (the page can be closed), the page keeps its layout on every screen,
// and no account history is asked for before a one-key bind.
package hostconfig;

public class LocalLoginConfig implements LoginConfigApi {
    @Override
    public Boolean isForceLogin() {
        return false;
    }

    @Override
    public boolean needResizeLoginPage() {
        return false;
    }

    @Override
    public boolean isNeedQueryHistoryAccount() {
        return false;
    }
}
