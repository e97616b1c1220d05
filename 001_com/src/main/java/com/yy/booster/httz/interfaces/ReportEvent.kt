package com.yy.booster.httz.interfaces

/**
 * Kind of a report; the name is written as the protocol type of a report.
 */
enum class ReportEvent {
    http,
    yyp
}
