package skillroom

import com.yy.mobile.dreamer.skillroom.BatchQuerySkillRoomParam

/**
 * The skill-room plugin's service: loads the room info of a batch of rooms ahead of use.
 */
interface SkillRoomApi {
    fun batchQuerySkillRoomInfo(params: List<BatchQuerySkillRoomParam>)
}
