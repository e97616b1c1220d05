// Stand-in for the Hiido statistics SDK (com.yy.hiidostatis), not available: the bag of extra properties
// attached to a reported event (used here as a type only).
package com.yy.hiidostatis.defs.obj;

public class Property {
}
