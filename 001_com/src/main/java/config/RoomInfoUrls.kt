package config

/**
 * Where the client room info of a channel is asked: a format with the top channel id, then the
 * sub channel id.
 */
object RoomInfoUrls {

    @JvmStatic
    var clientRoomInfoUrl: String = "https://room.app.example/client/room_info?topSid=%d&subSid=%d"

    @JvmStatic
    fun clientRoomInfoUrlFormat(): String = clientRoomInfoUrl
}
