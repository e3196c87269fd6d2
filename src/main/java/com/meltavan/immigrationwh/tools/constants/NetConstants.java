/*
 * Builds the server base addresses and lists the relative path of each backend call. SERVER is
 * read from a system property once, when the class loads, so setting the property later has no
 * effect. URL and FILE_URL both append "api/" to it, and the path constants are relative and need
 * such a base in front of them.
 */
package com.meltavan.immigrationwh.tools.constants;

/**
 * 构造网络请求参数
 * 
 */
public class NetConstants {

	/** 服务器，可由系统属性 immigrationwh.server 指定（如 http://127.0.0.1:8080/） */
	public static final String SERVER = System.getProperty("immigrationwh.server", "http://203.0.113.10:19999/");

	/** 正式环境地址 */
	public static final String URL = SERVER + "api/";

	/** 下载地址 */
	public static final String FILE_URL = SERVER + "api/";

	/** 本市居民注册 */
	public static final String REGISTER = "appuser/appuser/register.do";

	/**
	 * 登录
	 */
	public static final String LOGIN = "appuser/login";
	
	// 首页数据
	public static final String GET_HOME_DATA = "cms/apphome/init.do";
	
	/**
	 * Same path as GET_LAW_RULE_LIST; both names resolve to one endpoint.
	 */
	public static final String GET_HOME_DATA_LIST = "/cms/appcmscontent/findlist.do";
	
	// 查询版本更新
	public static final String CHECK_VERSION = "/appuser/appinfo/appupdate.do";
	// 预约日期
	public static final String GET_TRANSACT_DATE_DATA = "/grbzyy/qmyyyysb/getCxkyygzr.do";
	// 预约时段
	public static final String GET_TRANSACT_TIMES_DATA = "/grbzyy/qmyyyysb/getYysByFjAndDate.do";

	// 预约地点
	public static final String GET_TRANSACT_PLACE_DATA = "/grbzyy/qmyyyysb/getYysByDate.do";

	// 提交订单
	public static final String SUBMIT_ORDER = "/grbzyy/appgrbzyy/yyxx/save";

	// 获取订单列表
	public static final String GET_ORDER_LIST = "/grbzyy/appgrbzyy/yyxx/list";

	// 取消订单 cancel
	public static final String CANCEL_PERSON_ORDER = "/grbzyy/appgrbzyy/yyxx/cancel";

	// 注销
	public static final String LOGOUT = "/appuser/logout";

	// 获取短信验证码
	public static final String GET_IDENTIFYING_CODE = "appuser/sendyzm.do";

	// 获取站点
	public static final String GET_STATION_POINT = "/grbzyy/qmyyfjxx/bzwdlist.do";

	// 获取guide标题
	public static final String GET_GUIDE_TITLE = "/cms/appcmscolumn/queryBsznTitle.do";
	// 获取guide详情
	public static final String GET_GUIDE_DETAILS = "/cms/appcmscolumn/queryBsznContent.do";
	// 消息列表
	public static final String GET_MESSAGE_LIST = "/jms/appjms/findMsgList.do";
	// 修改密码
	public static final String MODIFICATION_PWD = "/appuser/appuser/upps.do";
	// 上传文件
	public static final String FILE_UPLOAD = "file/upload";

	// 下载文件
	public static final String FILE_DOWNLOAD = "file/download.do";

	// 更新推送id
	public static final String UPDATE_PUSHID = "/cms/apphome/udp.do";

	/**
	 * Full prefix for image addresses. With SERVER set to a value S ending in a slash, this
	 * becomes S + "api/file/download.do?key=", and callers append the file key directly. Because
	 * "api/" is added with no separator, SERVER must itself end with a slash, or the host and the
	 * path run together.
	 */
	public static final String IMAGE_IP = URL + "file/download.do?key=";

	// 检查手机验证码
	public static final String CHECK_IDENTIFYING_CODE = "appuser/appuser/forgetToYzm.do";
	// 输入验证码后重置密码
	public static final String CHECK_IDENTIFYING_CODE_SUBMIT_NEW_PASSWORD = "appuser/appuser/forgetToPassword.do";

	// 获取办证协议
	public static final String GET_SERVER_AGREEMENT = "/grbzyy/appgrbzyy/yyxx/getyyxy";

	// 获取武汉市依法管理群租房条例列表
	public static final String GET_LAW_RULE_LIST = "/cms/appcmscontent/findlist.do";

	// 上传用户意见反馈
	public static final String SUBMIT_FEEDBACK = "/appuser/appuserfeedback/add.do";
	
	/**
	 * 外国人口
	 */
	// 所在单位
	public static final String GET_UNIT_IN_CHINA = "wgr/wgrbaseinfo/findDeptList.do";

	// 提交申报信息(外国人)
	public static final String SUBMIT_FOREIGNER_ORDER = "wgr/wgrbaseinfo/add.do";

	// 提交申报信息(外国人)-照片
	public static final String SUBMIT_PHOTO = "wgr/file/upload.do";
	
	// 外国人订单列表
	public static final String GET_FOREIGNER_ORDER_LIST = "wgr/wgrbaseinfo/findlist.do";
}
