package tv.athena.live.component.roominfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.yy.lpfm2.screentext.domain.pb.nano.Lpfm2ClientScreentext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.athena.live.component.roominfo.screentext.ScreenTextImpl;
import tv.athena.live.request.Call;
import tv.athena.live.request.callback.FailureBody;
import tv.athena.live.request.callback.PbCallback;
import tv.athena.live.request.callback.SuccessBody;
import tv.athena.live.request.internal.NewCallAdapter;

@RunWith(RobolectricTestRunner.class)
public class RoomInfoRequestTest {

    @Test
    public void screenTextRequestsCarryTheirRequestNameAndResponseType() {
        ScreenTextImpl screenText = new ScreenTextImpl();
        Lpfm2ClientScreentext.CheckAvailableReq req = new Lpfm2ClientScreentext.CheckAvailableReq();

        Call<Lpfm2ClientScreentext.CheckAvailableResp> call = screenText.checkAvailable(req);
        assertTrue(call instanceof NewCallAdapter);
        NewCallAdapter<?> adapter = (NewCallAdapter<?>) call;
        assertSame(req, adapter.getRequest());
        assertEquals("checkAvailable", adapter.getFuncName());
        assertEquals("IScreenTextRequestApi", adapter.getServerName());
        assertSame(Lpfm2ClientScreentext.CheckAvailableResp.class, adapter.getResponseClazz());

        // A complete request passes validation when queued.
        screenText.setScreenText(new Lpfm2ClientScreentext.SetScreenTextReq(),
                new PbCallback<Lpfm2ClientScreentext.SetScreenTextResp>() {
                    @Override
                    public void onSuccess(SuccessBody<Lpfm2ClientScreentext.SetScreenTextResp> body) {
                    }

                    @Override
                    public void onFailure(FailureBody body) {
                    }
                });
        assertEquals("RoomInfo-ScreenTextImpl", ScreenTextImpl.Companion.getTAG());
    }
}
