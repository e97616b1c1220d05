/*
 * Mutable model with nullable name and id, both starting null.
 */
package tv.athena.live.api

class LiveRoomDataModel(){
    var name:String? = null
    var id:Long? = null
}
