// Stand-in for the statistics SDK's StatisAPI (an extra reporting instance); only held as a type.
package com.yy.hiidostatis.defs;

public class StatisAPI {
}
