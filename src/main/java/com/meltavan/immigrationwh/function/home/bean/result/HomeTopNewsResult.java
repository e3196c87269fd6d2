/*
 * Pairs CommonResult with a paged block of headline news entries: a total count and the list of
 * the current page. getList and getTotal read through to that block, so callers skip the nested
 * object.
 */
package com.meltavan.immigrationwh.function.home.bean.result;

import com.meltavan.immigrationwh.function.home.bean.HomeWuhanNewsInfo;
import com.fad.androidlib.entity.CommonResult;

import java.util.ArrayList;

//为了获得home_ttzx的list结构体
public class HomeTopNewsResult extends CommonResult{

	private HomeTopNewsAboutData data;

	public HomeTopNewsAboutData getData() {
		return data;
	}

	public void setData(HomeTopNewsAboutData data) {
		this.data = data;
	}

	public ArrayList<HomeWuhanNewsInfo> getList(){
		// Throws NullPointerException when data is null, so a caller must check getData first.
		return data.getList();
	}

	public int getTotal(){
		// Reads the total from the nested block; the same null rule as getList applies.
		return data.getTotal();
	}


	/**
	 * The paged block inside the result: total is a count, list the news entries returned.
	 */
	class HomeTopNewsAboutData{
		int total;
		ArrayList<HomeWuhanNewsInfo> list;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public ArrayList<HomeWuhanNewsInfo> getList() {
			return list;
		}

		public void setList(ArrayList<HomeWuhanNewsInfo> list) {
			this.list = list;
		}
	}



}
