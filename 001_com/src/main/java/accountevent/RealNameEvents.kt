package accountevent

/** The real-name dialog was closed. */
class RealNameDialogCloseEvent

/** The real-name page was closed without finishing. */
class RealNamePageCloseEvent

/** Real-name verification succeeded. */
class RealNameSuccessEvent
