/*
 * Pairs a count that is set separately with a list of home items that starts empty.
 */
package com.garvato.core.live.livedata;

import java.util.ArrayList;
import java.util.List;

public class LabelListInfo {

    public int count;
    public List<HomeItemInfo> items = new ArrayList<>();
}
