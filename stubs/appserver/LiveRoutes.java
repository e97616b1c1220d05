// Stands in for the live kit's signalling server (room screen text and beauty config), reached through
// stubs/tv/athena/live/streambase/services/HttpServiceTransport at /pb/<service>/<method>: a setting is
// pushed back to the room's subscribers with the answer (these messages carry no fields).
package appserver;

import com.google.protobuf.nano.MessageNano;
import com.yy.lpfm2.livebeautyconfig.domain.pb.nano.Lpfm2ClientLivebeautyconfig;
import com.yy.lpfm2.screentext.domain.pb.nano.Lpfm2ClientScreentext;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LiveRoutes {

    private LiveRoutes() {
    }

    static void register(Map<String, AppServer.Handler> routes) {
        // The request is not read, so whatever is set, the answer and the pushed broadcast are the
        // same empty messages, where the real service carries the new setting.
        routes.put("/pb/IScreenTextRequestApi/setScreenTextReq", (q, b) -> set("IScreenTextRequestApi",
                new Lpfm2ClientScreentext.SetScreenTextResp(), "screenTextBroadcast", new Lpfm2ClientScreentext.ScreenTextBroadcast()));
        routes.put("/pb/IScreenTextRequestApi/queryScreenTextReq", (q, b) -> answer(new Lpfm2ClientScreentext.QueryScreenTextResp(), null));
        routes.put("/pb/IScreenTextRequestApi/checkAvailable", (q, b) -> answer(new Lpfm2ClientScreentext.CheckAvailableResp(), null));
        routes.put("/pb/IBeautyConfigRequestApi/setLiveBeautyConfig", (q, b) -> set("IBeautyConfigRequestApi",
                new Lpfm2ClientLivebeautyconfig.SetLiveBeautyConfigResp(), "liveBeautyConfigUnitcast",
                new Lpfm2ClientLivebeautyconfig.LiveBeautyConfigUnitcast()));
        routes.put("/pb/IBeautyConfigRequestApi/getLiveBeautyConfig", (q, b) -> answer(new Lpfm2ClientLivebeautyconfig.GetLiveBeautyConfigResp(), null));
    }

    private static Object set(String service, MessageNano resp, String pushName, MessageNano push) {
        Map<String, Object> pushed = new HashMap<>();
        pushed.put("service", service);
        pushed.put("name", pushName);
        pushed.put("body", encode(push));
        return answer(resp, pushed);
    }

    private static Object answer(MessageNano resp, Map<String, Object> push) {
        Map<String, Object> reply = new HashMap<>();
        reply.put("body", encode(resp));
        List<Object> pushes = new ArrayList<>();
        if (push != null) {
            pushes.add(push);
        }
        reply.put("pushes", pushes);
        return reply;
    }

    private static String encode(MessageNano message) {
        return Base64.getEncoder().encodeToString(MessageNano.toByteArray(message));
    }
}
