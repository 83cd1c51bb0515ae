/*
 * Holds a city list response, each City being an id and a name.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

/**
 * 城市列表Model
 */
public class CityModel extends BaseModel{

    public List<City> data;

    public class City{
        public String id;
        public String name;
    }
}
