/*
 * Describes a vehicle catalogue response as nested lists of brands, their types and each type's
 * displacements, with every level holding an id and a name. formJson builds it from URL-encoded
 * JSON.
 */
package com.synovel.shop.data.vo;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;
import java.net.URLDecoder;
import java.util.ArrayList;

public class Cars implements Serializable {

	public String code;
	public String msg;

	public Middle data;
	public int status;

	public static class Middle implements Serializable {
		public String date;
		public ArrayList<LocalCar> data;
	}

	public static class LocalCar implements Serializable {
		public String id;
		public String name;

		public ArrayList<Type> type;
	}

	public static class Type implements Serializable {
		public String id;
		public String name;
		public ArrayList<Displacement> displacement;
	}

	public static class Displacement implements Serializable {
		public String id;
		public String displacement;
	}

	public static Cars formJson(String json) {
		try {
			// The input is URL-decoded with the platform default charset before fastjson parses
			// it. Any decoding or parsing exception is printed and turned into a null return, so
			// callers must check for null.
			return JSON.parseObject(URLDecoder.decode(json), Cars.class);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
