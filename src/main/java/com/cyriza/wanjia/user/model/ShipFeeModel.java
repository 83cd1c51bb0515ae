package com.cyriza.wanjia.user.model;

/**
 * "errmsg":{"errno":"0","errstr":"ok"},
 "params":{
 "merchant_id": "21",                     // 店铺
 "weight": "10",                          // 订单重量，单位 kg
 "distance": 3,                           // 配送距离，单位 km
 "shipping_fee": 12,                      // 运费
 "is_free_shipping": 1,                   // 是否包邮 1：不包邮 2：包邮
 "base_amount": "12.00",                  // 基础费用
 "exceed_distance": 0,                    // 超出配送距离 0：不超出 1：超出
 "distance_amount": "0.00",               // 距离费用
 "exceed_weight": "0.00",                 // 超出重量
 "weight_amount": "0.00"                  // 重量费用
 }

 }

 */

public class ShipFeeModel {

    public String merchant_id;

    public String weight;

    public int distance;

    /**
     * shipping_fee is a float, while the component amounts below are Strings.
     */
    public float shipping_fee;

    /**
     * 1 means shipping is charged and 2 means free. ShopGoodsDetailModel uses the same codes.
     */
    public int is_free_shipping;
    /**
     * 基础费用
     */
    public String base_amount;

    /**
     * 0 means within range and 1 means beyond it.
     */
    public int exceed_distance;

    public String distance_amount;

    public String exceed_weight;

    public String weight_amount;

}
