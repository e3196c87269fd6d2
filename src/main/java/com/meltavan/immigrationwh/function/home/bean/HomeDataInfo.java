/*
 * Holds the home screen payload: five lists of home content plus the user record, which arrives
 * wrapped in a usermap object. getUserInfo unwraps that wrapper in one call. None of the fields
 * has an initial value, so a list or the wrapper stays null unless it is set.
 */
package com.meltavan.immigrationwh.function.home.bean;

import com.meltavan.immigrationwh.function.login_register.bean.info.UserInfo;

import java.util.ArrayList;

//首页数据实体类
public class HomeDataInfo {
	
	/**
	 * Read the user through getUserInfo instead of handling the wrapper directly.
	 */
	private UserMap usermap;

	private ArrayList<HomeWuhanHappyLiveInfo> home_lhwh5;//列表框内容结构体
	private ArrayList<HomeWuhanLiveRangeInfo> home_shq;//生活圈
	private ArrayList<HomeWuhanRollImgInfo> home_sygdt;//滚动框图片
	private ArrayList<HomeWuhanNewsInfo> home_ttzx;//头条快讯
	private ArrayList<HomeWuhanFeatureInfo> home_whfq;//美食小吃



	public UserMap getUsermap() {
		return usermap;
	}
	public void setUsermap(UserMap usermap) {
		this.usermap = usermap;
	}
	public UserInfo getUserInfo(){
		// Returns null when the wrapper is absent; a present wrapper with no data also yields
		// null.
		return (usermap != null) ? usermap.getData() : null;
	}

	public ArrayList<HomeWuhanHappyLiveInfo> getHome_lhwh5() {
		return home_lhwh5;
	}

	public void setHome_lhwh5(ArrayList<HomeWuhanHappyLiveInfo> home_lhwh5) {
		this.home_lhwh5 = home_lhwh5;
	}

	public ArrayList<HomeWuhanLiveRangeInfo> getHome_shq() {
		return home_shq;
	}
	public void setHome_shq(ArrayList<HomeWuhanLiveRangeInfo> home_shq) {
		this.home_shq = home_shq;
	}
	public ArrayList<HomeWuhanRollImgInfo> getHome_sygdt() {
		return home_sygdt;
	}
	public void setHome_sygdt(ArrayList<HomeWuhanRollImgInfo> home_sygdt) {
		this.home_sygdt = home_sygdt;
	}
	public ArrayList<HomeWuhanNewsInfo> getHome_ttzx() {
		return home_ttzx;
	}
	public void setHome_ttzx(ArrayList<HomeWuhanNewsInfo> home_ttzx) {
		this.home_ttzx = home_ttzx;
	}
	public ArrayList<HomeWuhanFeatureInfo> getHome_whfq() {
		return home_whfq;
	}
	public void setHome_whfq(ArrayList<HomeWuhanFeatureInfo> home_whfq) {
		this.home_whfq = home_whfq;
	}

	//内部类实体类
// usermap：{data:{}}
	class UserMap {
		/**
		 * The user record carried inside usermap.
		 */
		private UserInfo data;

		public UserInfo getData() {
			return data;
		}
		public void setData(UserInfo data) {
			this.data = data;
		}
	}

}
