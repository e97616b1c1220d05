// Stand-in for the QQ / WeChat authorization service (their SDKs are not in this build): the
// authorization cannot start, so the loading ends and the login fails ("not available").
package thirdauth;

import com.yy.mobile.EventBus;
import com.yy.mobile.bizmodel.login.ThirdType;

import autherror.AuthError;
import authevents.LoginFailEventArgs;

public class LocalThirdAuthService implements ThirdAuthService {
    @Override
    public void onQQAuthCall(ThirdAuthCallback callback) {
        fail(callback, ThirdType.QQ, "QQ登录暂不可用");
    }

    @Override
    public void onWeChatAuthCall(ThirdAuthCallback callback) {
        callback.onWeChatLoginComplete(false);
        fail(callback, ThirdType.WECHAT, "微信登录暂不可用");
    }

    private void fail(ThirdAuthCallback callback, ThirdType type, String msg) {
        callback.hideLoadingProgressBar();
        EventBus.getDefault().post(new LoginFailEventArgs(new AuthError(-1, msg), type, null));
    }
}
