package com.cyriza.wanjia.user.adapter;

import android.content.Context;

import java.util.List;

/**
 * Keyword chips of the goods search (hot words and history): the same chips as the comment tags.
 */
public class GoodsSearchAdapter extends CommentMarkAdapter {

    public GoodsSearchAdapter(Context context, List<String> list) {
        super(context, list);
    }
}
