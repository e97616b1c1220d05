package com.garvato.core.live.livedata;

/**
 * One block of a home live list page (see HomeFragmentData.listInfos).
 */
public class HomeListInfo {
}
