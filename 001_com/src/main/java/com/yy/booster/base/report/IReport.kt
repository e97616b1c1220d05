/*
 * Contract for a sink that receives each reported Issue.
 */
package com.yy.booster.base.report

import com.yy.booster.base.issue.Issue

interface IReport {
    fun report(issue: Issue)
}
