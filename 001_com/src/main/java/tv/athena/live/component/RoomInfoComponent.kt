package tv.athena.live.component

/**
 * The room-info component that the room-info parts (BaseFunc: beauty config, screen text, online
 * list) are attached to and detached from.
 */
open class RoomInfoComponent
