// Stand-in for the live kit's signalling link: each request goes as JSON {"body": base64 bytes} to
// <base>/pb/<service>/<method>, and the JSON answer {"body": ..., "pushes": [{"service","name","body"}]} is read
// back. Install it as ServiceChannel.transport.
package tv.athena.live.streambase.services

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.IOException
import java.util.Base64
import network.HttpClientHolder
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

class HttpServiceTransport(private val base: String) : (String, String, ByteArray) -> ServiceChannel.Reply {

    override fun invoke(service: String, func: String, body: ByteArray): ServiceChannel.Reply {
        val json = JsonObject().apply { addProperty("body", Base64.getEncoder().encodeToString(body)) }
        val call = (HttpClientHolder.client ?: OkHttpClient()).newCall(
            Request.Builder().url("$base/pb/$service/$func")
                .post(RequestBody.create(MediaType.parse("application/json"), json.toString())).build()
        )
        call.execute().use { response ->
            if (!response.isSuccessful) throw IOException("signalling request failed: ${response.code()}")
            val answer = JsonParser.parseString(response.body()!!.string()).asJsonObject
            val pushes = answer.getAsJsonArray("pushes")?.map {
                val push = it.asJsonObject
                Triple(push.get("service").asString, push.get("name").asString,
                    Base64.getDecoder().decode(push.get("body").asString))
            } ?: emptyList()
            return ServiceChannel.Reply(Base64.getDecoder().decode(answer.get("body").asString), pushes)
        }
    }
}
