package room.report

/**
 * This declares no members of its own and exposes exactly the ReportService contract.
 */
interface ReportActionGuard : ReportService
