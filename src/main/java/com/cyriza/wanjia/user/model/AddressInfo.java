/*
 * Holds an address list response: the inherited status and message plus a list of Address entries,
 * each carrying contact, region, coordinate and default-flag values as strings.
 */
package com.cyriza.wanjia.user.model;

import java.io.Serializable;
import java.util.List;

public class AddressInfo extends BaseModel {

    public List<Address> data;
    /**
     * Declared as a non-static inner class, so each Address instance keeps a reference to its
     * enclosing AddressInfo.
     */
    public class Address implements Serializable{
        public String id;
        public String consignee;
        public String city;
        public String gender;
        public String province;
        public String county;
        public String mobile;
        public String address;
        public String longitude;
        public String latitude;
        public String over_distance;
        public String address_desc;
        public String street;
        public String is_default;
        public String _mobile;
        public String _address;
        public String _address_str;
    }
}
