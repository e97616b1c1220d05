/*
 * Empty class with no members, constructor or behavior of its own.
 */
package com.yy.dreamer.homenew

class HomePlaceholder
