package com.yy.peiwan.widget.pendent.model

/**
 * One banner/pendant entry shown on the home page.
 */
open class BannerItem
