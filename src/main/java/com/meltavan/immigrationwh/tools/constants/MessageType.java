/*
 * Numbers each kind of message the app passes around, so that network state changes and server
 * calls can be told apart by one int. Values fall into three blocks: 101 to 103 for network state,
 * 201 to 230 for general requests, and 1001 to 1004 for the foreign resident requests. No two
 * constants share a value.
 */
package com.meltavan.immigrationwh.tools.constants;

/**
 * 接口请求传递类型
 *
 */
public class MessageType {

	// 网络状态改变（移动网络/WIFI/非网络）
	public static final int NET_CONNECTED_MOBILE = 101;
	public static final int NET_UNCONNECT = 102;
	public static final int NET_CONNECT_WIFI = 103;

	/**
	 * The 2xx block runs without gaps from 201 to 230, so a new general request code can take 231
	 * without colliding.
	 */
	public static final int REGISTER = 201;
	public static final int REGISTER_IDENTIFYING_CODE = 202;
	public static final int LOGIN = 203;
	public static final int SUBMIT_FILE = 204;
	public static final int SUBMIT_USER_INFO = 205;
	public static final int GET_HOME_DATA = 206;
	// 获取预约日期
	public static final int GET_TRANSACT_DATE_DATA = 207;
	// 获取预约地点
	public static final int GET_TRANSACT_PLACE_DATA = 208;
	// 获取预约时段
	public static final int GET_TRANSACT_TIMES_DATA = 209;
	// 提交/修改订单
	public static final int SUBMIT_ORDER = 210;
	public static final int GET_ORDER_LIST = 211;
	public static final int GET_GUIDE_TITLE = 212;
	public static final int GET_GUIDE_DETAILS = 213;
	public static final int GET_MESSAGE_LIST = 214;
	public static final int MODIFICATION_PWD = 215;
	public static final int GET_STATION_LIST = 216;
	public static final int CANCEL_PERSON_ORDER = 217;
	// 查询更新
	public static final int CHECK_VERSION = 218;
	// 下载新版本
	public static final int DOWNLOAD_NEW_VERSION = 219;
	// 更新推送id
	public static final int UPDATE_PUSHID = 220;
	// 注销
	public static final int LOGOUT = 221;

	public static final int CHECK_IDENTIFYING_CODE = 222;
	public static final int CHECK_IDENTIFYING_CODE_SUBMIT_NEW_PASSWORD = 223;
	// 获取办证协议
	public static final int GET_SERVER_AGREEMENT = 224;
	// 获取生活群租地房屋列表 GET_LIVE_COMMUNITY_LIST
	public static final int GET_LIVE_COMMUNITY_LIST = 225;
	// 获取置顶武汉最新住宿特色列表
	public static final int GET_WUHAN_FEATURE_LIST = 226;
	// 获取武汉市依法管理群租房条例列表
	public static final int GET_TOP_NEWS_LIST = 227;
	// 获取武汉市依法管理群租房流程图列表
	public static final int GET_LAW_RULE_LIST = 228;

	// 上传用户意见反馈
	public static final int SUBMIT_FEEDBACK = 229;

	/**
	 * This is the last value of the 2xx block; the foreign resident codes start separately at
	 * 1001, which leaves room between the blocks.
	 */
	public static final int ALREADY_LOGIN = 230;

	/**
	 * 外国人口
	 */
	// 所在单位
	public static final int GET_UNIT_IN_CHINA = 1001;
	// 提交申报信息(外国人)
	public static final int SUBMIT_FOREIGNER_ORDER = 1002;
	// 提交申报信息(外国人)-照片
	public static final int SUBMIT_PHOTO = 1003;
	// 外国人申报订单列表
	public static final int GET_FOREIGNER_ORDER_LIST = 1004;
}
