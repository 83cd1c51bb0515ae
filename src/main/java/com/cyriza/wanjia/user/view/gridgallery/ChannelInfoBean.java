/*
 * Holds an id, name and icon URL that are fixed in the constructor, plus a tap listener that can
 * be set; GridViewGallery uses them to draw a cell and passes the id back through the listener.
 */
package com.cyriza.wanjia.user.view.gridgallery;

/**
 * One cell of a GridViewGallery: id, name, icon and what a tap does.
 */
public class ChannelInfoBean {
    int id;
    String name;
    String iconUrl;
    /**
     * May stay null, in which case the gallery ignores taps on this cell.
     */
    onGridViewItemClickListener onClickListener;

    public interface onGridViewItemClickListener {
        void ongvItemClickListener(int id);
    }

    public ChannelInfoBean(int id, String name, String iconUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public onGridViewItemClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(onGridViewItemClickListener listener) {
        onClickListener = listener;
    }
}
