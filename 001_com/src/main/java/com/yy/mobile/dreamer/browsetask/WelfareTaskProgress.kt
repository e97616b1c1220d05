/*
 * Holds a welfare task's server-reported progress and gives the remaining amount as goal minus
 * progress, counting a missing value as 0 (goal 30, progress null gives 30).
 */
package com.yy.mobile.dreamer.browsetask

import androidx.annotation.Keep

@Keep
data class WelfareTaskProgress(val serverTime:Long,
                               val taskType:Int,
                               val taskGoal:Long?,
                               val taskProgress:Long?,
                               val bgImg:String){

    fun remainSecond():Long{
        val goal = taskGoal ?:0
        val progress = taskProgress?:0
        return  goal - progress
    }

}
