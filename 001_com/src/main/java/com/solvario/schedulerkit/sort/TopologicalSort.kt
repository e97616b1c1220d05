/*
 * Orders tasks so that each one comes after the tasks named in its dependOn list. Names are
 * resolved to list positions and each dependency becomes a Graph edge, and the index order the
 * Graph returns is mapped back to tasks.
 */
package com.solvario.schedulerkit.sort

import com.solvario.schedulerkit.task.LaunchTask

/**
 * 拓扑排序
 */
object TopologicalSort {

    @JvmStatic
    fun sort(originList: List<LaunchTask>): List<LaunchTask> {
        val result: MutableList<LaunchTask> = ArrayList()

        //1.添加任务依赖关系
        val graph = Graph(originList.size)

        for (i in originList.indices) {
            val task = originList[i]
            for (s in task.dependOn) {
                // Linear search by taskName; the first match wins, and an unknown name throws
                // below.
                val indexOfTask = indexOfTask(originList, s)

                if (indexOfTask < 0)
                    throw IllegalStateException("${task.taskName} depends on $s can not be found in task list")

                // The edge runs from the dependency to the dependent task.
                graph.addEdge(indexOfTask, i)
            }
        }

        //2.排序
        val resultIndex: List<Int> = graph.topologicalSort()

        for (integer in resultIndex) {
            result.add(originList[integer])
        }

        return result
    }

    private fun indexOfTask(list: List<LaunchTask>, s: String): Int {
        for (i in list.indices)
            if (s == list[i].taskName)
                return i
        return -1
    }

}
