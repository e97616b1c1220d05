package room.report

import ui.action.ActionGuard

/**
 * This declares no members of its own and exposes exactly the ActionGuard contract.
 */
interface ReportActionGuard : ActionGuard
