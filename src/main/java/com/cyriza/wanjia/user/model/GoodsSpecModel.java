/*
 * Describes a product's spec options. It does not extend BaseModel. Despite the field names,
 * property holds GoodsSpec groups, variant holds SelectSpec combinations and tags holds GoodsPro
 * tags.
 */
package com.cyriza.wanjia.user.model;

import java.util.List;

public class GoodsSpecModel {
	public List<GoodsSpec> property;
	public List<SelectSpec> variant;
	public List<GoodsPro> tags;

	/**
	 * Key and value pair; used only inside SelectSpec.property.
	 */
	public class Property {
		public String key;
		public String value;
	}

	/**
	 * One purchasable combination: its stock, sales, discount, price and weight as strings, and
	 * the key and value pairs that define it.
	 */
	public class SelectSpec {
		public String is_limited;
		public String sale_quantity;
		public String quantity;
		public String discount;
		public List<Property> property;
		public String price;
		public String sort;
		public String status;
		public String weight;
	}

	/**
	 * An option group: label, possible values and a selected marker, all kept as strings.
	 */
	public class GoodsSpec {
		public String sort;
		public List<String> value;
		public String lable;
		public String tag_value_str;
		public String selected;
		public String product_id;
	}

	public class GoodsPro {
		public String tag_value_str;
		public String product_id;
		public String selected;
		public String tag_name;
		public String sort;
		public List<String> tag_value;
	}
}
