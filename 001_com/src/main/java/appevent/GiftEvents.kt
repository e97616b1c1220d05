package appevent

import com.yy.core.channel.entity.ResultForWeb

/** A gift bag was acquired; data is the bag as the server sent it. */
class GiftBagAcquireEvent(val data: String)

/** The seats shown on the gift panel changed. */
class GiftPanelSeatEvent(val result: ResultForWeb)
