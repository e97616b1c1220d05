/*
 * Checks the DNS channel's JSON protocol: parsing a server response into nested maps of records,
 * writing a request, and NetworkUtils' report of a shadowed wifi network.
 */
package com.privonix.smartdns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.privonix.smartdns.dnschannel.DnsProtocol;
import com.privonix.smartdns.net.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class DnsProtocolTest {

    @Test
    public void responseIsParsedIntoRecords() {
        DnsProtocol.DnsResponse response = new DnsProtocol.DnsResponse();
        assertTrue(response.parseJson("{\"seq_id\":1,\"status\":1,\"user_ip\":\"1.2.3.4\",\"user_isp\":\"x\","
                + "\"result_set\":{\"a.example\":{\"status\":0,\"data\":{\"a.example\":[{\"rtype\":1,"
                + "\"data\":\"5.6.7.8\",\"ttl\":60,\"weight\":1}]}}}}"));
        assertEquals(0, response.status);
        assertEquals("1.2.3.4", response.userIp);
        // Records sit two maps deep: first the result_set entry for the host, then its data entry
        // for the same host. That entry's list holds the parsed record, with "data" as recordData.
        DnsProtocol.DnsRecord record = response.resultMap.get("a.example").dataMap.get("a.example").records.get(0);
        assertEquals("5.6.7.8", record.recordData);
        assertEquals(60, record.ttl);

        // A reply with only seq_id is reported by parseJson as false rather than by an exception.
        assertFalse(new DnsProtocol.DnsResponse().parseJson("{\"seq_id\":1}"));
    }

    @Test
    public void requestIsJson() {
        byte[] bytes = new DnsProtocol.DnsRequest(7, new ArrayList<>(Collections.singletonList("a.example"))).toBytes();
        // The exact string fixes the key order and shows the host list written as a JSON array of
        // names.
        assertEquals("{\"seq_id\":7,\"dns_name\":[\"a.example\"]}", new String(bytes));
    }

    @Test
    public void wifiNetworkIsReportedAsWifi() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
        // The direct type lookup and the info object's networkType must both report WIFI for the
        // same active network.
        assertEquals(NetworkUtils.NetworkType.WIFI, NetworkUtils.getNetworkType2(app));
        assertEquals(NetworkUtils.NetworkType.WIFI, NetworkUtils.getNetworkInfo(app).networkType);
    }
}
