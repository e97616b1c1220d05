/*
 * Checks the singleton store's dispatch path. After init with an empty list, the login state
 * starts null and a login action sets it. Dispatching the same value again leaves the very same
 * state object in place. A third-party login type action updates its own field and keeps the login
 * state.
 */
package com.yy.mobile.baseapi.model.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.yy.mobile.baseapi.model.store.action.YYState_LoginStateAction;
import com.yy.mobile.baseapi.model.store.action.YYState_ThirdPartyLoginTypeAction;
import com.yy.mobile.bizmodel.login.LoginStateType;
import com.yy.mobile.bizmodel.login.ThirdType;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelStoreTest {

    @Test
    public void loginActionsUpdateStateAndSameValueKeepsState() {
        ChannelStore store = ChannelStore.INSTANCE;
        // init is called with an empty list before any dispatch, and the null login state that
        // follows is the starting point for the test.
        store.init(Collections.emptyList());
        assertNull(store.getState().getLoginState());

        store.dispatch(new YYState_LoginStateAction(LoginStateType.Logined));
        YYState afterLogin = store.getState();
        assertEquals(LoginStateType.Logined, afterLogin.getLoginState());

        store.dispatch(new YYState_LoginStateAction(LoginStateType.Logined));
        // assertSame, not assertEquals, because an unchanged value must not produce a new state
        // object.
        assertSame(afterLogin, store.getState());

        store.dispatch(new YYState_ThirdPartyLoginTypeAction(ThirdType.WECHAT));
        assertEquals(ThirdType.WECHAT, store.getState().getThirdPartyLoginType());
        assertEquals(LoginStateType.Logined, store.getState().getLoginState());
    }
}
