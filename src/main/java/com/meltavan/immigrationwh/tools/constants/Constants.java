/*
 * Gathers app-wide int codes and string keys in one place, so the code that sends a value and the
 * code that receives it use the same literal. The int groups are small request codes from 110 to
 * 114 and identity types from 1 to 19. The strings name the two language choices and the keys for
 * Intent extras and map data.
 */
package com.meltavan.immigrationwh.tools.constants;

/**
 * 常量
 * 
 */
public class Constants {

	/**
	 * The five codes from 110 to 114 are all different, so any two of them can be told apart when
	 * compared.
	 */
	public static final int NEED_REFRESH = 110;
	public static final int NEED_LOGIN = 111;
	public static final int MY_APPLY_CAMERA_PERMISSION = 112;
	public static final int MY_APPLY_LOCATION_PERMISSION = 113;
	public static final int MY_CALL_PHONE = 114;

	// 语言类型
	public static final String CN = "cn";
	public static final String EN = "en";

	// Intent中传递数据的key
	public static final String INTENT_TITLE = "intetnt_title";
	public static final String INTENT_DATA = "intetnt_data";
	public static final String INTENT_SKIP_URL = "skip_url";

	public static final String MAP_BY_STATION_ICON = "map_by_station_icon";
	public static final String MAP_BY_STATION_LIST = "map_by_station_list";

	public static final String INTENT_STATION_POINT_LIST = "intent_station_point_list";
	public static final String INTENT_STATION_POINT_INFO = "intent_station_point_info";

	/* 用户身份 **/
	// 本市常住人口 1
	public static final int IDENTITY_TYPE_1 = 1;
	// 外来从业人员 2
	public static final int IDENTITY_TYPE_2 = 2;
	// 外来务工人员 3
	public static final int IDENTITY_TYPE_3 = 3;
	// 外青年留学生 4
	public static final int IDENTITY_TYPE_4 = 4;
	/**
	 * Several identity names are aliases for one value: 5, 10, 11, 12 and 13 each have two names.
	 * A switch may use only one name per value, because Java rejects duplicate case labels.
	 */
	public static final int IDENTITY_TYPE_5 = 5;
	// 国籍 与其他五种1-4条件 全不满足时提示 5
	public static final int IDENTITY_TYPE_NATIONALITY_ERROR = 5;
	// 本市流动人口 6
	public static final int IDENTITY_TYPE_6 = 6;
	// 外来人员1-4条件其中之一 提示 7
	public static final int IDENTITY_TYPE_7 = 7;
	// 本市市民 8
	public static final int IDENTITY_TYPE_8 = 8;
	// 拟入籍人员
	public static final int IDENTITY_TYPE_9 = 9;
	public static final int IDENTITY_TYPE_10 = 10;
	// 本市常住（居住证）正常下载使用的身份类型常量 10
	public static final int IDENTITY_TYPE_LOCAL_CITY = 10;
	public static final int IDENTITY_TYPE_11 = 11;
	// 持港澳台居住证 11
	public static final int IDENTITY_TYPE_LIVE_PASS = 11;
	public static final int IDENTITY_TYPE_12 = 12;
	// 本省流动人口 12
	public static final int IDENTITY_TYPE_LOCAL_PROVINCE = 12;
	public static final int IDENTITY_TYPE_13 = 13;
	// 外省流动人口 13
	public static final int IDENTITY_TYPE_OTHER_PROVINCE = 13;
	public static final int IDENTITY_TYPE_14 = 14;
	public static final int IDENTITY_TYPE_15 = 15;
	public static final int IDENTITY_TYPE_16 = 16;
	public static final int IDENTITY_TYPE_17 = 17;
	public static final int IDENTITY_TYPE_18 = 18;
	public static final int IDENTITY_TYPE_19 = 19;

}
