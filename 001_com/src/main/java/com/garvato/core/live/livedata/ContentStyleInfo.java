package com.garvato.core.live.livedata;

import com.yy.stag.lib.UseStag;

/**
 * Content style of a home line (LineData.contentStyle).
 */
@UseStag
public class ContentStyleInfo {
}
