/*
 * Entry point that hands out each AsyncContentContract feature object, plus an overall enabled
 * flag and a BaseAsyncContentFeature. Two getters share the FeatureMain type.
 */
package com.yy.mobile.abtest.asynccontent

interface IAsyncContentBridgeCore {

    fun isBridgeEnabled(): Boolean

    fun getMainFeature(): AsyncContentContract.FeatureMain

    /**
     * Returns the same FeatureMain type as getMainFeature, so callers choose by method, not by
     * type.
     */
    fun getSecondaryMainFeature(): AsyncContentContract.FeatureMain

    fun getComplement(): AsyncContentContract.Complement

    fun getFeature733(): AsyncContentContract.Feature733

    fun getFeatureExemption(): AsyncContentContract.FeatureExemption

    fun getFeaturePrivacy(): AsyncContentContract.FeaturePrivacy

    fun getFeatureVideoCount(): AsyncContentContract.FeatureVideoCount

    fun getFeatureTimeToShow(): AsyncContentContract.FeatureTimeToShow

    fun getFeatureDiversion(): AsyncContentContract.FeatureDiversion

    fun getBaseFeature(): BaseAsyncContentFeature
}
