package com.cyvonor.feedback.impl

/**
 * The HTTP access the feedback report task uses (FeedBackConfig.iFeedBackHttp).
 */
interface IFeedBackHttp
