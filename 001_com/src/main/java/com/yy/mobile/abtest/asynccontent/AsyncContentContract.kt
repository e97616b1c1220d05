/*
 * Groups the feature interfaces that an async content bridge hands out, most of them small sets of
 * Boolean or Int queries. Two return richer data: privacy yields an RxJava Single, and diversion
 * exposes a LiveData with lifecycle binding and release.
 */
package com.yy.mobile.abtest.asynccontent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData

import io.reactivex.Single

interface AsyncContentContract {

    interface FeatureMain {

        fun isMainFeatureEnabled(): Boolean
    }

    interface Complement {

        fun isComplementEnabled(): Boolean
    }

    interface FeatureExemption {

        fun isExemptionEnabled(): Boolean
    }

    interface Feature733 {

        fun isFeature733Enabled(): Boolean

        fun isFeature733Visible(): Boolean

        fun isFeature733Active(): Boolean
    }

    interface FeaturePrivacy {

        fun isPrivacyEnabled(): Boolean

        /**
         * Returns a Single that yields whether follow can be shown; callers that omit timeout get
         * 5000.
         */
        fun obtainCanShowFollow(timeout: Long = 5000): Single<Boolean>
    }

    interface FeatureTimeToShow {

        fun getTimeToShowStart(): Int

        fun getTimeToShowEnd(): Int

        fun isTimeToShowEnabled(): Boolean
    }

    interface FeatureVideoCount {

        fun isVideoCountEnabled(): Boolean

        fun getVideoCount(): Int
    }

    interface FeatureDiversion {

        fun isDiversionEnabled(): Boolean

        fun isDiversionShown(): Boolean

        fun isDiversionActive(): Boolean

        fun getDiversionLiveData(): LiveData<Any>

        fun isDiversionReady(): Boolean

        fun isDiversionPaused(): Boolean

        /**
         * The only setter across these feature interfaces; the other diversion members are
         * queries, apart from bind and release.
         */
        fun setDiversionEnabled(enabled: Boolean)

        /**
         * Accepts a null Lifecycle.
         */
        fun bindDiversionLifecycle(lifecycle: Lifecycle?)

        fun releaseDiversion()
    }
}
