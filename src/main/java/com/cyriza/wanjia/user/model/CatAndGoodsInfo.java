/*
 * Flattens a store's categories and their goods into one item type so both can sit in a single
 * list. The goods constructor copies product fields and sets type to GOODS, while the category
 * constructor copies only id and title and sets type to CAT. The type field tells the two apart,
 * and cat_id stays "-1" for goods unless setCat_id changes it. Equality and hashing use id alone,
 * and each goods item also carries a selected count and spec strings.
 */
package com.cyriza.wanjia.user.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 分类和商品Info
 */
public class CatAndGoodsInfo implements Serializable {
    /**
     * Stored in type by the category constructor; getCAT returns the same value.
     */
    public static final int CAT = 1;
    /**
     * Stored in type by the goods constructor and equal to the default int, so a no-arg instance
     * also counts as goods.
     */
    public static final int GOODS = 0;
    private String id;

    private PicInfo icon;

    /**
     * Read and written through getSale_num and setSale_num, not under its own name.
     */
    private String sale_quantity;

    private String title;

    private String img_url;

    private String prices;

    /**
     * Exposed as getGoods_spec and setGoods_spec.
     */
    private List<StoreDetailsInfo.SpecInfo> property;

    /**
     * Defaults to "-1"; the goods constructor never sets it, while the category constructor sets
     * it to the category id.
     */
    private String cat_id = "-1";

    /**
     * Starts at 0 and is exposed through getNum and setNum; the goods constructor overwrites it
     * with the source's getNum value.
     */
    private int u_quantity = 0;

    /**
     * Spec and specId start as empty strings, so a category item returns "" rather than null from
     * getSpec and getSpecId.
     */
    private String spec = "";

    private String specId = "";

    private int type;//0 为商品  1为类别

    /**
     * No access modifier, so code in the same package can read and replace it directly as well as
     * through the getter and setter.
     */
    List<StoreDetailsInfo.Variant> variant;

    private String old_prices;

    private String lunch_box;

    /**
     * Filled from getRemain_quantity and exposed only through getRemain_quantity and
     * setRemain_quantity.
     */
    private String quantity;

    private String tags;

    private int is_special;

    /**
     * Leaves every field at its default: type 0 (GOODS), cat_id "-1", count 0, spec and specId ""
     * and all other references null.
     */
    public CatAndGoodsInfo() {
    }

    /**
     * Maps each source getter onto a field whose name may differ, for example getNum to
     * u_quantity, getSale_num to sale_quantity, getRemain_quantity to quantity and getGoods_spec
     * to property, then marks the item as GOODS.
     */
    public CatAndGoodsInfo(StoreDetailsInfo.CatListBean.GoodsListBean goodsListBean) {
        this.id = goodsListBean.getId();
        this.icon = goodsListBean.getIcon();
        this.title = goodsListBean.getTitle();
        this.img_url = goodsListBean.getImg_url();
        this.prices = goodsListBean.getPrices();
        this.property = goodsListBean.getGoods_spec();
        this.u_quantity = goodsListBean.getNum();
        this.spec = goodsListBean.getSpec();
        this.specId = goodsListBean.getSpecId();
        this.type = GOODS;
        this.variant = goodsListBean.getVariant();
        this.sale_quantity = goodsListBean.getSale_num();
        this.old_prices = goodsListBean.getOld_prices();
        this.lunch_box = goodsListBean.getLunch_box();
        this.quantity = goodsListBean.getRemain_quantity();
        this.tags = goodsListBean.getTags();
        this.is_special = goodsListBean.getIs_special();
    }

    /**
     * Sets id and cat_id to the same category id and type to CAT; everything else keeps its
     * default, so getNum returns 0 and icon, prices and variant are null.
     */
    public CatAndGoodsInfo(StoreDetailsInfo.CatListBean catListBean) {
        this.id = catListBean.getId();
        this.cat_id = catListBean.getId();
        this.title = catListBean.getTitle();
        this.type = CAT;
    }

    public int getIs_special() {
        return is_special;
    }

    public void setIs_special(int is_special) {
        this.is_special = is_special;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getRemain_quantity() {
        return quantity;
    }

    public void setRemain_quantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Compares only id through TextUtils.equals, which treats two null ids as equal. A goods item
     * and a category that share an id, for example "12", are therefore equal whatever their type,
     * title or count. A null argument fails the instanceof check and returns false.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CatAndGoodsInfo)) return false;
        CatAndGoodsInfo info = (CatAndGoodsInfo) o;
        return TextUtils.equals(info.getId(), id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public List<StoreDetailsInfo.Variant> getVariant() {
        return variant;
    }

    public void setVariant(List<StoreDetailsInfo.Variant> variant) {
        this.variant = variant;
    }

    public String getLunch_box() {
        return lunch_box;
    }

    public void setLunch_box(String lunch_box) {
        this.lunch_box = lunch_box;
    }

    public String getOld_prices() {
        return old_prices;
    }

    public void setOld_prices(String old_prices) {
        this.old_prices = old_prices;
    }

    public PicInfo getIcon() {
        return icon;
    }

    public void setIcon(PicInfo icon) {
        this.icon = icon;
    }

    public String getSale_num() {
        return sale_quantity;
    }

    public void setSale_num(String sale_quantity) {
        this.sale_quantity = sale_quantity;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getPrices() {
        return prices;
    }

    public void setPrices(String prices) {
        this.prices = prices;
    }

    public List<StoreDetailsInfo.SpecInfo> getGoods_spec() {
        return property;
    }

    public void setGoods_spec(List<StoreDetailsInfo.SpecInfo> property) {
        this.property = property;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getNum() {
        return u_quantity;
    }

    public void setNum(int u_quantity) {
        this.u_quantity = u_quantity;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getSpecId() {
        return specId;
    }

    public void setSpecId(String specId) {
        this.specId = specId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Static accessors that return the CAT and GOODS constants.
     */
    public static int getCAT() {
        return CAT;
    }

    public static int getGOODS() {
        return GOODS;
    }
}
