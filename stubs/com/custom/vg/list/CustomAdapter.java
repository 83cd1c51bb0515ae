// Replacement of the CustomListView library for this project: the adapter type CustomListView takes; a BaseAdapter, so notifyDataSetChanged reaches the list.
package com.custom.vg.list;

import android.widget.BaseAdapter;

public abstract class CustomAdapter extends BaseAdapter {
}
