package tv.athena.live.streamaudience.model

/**
 * Fit for hash keys: equality and hash use uid and isVideo only.
 */
class BuzInfoKey(val uid: Long, val isVideo: Boolean) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Exact class comparison keeps subclass instances from equalling this one.
		if (javaClass != other?.javaClass) return false

		other as BuzInfoKey

		if (uid != other.uid) return false
		if (isVideo != other.isVideo) return false

		return true
	}

	override fun hashCode(): Int {
		var result = uid.hashCode()
		result = 31 * result + isVideo.hashCode()
		return result
	}

	override fun toString(): String {
		return "BuzInfoKey(uid=$uid, isVideo=$isVideo)"
	}

}
