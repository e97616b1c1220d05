package com.solvario.schedulerkit.sort

import java.util.ArrayDeque

/**
 * Directed graph over vertices 0 until n; an edge from -> to means "from runs before to".
 */
class Graph(private val vertexCount: Int) {
    private val adjacency = Array(vertexCount) { ArrayList<Int>() }

    fun addEdge(from: Int, to: Int) {
        adjacency[from].add(to)
    }

    /**
     * Kahn's algorithm: vertices without pending predecessors first, in index order; a cycle
     * throws IllegalStateException.
     */
    fun topologicalSort(): List<Int> {
        val inDegree = IntArray(vertexCount)
        for (edges in adjacency) {
            for (to in edges) {
                inDegree[to]++
            }
        }
        val queue = ArrayDeque<Int>()
        for (i in 0 until vertexCount) {
            if (inDegree[i] == 0) {
                queue.add(i)
            }
        }
        val result = ArrayList<Int>(vertexCount)
        while (queue.isNotEmpty()) {
            val v = queue.poll()
            result.add(v)
            for (to in adjacency[v]) {
                if (--inDegree[to] == 0) {
                    queue.add(to)
                }
            }
        }
        if (result.size != vertexCount) {
            throw IllegalStateException("Exists a cycle in the graph")
        }
        return result
    }
}
