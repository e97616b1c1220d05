/*
 * A home container tagged "main" that puts HomeMainFragment into R.id.a5_ when teenager mode is
 * off and HomeMainTeenagerFragment when it is on. Switching to the on state also reports a
 * statistics event, and each switch tells any registered TeenagerDartsListener.
 */
package com.yy.dreamer.homenew

import com.yy.android.sniper.api.darts.DartsApi
import com.yy.dreamer.R
import com.garvato.core.host.statistic.hiido.HiidoStatKeys
import com.yy.mobile.dreamer.statistic.HiidoReporter
import teenagerdarts.TeenagerDartsListener

class HomeContainerFragment : BaseContainerFragment() {
    companion object {
        const val TAG2 = "HomeContainerFragment"
    }

    override fun getContainerTag(): String {
        return "main"
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun switchTeenagerContent(isTeenageOpen: Boolean) {
        // replace removes the previous child, so repeated calls leave one child;
        // commitNowAllowingStateLoss runs at once and does not throw after state is saved.
        val transaction = childFragmentManager?.beginTransaction()
        if (!isTeenageOpen) {
            transaction?.replace(
                R.id.a5_, HomeMainFragment.newInstance(getContainerTag())
            )?.commitNowAllowingStateLoss()
        } else {
            HiidoReporter.report(HiidoStatKeys.EVENT_ID_TEENAGER_MODE, HiidoStatKeys.LABEL_TEENAGER_MODE_OPEN)
            transaction?.replace(
                R.id.a5_, HomeMainTeenagerFragment()
            )?.commitNowAllowingStateLoss()
        }

        if (isTeenageOpen) {
            // If no listener is registered the call is skipped; requireActivity throws if the
            // fragment is detached.
            DartsApi.getDartsNullable(TeenagerDartsListener::class.java)?.onTeenagerResume(requireActivity())
        } else {
            DartsApi.getDartsNullable(TeenagerDartsListener::class.java)?.onTeenagerGone(requireActivity())
        }
    }
}
