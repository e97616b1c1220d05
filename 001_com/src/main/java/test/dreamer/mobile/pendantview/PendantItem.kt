package test.dreamer.mobile.pendantview

/**
 * One pendant shown by a host, by its id.
 */
class PendantItem(val id: String = "")
