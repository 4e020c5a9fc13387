/*
 * Holds one location (kind, code, name, coordinates) and falls back to fixed Shanghai values
 * whenever a field is empty or not positive. The getters apply these fallbacks on each read, so
 * the stored fields can stay empty or zero. getCityCode also passes codes of the LOC kind through
 * LocationHelper.toProvinceCode. The static helpers map a string key or a
 * DestinationSearchRightBean.Type to BeanType, and any other input maps to CITY.
 */
package com.pf.palmplanet.model;

import cn.rallera.cplibrary.util.StringUtils;

import com.pf.palmplanet.model.home.DestinationSearchRightBean;
import com.pf.palmplanet.util.location.LocationHelper;

import java.io.Serializable;

/**
 * @class describe 定位的各种信息都整合到了此实体（自行定位、切换城市、国家等）
 *
 */
public class AppLocationBean implements Serializable {
	private static final long serialVersionUID = 1662138728687321396L;
	private BeanType type;
	private String cityCode;
	private String cityName;
	private double lat;
	private double lng;
	public static final String SHCityName = "上海";
	private static final String SHCityCode = "310000";
	private static final double SHLat = 31.23032;
	private static final double SHLng = 121.473691;

	/**
	 * The no-argument constructor fills every field with the Shanghai defaults, so onDefault
	 * reports false for such a bean.
	 */
	public AppLocationBean() {
		super();
		cityCode = SHCityCode;
		cityName = SHCityName;
		lat = SHLat;
		lng = SHLng;
		type = BeanType.CITY;
	}

	/**
	 * Leaves lat and lng at 0, so getLat and getLng return the Shanghai coordinates and onDefault
	 * reports true.
	 */
	public AppLocationBean(BeanType type, String cityCode, String cityName) {
		this.type = type;
		this.cityCode = cityCode;
		this.cityName = cityName;
	}

	public AppLocationBean(BeanType type, String cityCode, String cityName, double lat, double lng) {
		this.type = type;
		this.cityCode = cityCode;
		this.cityName = cityName;
		this.lat = lat;
		this.lng = lng;
	}

	/* 根据定位key获取区分定位类型的枚举 */
	public static BeanType getTypeFromWorldLoc(String key) {
		BeanType type = BeanType.CITY;
		// A switch on a String throws NullPointerException for a null key. Any key other than the
		// two listed, for example "CITY", yields CITY.
		switch (key) {
			case "COUNTRY":
				type = BeanType.COUNTRY;
				break;
			case "PROVINCE":
				type = BeanType.PROVINCE;
				break;
		}
		return type;
	}

	/* 根据定位Type获取区分定位类型的枚举 */
	public static BeanType getTypeFromWorldLoc(DestinationSearchRightBean.Type type) {
		BeanType bean_type = BeanType.CITY;
		// A null type throws NullPointerException. Any constant not listed yields CITY.
		switch (type) {
			case hot_country:
			case all_country:
				bean_type = BeanType.COUNTRY;
				break;
			case province:
				bean_type = BeanType.PROVINCE;
				break;
			case loc:
				bean_type = BeanType.LOC;
				break;
		}
		return bean_type;
	}

	/**
	 * 定位code格式化为cityCode
	 */
	public static String formatCityCode(String locCityCode) {
		return LocationHelper.toProvinceCode(locCityCode);
	}

	public BeanType getType() {
		return type;
	}

	public String getCityCode() {
		//"" and null edition
		if (StringUtils.isEmptyOrNullString(cityCode)) return SHCityCode;

		//the location type
		if (type == BeanType.LOC) return formatCityCode(cityCode);

		//the common type
		return cityCode;
	}

	public String getCityName() {
		return StringUtils.isEmptyOrNullString(cityName) ? SHCityName : cityName;
	}

	public double getLat() {
		// Any value not greater than zero, including 0 and NaN, returns the default. For example,
		// lat 0 returns 31.23032.
		return !(lat > 0) ? SHLat : lat;
	}

	public double getLng() {
		return !(lng > 0) ? SHLng : lng;
	}

	/**
	 * Reads the raw field and not getLat, so it stays true after a constructor that left lat at 0.
	 */
	public boolean onDefault() {
		return lat <= 0;
	}

	@Override
	public String toString() {
		return "AppLocationBean{" +
				"type=" + type +
				", cityCode='" + cityCode + '\'' +
				", cityName='" + cityName + '\'' +
				", lat=" + lat +
				", lng=" + lng +
				'}';
	}

	/**
	 * 枚举(国家 省份+自治区+直辖市（没有下级城市了） 城市 定位)
	 */
	public enum BeanType {
		COUNTRY, PROVINCE, CITY, LOC
	}

}
