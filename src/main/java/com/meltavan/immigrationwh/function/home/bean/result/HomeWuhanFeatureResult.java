/*
 * Pairs CommonResult with a paged block of HomeWuhanFeatureInfo entries: a total count and the
 * list of the current page. getList and getTotal read through to that block, so callers skip the
 * nested object.
 */
package com.meltavan.immigrationwh.function.home.bean.result;

import com.meltavan.immigrationwh.function.home.bean.HomeWuhanFeatureInfo;
import com.fad.androidlib.entity.CommonResult;

import java.util.ArrayList;

//为了获得home_whfq的list结构体
public class HomeWuhanFeatureResult extends CommonResult{

	private HomeWuhanFeatureAboutData data;

	public HomeWuhanFeatureAboutData getData() {
		return data;
	}

	public void setData(HomeWuhanFeatureAboutData data) {
		this.data = data;
	}

	public ArrayList<HomeWuhanFeatureInfo> getList(){
		// Throws NullPointerException when data is null, so a caller must check getData first.
		return data.getList();
	}

	public int getTotal(){
		// Reads the total from the nested block; the same null rule as getList applies.
		return data.getTotal();
	}

	/**
	 * The paged block inside the result: total is a count, list the feature entries returned.
	 */
	class HomeWuhanFeatureAboutData{
		int total;
		ArrayList<HomeWuhanFeatureInfo> list;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public ArrayList<HomeWuhanFeatureInfo> getList() {
			return list;
		}

		public void setList(ArrayList<HomeWuhanFeatureInfo> list) {
			this.list = list;
		}
	}





}
