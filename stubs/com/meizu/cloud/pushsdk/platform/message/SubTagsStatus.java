// Stand-in for the Meizu push SDK's SubTagsStatus result.
package com.meizu.cloud.pushsdk.platform.message;

public class SubTagsStatus {
}
