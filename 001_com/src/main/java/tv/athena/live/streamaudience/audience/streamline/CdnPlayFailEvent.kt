/*
 * Carries the numeric code of a failed CDN play. The companion lists known codes grouped by
 * thousands, and CODE_1005 has the same value as SpecialErrorRetryProcessor.SPECIAL_ERROR_CODE.
 */
package tv.athena.live.streamaudience.audience.streamline

/**
 * @param code 失败的error code
 */
data class CdnPlayFailEvent(
	val code:Int
) {
	companion object {
		const val CODE_101 = 101
		const val CODE_102 = 102
		const val CODE_103 = 103
		const val CODE_104 = 104

		const val CODE_1000 = 1000
		const val CODE_1001 = 1001
		const val CODE_1002 = 1002
		const val CODE_1003 = 1003
		const val CODE_1004 = 1004
		const val CODE_1005 = 1005
		const val CODE_1007 = 1007
		const val CODE_1008 = 1008


		const val CODE_2000 = 2000
		const val CODE_2001 = 2001
		const val CODE_2002 = 2002

		const val CODE_3000 = 3000

		const val CODE_4000 = 4000
		const val CODE_4001 = 4001

		const val CODE_5000 = 5000
		const val CODE_5001 = 5001

		const val CODE_6001 = 6001
	}
}
