/*
 * A gated logging facade that formats messages and forwards them to LLog under one tag. Each
 * method first checks the global enabled flag, then compares its own Log level constant against
 * the configured minimum level. Both settings are shared and mutable and apply to every caller.
 * Most messages read as the receiver, a colon, then the format string applied to its arguments;
 * the thread variants append the current thread's name instead.
 */
package com.solvario.schedulerkit.util

import android.util.Log
import com.solvario.schedulerkit.log.LLog
import com.solvario.schedulerkit.task.TaskLogWrapper

object LaunchLog {

    const val TAG = "LaunchLog"

    /**
     * A global switch; when it is false, every method returns before building any message.
     */
    private var enabled = true

    /**
     * The minimum android.util.Log level to emit. VERBOSE lets everything through, while
     * setLevel(Log.WARN) keeps only warn and error output.
     */
    private var level = Log.VERBOSE

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun setLevel(level: Int) {
        this.level = level
    }

    fun verbose(o: Any, s: String, vararg os: Any) {
        if (!enabled) {
            return
        }
        if (Log.VERBOSE >= level) {
            // Verbose output goes out through LLog.debug.
            LLog.debug(TAG, formatMessage(o, s, *os))
        }
    }

    fun debug(o: Any, s: String, vararg os: Any) {
        if (!enabled) {
            return
        }
        if (Log.DEBUG >= level) {
            LLog.debug(TAG, formatMessage(o, s, *os))
        }
    }

    fun debugTask(s: String, task: TaskLogWrapper, progress: Int, max: Int) {
        if (!enabled) {
            return
        }
        if (Log.DEBUG >= level) {
            // Here s takes the receiver position and the formatted progress fills %s, giving "s :
            // <progress text>".
            LLog.debug(TAG, formatMessage(s, "format : %s", task.formatProgress(progress, max)))
        }
    }

    fun info(o: Any, s: String, vararg os: Any) {
        if (!enabled) {
            return
        }
        if (Log.INFO >= level) {
            LLog.info(TAG, formatMessage(o, s, *os))
        }
    }


    fun infoWithThread(s: String, s1: String, o: Any) {
        if (!enabled) {
            return
        }
        if (Log.INFO >= level) {
            LLog.info(TAG, formatThreadMessage(s, s1, o))
        }
    }

    /**
     * The Class itself is printed through its toString, so the message ends with something like
     * "class com.example.Foo".
     */
    fun infoWithClass(s: String, s1: String, clazz: Class<Any>) {
        if (!enabled) {
            return
        }
        if (Log.INFO >= level) {
            LLog.info(TAG, formatThreadMessage(s, s1, clazz))
        }
    }

    /**
     * Produces the same output as infoWithClass, because it calls the same formatter with the
     * Class object.
     */
    fun infoWithClassName(s: String, s1: String, clazz: Class<Any>) {
        if (!enabled) {
            return
        }
        if (Log.INFO >= level) {
            LLog.info(TAG, formatThreadMessage(s, s1, clazz))
        }
    }

    fun infoConcat(clazz: Any, s: String, task: Any) {
        if (!enabled) {
            return
        }
        if (Log.INFO >= level) {
            // Joins the three values with spaces through their toString, with no format step.
            LLog.info(TAG, "$clazz $s $task")
        }
    }

    fun warn(o: Any, s: String, vararg os: Any) {
        if (!enabled) {
            return
        }
        if (Log.WARN >= level) {
            LLog.warn(TAG, formatMessage(o, s, *os))
        }
    }

    fun error(o: Any, s: String, vararg os: Any) {
        if (!enabled) {
            return
        }
        if (Log.ERROR >= level) {
            LLog.error(TAG, formatMessage(o, s, *os))
        }
    }

    fun errorWithThrowable(o: Any, s: String, t: Throwable, vararg os: Any) {
        if (!enabled) {
            return
        }
        if (Log.ERROR >= level) {
            LLog.errorWithThrowable(TAG, formatMessage(o, s, *os), t)
        }
    }

    private fun formatMessage(o: Any, s: String, vararg os: Any): String {
        // For example, formatMessage("Task", "%d done", 3) yields "Task : 3 done".
        return "$o : ${s.formatCompat(*os)}"
    }

    private fun formatThreadMessage(s: String, s1: String, o: Any): String {
        val t = Thread.currentThread()
        // s1 and o are concatenated without a separator, so ("run", "task=", t) on the main thread
        // gives "run, threadName :main, task=t".
        return "$s, threadName :${t.name}, $s1$o"
    }

}
