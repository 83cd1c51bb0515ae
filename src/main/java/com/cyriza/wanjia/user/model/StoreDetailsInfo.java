package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.List;

/**
 * 店铺商品: the whole body of product/getProductAll, parsed with Gson. The category list sits at the
 * root next to the envelope:
 * {status, message, cat_list:[{id, title, goods_list:[{id, icon{og,sm,xs}, title, img_url, prices,
 * old_prices, sale_num, remain_quantity, lunch_box, num, spec, specId, tags, is_special,
 * goods_spec:[..], variant:[..]}]}]}
 */
public class StoreDetailsInfo extends BaseModel {

    private List<CatListBean> cat_list;

    /**
     * Not sent by the server; the shop screen sets it from the shop's own fee.
     */
    private String shipping_fee;

    public List<CatListBean> getCat_list() {
        return cat_list;
    }

    public void setShipping_fee(String shipping_fee) {
        this.shipping_fee = shipping_fee;
    }

    public static class CatListBean implements Serializable {
        private String id;
        private String title;
        private List<GoodsListBean> goods_list;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class GoodsListBean implements Serializable {
            private String id;
            private PicInfo icon;
            private String title;
            private String img_url;
            private String prices;
            private String old_prices;//原价,可为空
            private String sale_num;
            private String remain_quantity;
            private String lunch_box;
            private int num;//购物车中的数量
            private String spec;
            private String specId;
            /**
             * "1" means the goods has specs to choose.
             */
            private String tags;
            private int is_special;//2 特价
            private List<SpecInfo> goods_spec;
            private List<Variant> variant;

            public String getId() {
                return id;
            }

            public PicInfo getIcon() {
                return icon;
            }

            public String getTitle() {
                return title;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getPrices() {
                return prices;
            }

            public String getOld_prices() {
                return old_prices;
            }

            public String getSale_num() {
                return sale_num;
            }

            public String getRemain_quantity() {
                return remain_quantity;
            }

            public String getLunch_box() {
                return lunch_box;
            }

            public int getNum() {
                return num;
            }

            public String getSpec() {
                return spec;
            }

            public String getSpecId() {
                return specId;
            }

            /**
             * Never null: callers compare it without a check.
             */
            public String getTags() {
                return tags == null ? "" : tags;
            }

            public int getIs_special() {
                return is_special;
            }

            public List<SpecInfo> getGoods_spec() {
                return goods_spec;
            }

            public List<Variant> getVariant() {
                return variant;
            }
        }
    }

    /**
     * A spec entry of a goods; only its presence is used.
     */
    public static class SpecInfo implements Serializable {
    }

    /**
     * A variant of a goods; only carried along with the row.
     */
    public static class Variant implements Serializable {
    }
}
