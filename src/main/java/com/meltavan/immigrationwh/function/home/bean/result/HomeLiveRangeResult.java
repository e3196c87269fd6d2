/*
 * Pairs CommonResult with a paged block of 生活圈 entries: a total count and the list of the current
 * page. getList and getTotal read through to that block, so callers skip the nested object.
 */
package com.meltavan.immigrationwh.function.home.bean.result;

import com.meltavan.immigrationwh.function.home.bean.HomeWuhanLiveRangeInfo;
import com.fad.androidlib.entity.CommonResult;

import java.util.ArrayList;

//为了获得home_shq的list结构体
public class HomeLiveRangeResult extends CommonResult{

	private HomeLiveRangeData data;

	public HomeLiveRangeData getData() {
		return data;
	}

	public void setData(HomeLiveRangeData data) {
		this.data = data;
	}

	public ArrayList<HomeWuhanLiveRangeInfo> getList(){
		// Throws NullPointerException when data is null, so a caller must check getData first.
		return data.getList();
	}

	public int getTotal(){
		// Reads the total from the nested block; the same null rule as getList applies.
		return data.getTotal();
	}


	/**
	 * The paged block inside the result: total is a count, list the entries returned.
	 */
	class HomeLiveRangeData{
		int total;
		ArrayList<HomeWuhanLiveRangeInfo> list;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public ArrayList<HomeWuhanLiveRangeInfo> getList() {
			return list;
		}

		public void setList(ArrayList<HomeWuhanLiveRangeInfo> list) {
			this.list = list;
		}
	}



}
