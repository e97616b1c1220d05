// Stand-in for Alibaba vlayout's DelegateAdapter (com.alibaba.android:vlayout). The published
// library is built on the old support RecyclerView and does not fit AndroidX; only the nested
// Adapter base the app extends is provided, on androidx RecyclerView.Adapter.
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

public class DelegateAdapter {

    /** One section adapter of a delegate (multi-layout) RecyclerView. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    }
}
