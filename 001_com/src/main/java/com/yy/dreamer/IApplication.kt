/*
 * Application lifecycle contract. Process and app initialization receive the process name,
 * alongside start, exit and process-type calls.
 */
package com.yy.dreamer

import android.app.Application
import android.content.Context

interface IApplication {

    fun initProcess(context: Context, processName: String)

    fun initApp(context: Application, processName: String)

    fun onAppStart()

    fun setProcessType(processType: Int)

    fun onAppExit()
}
