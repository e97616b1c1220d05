/*
 * Event payload telling whether the discover red dot should show.
 */
package com.yy.dreamer.home.event

class OnDiscoverRedDotEventArgs(val show: Boolean)
