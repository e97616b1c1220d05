/*
 * Exposes a fixed name string through a top-level getter compiled into SmallSetUpManagerName.
 */
@file:JvmName("SmallSetUpManagerName")

package com.yy.dreamer.host

private const val NAME = "SmallSetUpManager"

fun getName() = NAME
