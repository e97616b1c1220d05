/*
 * Checks that AthConverter copies the Thunder SDK's mix-audio and room-stats objects into the Ath
 * types field by field, and that null passes through.
 */
package tv.athena.live.thunderimpl.converter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.thunder.livesdk.ThunderEventHandler;
import com.thunder.livesdk.ThunderNotification;

import org.junit.Test;

import tv.athena.live.thunderapi.AthThunderEventHandler;
import tv.athena.live.thunderapi.entity.AthThunderNotification;

public class AthConverterTest {

    @Test
    public void engineStatsAreCopiedFieldByField() {
        ThunderEventHandler.MixAudioInfo mix = new ThunderEventHandler.MixAudioInfo();
        mix.uid = "u";
        mix.volume = 3;
        // Uid and volume are copied into the Ath type's getters.
        AthThunderEventHandler.MixAudioInfo converted = AthConverter.Companion.convertMixAudioInfo(mix);
        assertEquals("u", converted.getUid());
        assertEquals(3, converted.getVolume());
        // A null input gives null, not an empty object.
        assertNull(AthConverter.Companion.convertMixAudioInfo(null));

        ThunderNotification.RoomStats stats = new ThunderNotification.RoomStats();
        stats.totalDuration = 60;
        stats.localIpStack = 2;
        // Only two of the room-stats fields are set and checked.
        AthThunderNotification.RoomStats room = AthConverter.Companion.convertNotificationRoomStats(stats);
        assertEquals(60, room.getTotalDuration());
        assertEquals(2, room.getLocalIpStack());
    }
}
