/*
 * Holds one location record: detailed address, city, coordinates as strings, location type and
 * time, plus nearby addresses. clone is Object's shallow copy, so clones share the aroundAddrs
 * list.
 */
package com.ixnenor.zxing.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * ==============================================================
 * 说明：GpsData实体类
 * 
 **/
public class GpsData implements Cloneable{

	public List<String> aroundAddrs = new ArrayList<>();//周边地址
	
	public String Addr;//详细地址
	public String City;//城市
	public String uid;
	public String workNum;
	public String Longitude;//经度
	public String Latitude;//纬度
	public String locType;//定位方式
	public String GpsTime;//定位时间
	
	@Override
	public Object clone() throws CloneNotSupportedException {
		
		return super.clone();
	}
}
