/*
 * Runs user-account, collection, subscription and score requests on an IntentService worker
 * thread, handling one intent at a time in arrival order. Callers start it with an int extra api
 * that picks a handler in onHandleIntent, a url extra, and named parameter extras. Handlers join
 * the url and key=value pieces with getUrlByString, fetch through HttpUtils, read the JSON array
 * stored under an endpoint-specific key, pass field values through DecodeStringUtil or
 * DecodeUtils, and reply through sendMsgToAct. sendMsgToAct picks the caller's Messenger from the
 * extras by the same api value and sends a Message whose what code and obj text report the
 * outcome. Some handlers also keep ORMLite tables through the lazily created DataHelper, and the
 * statistics and activity methods read and write the UserInfo SharedPreferences.
 */
package com.evnedor.pangbo.service;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.util.Log;

import com.evnedor.pangbo.activity.user.ActivityModel;
import com.evnedor.pangbo.activity.user.MyCommentModle;
import com.evnedor.pangbo.activity.user.MyDianZanModel;
import com.evnedor.pangbo.activity.user.MyReplayComment;
import com.evnedor.pangbo.activity.userscore.UserScoreConstant;
import com.evnedor.pangbo.activity.userscore.UserScoreMode;
import com.evnedor.pangbo.base.DataHelper;
import com.evnedor.pangbo.base.UsercenterAPI;
import com.evnedor.pangbo.db.news.NewsCollects;
import com.evnedor.pangbo.db.news.NewsThemeAndUserMTM;
import com.evnedor.pangbo.db.news.NewsThemeListModel;
import com.evnedor.pangbo.db.news.Photos;
import com.evnedor.pangbo.db.news.UserAndChannelMTM;
import com.evnedor.pangbo.db.news.UserCenterModel;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.db.reporter.JournalistArticleListModel;
import com.evnedor.pangbo.db.reporter.JournalistInfoModel;
import com.evnedor.pangbo.db.subscribe.SubcribeModel;
import com.evnedor.pangbo.db.userscore.UserScoreList;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.util.DecodeStringUtil;
import com.evnedor.pangbo.util.DecodeUtils;
import com.evnedor.pangbo.util.HttpUtils;
import com.evnedor.pangbo.util.JosnOper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息服务
 */
public class UserCenterHttpService extends IntentService {
	/**
	 * Filled by getHelper on first use and then reused for later intents handled by the same
	 * service instance.
	 */
	private DataHelper databaseHelper;
	/**
	 * UserInfo preferences, opened in onCreate before any intent is handled; get_action_content
	 * writes to it as opened there, while the statistics methods reopen it themselves before
	 * reading the token.
	 */
	private SharedPreferences sp;
	/**
	 * Log tag used by get_journalistInfo, del_subscribe_list and the statistics methods.
	 */
	private String tag = "UserCenterHttpService";

	/**
	 * No-argument constructor used when the system creates the service; the name passed to
	 * IntentService labels its worker thread.
	 */
	@SuppressLint("SimpleDateFormat")
	public UserCenterHttpService() {
		super("com.evnedor.pangbo.service.UserCenterHttpService");
	}

	/**
	 * Lets a caller choose the worker thread name; otherwise behaves like the no-argument
	 * constructor.
	 */
	public UserCenterHttpService(String name) {
		super(name);

	}

	/**
	 * Opens the UserInfo preferences once per service lifetime so handlers that use sp directly,
	 * such as get_action_content, find it already set.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
	}

	/**
	 * Only delegates: IntentService queues the intent and later hands it to onHandleIntent on its
	 * worker thread.
	 */
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	// 获得数据库帮助类的实例用于之后的增删改查
	private DataHelper getHelper() {
		// OpenHelperManager supplies the DataHelper; keeping it in the field means later handlers
		// skip the lookup and share one helper.
		if (databaseHelper == null) {
			databaseHelper = OpenHelperManager.getHelper(this, DataHelper.class);
		}
		return databaseHelper;
	}

	// 用&拼接url与参数
	public String getUrlByString(String[] urls) {
		// Joins the pieces with an ampersand between neighbours and none at the end, so
		// {base?action=1, a=1, b=2} becomes base?action=1&a=1&b=2. An empty array yields empty
		// text and a one-element array returns that element. Nothing adds a question mark or
		// encodes values, so the first piece must already carry its query start and callers must
		// encode values themselves where needed.
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < urls.length; i++) {
			// Only the last piece skips the separator, which keeps a trailing ampersand off the
			// result.
			if (i < urls.length - 1) {
				sb.append(urls[i] + "&");
			} else {
				sb.append(urls[i]);
			}
		}
		return sb.toString();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A missing api extra reads as 0; a value that matches no case below is ignored and the
		// caller gets no reply.
		int api = intent.getIntExtra("api", 0);
		// Each case passes the whole intent to one handler, which reads its own extras;
		// sendMsgToAct later reads the same api value again to find the reply Messenger, so a new
		// case here also needs a matching key there.
		switch (api) {
		case UsercenterAPI.USER_REGIST_API:
			user_regist(intent);
			break;
		case UsercenterAPI.USER_CENTER_API:
			user_center(intent);
			break;
		case UsercenterAPI.USER_MODIFY_API:
			user_modify(intent);
			break;
		case UsercenterAPI.USER_LOGIN_API:
			user_login(intent);
			break;
		case UsercenterAPI.USER_MODIFY_PWD_API:
			user_modify_pwd(intent);
			break;
		case UsercenterAPI.ADD_COLLECTS_API:
			add_user_collects(intent);
			break;
		case UsercenterAPI.DEL_COLLECTS_API:
			del_user_collects(intent);
			break;
		case UsercenterAPI.GET_COLLECTS_LIST_API:
			get_collects_list(intent);
			break;
		case UsercenterAPI.USER_SCORE_API:
			get_userscore_list(intent);
			break;
		case UsercenterAPI.USER_SCORE_ADD:
			add_user_score(intent);
			break;
		case UsercenterAPI.USER_THREAD_LOGIN_API:
			user_thread_login(intent);
			break;
		case UsercenterAPI.GET_MYTHEME_API:
			get_myTheme_list(intent);
			break;
		case UsercenterAPI.DEL_MYTHEME_API:
			del_myTheme_list(intent);
			break;
		case UsercenterAPI.GET_JOURNALISTINFO_API:
			get_journalistInfo(intent);
			break;
		case UsercenterAPI.GET_SUBSCRIBE_API:
			get_subscribe_list(intent);
			break;
		case UsercenterAPI.ADD_JOURNALISTINFO_API:
			add_journalistInfo_list(intent);
			break;
		case UsercenterAPI.DEL_JOURNALISTINFO_API:
			del_journalistInfo_list(intent);
			break;
		case UsercenterAPI.DEL_SUBSCRIBE_API:
			del_subscribe_list(intent);
			break;
		case UsercenterAPI.GET_UPARTICLELIST_API:
			get_upArticleList(intent);
			break;
		case UsercenterAPI.PHOTOS_TUJI_API:
			get_photos_tuji(intent);
			break;
		case UsercenterAPI.ADD_USER_GENZONG_API:
			addUserGenZong(intent);
			break;
		case UsercenterAPI.ADD_USER_DINGYUE__API:
			addUserDingYue(intent);
			break;
		case UsercenterAPI.USER_EXIST_THEME_API:
			get_user_exist_theme(intent);
			break;
		case UsercenterAPI.SEND_USER_PINGLUN_API:
			send_user_pinglun(intent);
			break;
		case UsercenterAPI.GET_MY_COMMENT:
			getComment(intent);
			break;
		case UsercenterAPI.GET_MY_REPLAY:
			getMyReplay(intent);
			break;
		case UsercenterAPI.GET_MY_ZAN:
			getMyZan(intent);
			break;
		case UsercenterAPI.GET_JOIN_ACTIVITY:
			getMyActivity(intent);
			break;
		case UsercenterAPI.THIRD_REGISTER:
			thirdRegister(intent);
			break;
		case UsercenterAPI.IS_JOURNALISTINFO_API:
			isSubReporter(intent);
			break;
		case UsercenterAPI.NEW_DIANZAN_API:
			news_dianzan(intent);
			break;
		case UsercenterAPI.USER_ACTION:
			// get_action_content takes no intent and sends no reply; it only refreshes share
			// details in the preferences.
			get_action_content();
			break;
		}

	}

	/**
	 * 第三方账号注册
	 * 
	 * @param intent
	 */
	private void thirdRegister(Intent intent) {
		// The url extra must already hold the registration query, since nothing is appended here.
		// On success the returned user replaces all locally stored users and the caller gets
		// what=1 with a one-element list; a server ErrorMessage gives what=0 with the decoded
		// text; non-JSON bodies, network, parse and other failures give what=404.
		String url = intent.getStringExtra("url");
		RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper().get_user_mode();
		String jsonstr;
		try {
			// 通过url得到json数据
		   jsonstr = HttpUtils.GetJsonStrByURL2(url);
			if (HttpUtils.isJson(jsonstr)) {
				JSONObject object = new JSONObject(jsonstr);
				// The RegisterUser value is taken as text so its shape can be tested before
				// choosing a parser.
				jsonstr = object.getString("RegisterUser");
				Log.i("jsonstr = ", jsonstr);

				JSONObject jsb = null;
				// An error reply arrives as a single object and a normal one as an array; a plain
				// text search for ErrorMessage picks the parser. For an array only the first
				// element is examined, and an empty array leaves jsb null and falls into the
				// success branch.
				if (jsonstr.indexOf("ErrorMessage") != -1) {
					jsb = new JSONObject(jsonstr);
				} else {
					JSONArray jas = new JSONArray(jsonstr);
					if (jas != null && jas.length() > 0) {
						jsb = jas.getJSONObject(0);
					}
				}
				if (jsb != null && jsb.has("ErrorMessage")) {
					String ErrorMessage = DecodeStringUtil.DecodeBase64ToUTF8(jsb.getString("ErrorMessage"));
					sendMsgToAct(intent, 0, ErrorMessage, null);
				} else {
					// Replies of 20 characters or fewer, such as an empty array [], are treated as
					// carrying no user, and no message is sent at all in that case.
					if (jsonstr.length() > 20) {

						// 解析json数据
						jsonstr = jsonstr.substring(jsonstr.indexOf("[") + 1, jsonstr.lastIndexOf("]"));
						// The substring above keeps what lies between the first [ and the last ],
						// so [{...}] becomes {...}, which Gson then reads as one UserInfoModel.
						Gson gson = new Gson();
						UserInfoModel m = gson.fromJson(jsonstr, UserInfoModel.class);
						// A fresh model receives the listed fields after
						// DecodeStringUtil.DecodeBase64ToUTF8; the ID is concatenated with empty
						// text first so it is handled as a string before decoding.
						UserInfoModel user = new UserInfoModel();
						user.setID(DecodeStringUtil.DecodeBase64ToUTF8(m.getID() + ""));
						user.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(m.getCreateTime()));
						user.setUserAddress(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserAddress()));
						user.setUserEmail(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserEmail()));
						user.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserGUID()));
						user.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserName()));
						user.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserIcon()));
						user.setUserNickName(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserNickName()));
						user.setUserPhone(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserPhone()));
						user.setUserRealName(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserRealName()));
						user.setUserScore(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserScore()));
						user.setUserZipPost(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserZipPost()));
						user.setUserSource(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserSource()));
						user.setUserSex(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserSex()));
						// 替换本地保存的用户
						if (user_mode.isTableExists()) {
							// Deleting every stored row before creating the new one leaves at most
							// one user in the table after this path; when the table does not exist
							// nothing is stored, but the success reply is still sent.
							List list = user_mode.queryForAll();
							user_mode.delete(list);
							user_mode.create(user);
						}
						// 向界面发送数据
						ArrayList<UserInfoModel> ar = new ArrayList<UserInfoModel>();
						ar.add(user);
						// what=1 marks registration success for this handler; sendMsgToAct wraps
						// the list inside another list before sending.
						sendMsgToAct(intent, 1, "注册成功", ar);
					}
				}
			} else {
				// A body that fails isJson counts as failure with code 404, the same code the
				// exception branches use.
				sendMsgToAct(intent, 404, "注册失败", null);
			}
		} catch (HttpHostConnectException e1) {
			e1.printStackTrace();
			sendMsgToAct(intent, 404, "注册失败", null);
		} catch (ConnectTimeoutException e1) {
			e1.printStackTrace();
			sendMsgToAct(intent, 404, "连接超时!", null);
		} catch (SocketTimeoutException e1) {
			sendMsgToAct(intent, 404, "连接超时!", null);
			e1.printStackTrace();
		} catch (ClientProtocolException e1) {
			sendMsgToAct(intent, 404, "注册失败!", null);
			e1.printStackTrace();
		} catch (JSONException e1) {
			sendMsgToAct(intent, 404, "注册失败!", null);
			e1.printStackTrace();
		} catch (IOException e1) {
			sendMsgToAct(intent, 404, "注册失败!", null);
			e1.printStackTrace();
		} catch (Exception e1) {
			sendMsgToAct(intent, 404, "注册失败!", null);
			e1.printStackTrace();
		}
	}

	/**
	 * 获取与我相关的活动列表
	 * 
	 * @param intent
	 */
	private void getMyActivity(Intent intent) {
		// The url extra is used as given. The list sits under the comments key; it is converted
		// through JosnOper, passed to DecodeUtils.decode, and sent with what=200, or what=404 when
		// it has no items. A body that fails isJson gets no reply.
		String stringExtra = intent.getStringExtra("url");
		try {
			String jsonStr = HttpUtils.GetJsonStrByURL2(stringExtra);
			if (HttpUtils.isJson(jsonStr)) {
				JSONObject object = new JSONObject(jsonStr);
				jsonStr = object.getString("comments");
				JosnOper json = new JosnOper();
				List<ActivityModel> listdate = json.ConvertJsonToArray(jsonStr, new TypeToken<List<ActivityModel>>() {
				}.getType());
				// 解码
				DecodeUtils.decode(listdate);
				// An empty list is reported as 404 no-data rather than an empty 200 reply, so a
				// 200 receiver can count on at least one item.
				if (listdate.size() > 0) {
					sendMsgToAct(intent, 200, "", listdate);
				} else {
					sendMsgToAct(intent, 404, "暂无数据!", null);
				}
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsgToAct(intent, 404, "暂无数据!", null);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			sendMsgToAct(intent, 404, "连接超时!", null);
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 404, "连接超时!", null);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			sendMsgToAct(intent, 404, "暂无数据!", null);
			e.printStackTrace();
		} catch (JSONException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		}
	}

	/**
	 * 获取与我相关的点赞列表
	 * 
	 * @param intent
	 */
	private void getMyZan(Intent intent) {
		// Same flow as getMyActivity for likes: the comments array is converted to MyDianZanModel,
		// decoded, and sent with 200, or 404 when empty; non-JSON bodies get no reply.
		String stringExtra = intent.getStringExtra("url");
		try {
			String jsonStr = HttpUtils.GetJsonStrByURL2(stringExtra);
			if (HttpUtils.isJson(jsonStr)) {
				JSONObject object = new JSONObject(jsonStr);
				jsonStr = object.getString("comments");
				JosnOper json = new JosnOper();
				List<MyDianZanModel> listdate = json.ConvertJsonToArray(jsonStr, new TypeToken<List<MyDianZanModel>>() {
				}.getType());
				// 解码
				DecodeUtils.decode(listdate);

				// The size test runs after decoding, so an empty server list still passes through
				// DecodeUtils.decode before the 404 reply.
				if (listdate.size() > 0) {
					sendMsgToAct(intent, 200, "", listdate);
				} else {
					sendMsgToAct(intent, 404, "暂无数据!", null);
				}
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsgToAct(intent, 404, "暂无数据!", null);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			sendMsgToAct(intent, 404, "连接超时!", null);
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 404, "连接超时!", null);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			sendMsgToAct(intent, 404, "暂无数据!", null);
			e.printStackTrace();
		} catch (JSONException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		}
	}

	/**
	 * 获取与我相关评论列表
	 * 
	 * @param intent
	 */
	private void getMyReplay(Intent intent) {
		// Same flow again for replies addressed to the user, using MyReplayComment; the reply
		// Messenger comes from the GET_MY_REPLAY key in sendMsgToAct.
		String url = intent.getStringExtra("url");
		try {
			String jsonStr = HttpUtils.GetJsonStrByURL2(url);
			if (HttpUtils.isJson(jsonStr)) {
				JSONObject object = new JSONObject(jsonStr);
				jsonStr = object.getString("comments");
				JosnOper json = new JosnOper();
				List<MyReplayComment> listdate = json.ConvertJsonToArray(jsonStr,
						new TypeToken<List<MyReplayComment>>() {
						}.getType());
				// 解码
				DecodeUtils.decode(listdate);

				if (listdate.size() > 0) {
					sendMsgToAct(intent, 200, "", listdate);
				} else {
					sendMsgToAct(intent, 404, "暂无数据!", null);
				}
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsgToAct(intent, 404, "暂无数据!", null);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			sendMsgToAct(intent, 404, "连接超时!", null);
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 404, "连接超时!", null);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			sendMsgToAct(intent, 404, "暂无数据!", null);
			e.printStackTrace();
		} catch (JSONException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		}
	}

	/**
	 * 获取我的评论
	 * 
	 * @param intent
	 */
	private void getComment(Intent intent) {
		// Fetches the user's own comments as MyCommentModle items; codes and texts match the three
		// handlers above, including no reply for non-JSON bodies.
		String url = intent.getStringExtra("url");
		try {
			String jsonStr = HttpUtils.GetJsonStrByURL2(url);
			if (HttpUtils.isJson(jsonStr)) {
				JSONObject object = new JSONObject(jsonStr);
				jsonStr = object.getString("comments");
				JosnOper json = new JosnOper();
				List<MyCommentModle> listdate = json.ConvertJsonToArray(jsonStr,
						new TypeToken<List<MyCommentModle>>() {
						}.getType());
				// 解码
				DecodeUtils.decode(listdate);

				if (listdate.size() > 0) {
					sendMsgToAct(intent, 200, "", listdate);
				} else {
					sendMsgToAct(intent, 404, "暂无数据!", null);
				}
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
			sendMsgToAct(intent, 404, "暂无数据!", null);
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
			sendMsgToAct(intent, 404, "连接超时!", null);
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 404, "连接超时!", null);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			sendMsgToAct(intent, 404, "暂无数据!", null);
			e.printStackTrace();
		} catch (JSONException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 404, "数据异常!", null);
			e.printStackTrace();
		}
	}

	/**
	 * 判断用户是否订阅记者
	 * 
	 * @param intent
	 */
	private void isSubReporter(Intent intent) {
		// 开始请求网络获取数据
		String url = intent.getStringExtra("url");
		// A missing JournaID or UserGUID extra is concatenated as the text null, so the query
		// still carries the key with that value.
		String JournaID = "JournaID=" + intent.getStringExtra("JournaID");
		String UserGUID = "UserGUID=" + intent.getStringExtra("UserGUID");
		String[] strs = { url, JournaID, UserGUID };
		String url2 = getUrlByString(strs);
		try {
			// Only a parsed reply produces a message: 1998 when the first element's Result is
			// Exist and 1999 for any other Result. Non-JSON bodies, parse errors and network
			// errors are only printed and the caller hears nothing.
			String jsonarray = HttpUtils.GetJsonStrByURL2(url2);
			if (HttpUtils.isJson(jsonarray)) {

				JSONObject object;
				try {
					object = new JSONObject(jsonarray);
					jsonarray = object.getString("JournalistInfoAndArticleList");
					JSONArray object2 = new JSONArray(jsonarray);
					// Only the first array element is read; an empty array throws JSONException
					// here, which the inner catch prints.
					JSONObject object3 = (JSONObject) object2.get(0);
					jsonarray = object3.getString("Result");
					if ("Exist".equals(jsonarray)) {
						// The reply goes to the Messenger stored under the same key that
						// del_journalistInfo_list uses, so one receiver can see both 1998/1999 and
						// 7000/7001 codes.
						sendMsgToAct(intent, 1998, "订阅", null);
					} else {
						sendMsgToAct(intent, 1999, "on订阅", null);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 增加用户积分
	 * 
	 * @param intent
	 */
	private void add_user_score(Intent intent) {
		// 开始请求网络获取数据
		String url = intent.getStringExtra("url");
		// Only UserName passes through Uri.encode; the other values go into the query exactly as
		// supplied.
		String UserGUID = "UserGUID=" + intent.getStringExtra("UserGUID");
		String UserName = "UserName=" + Uri.encode(intent.getStringExtra("UserName"));
		String ScoreType = "ScoreType=" + intent.getStringExtra("ScoreType");
		String TaskCode = "TaskCode=" + intent.getStringExtra("TaskCode");
		String ExchangeID = "ExchangeID=" + intent.getStringExtra("ExchangeID");
		String StID = "StID=" + intent.getStringExtra("StID");

		String[] strs = { url, UserGUID, UserName, ScoreType, TaskCode, ExchangeID, StID };
		String url2 = getUrlByString(strs);
		// Uses GetJsonStrByURL rather than GetJsonStrByURL2 and has no network try block around
		// it; a non-JSON body ends the method with no reply.
		String jsonstr = HttpUtils.GetJsonStrByURL(url2);
		if (HttpUtils.isJson(jsonstr)) {
			try {
				JSONObject object = new JSONObject(jsonstr);
				String rusult = object.getString("Result");
				// ErrorMessage is read before Result is checked, so the body must carry both keys;
				// if either is absent the JSONException is printed and no message is sent.
				String ErrorMessage = object.getString("ErrorMessage");
				// Result is decoded before the comparison, unlike the plain Success checks in
				// other handlers; success replies what=23 with empty text, anything else what=0
				// with the decoded ErrorMessage.
				if ("Success".equals(DecodeStringUtil.DecodeBase64ToUTF8(rusult))) {
					sendMsgToAct(intent, 23, "", null);
				} else {
					sendMsgToAct(intent, 0, DecodeStringUtil.DecodeBase64ToUTF8(ErrorMessage), null);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 用户积分列表
	 * 
	 * @param intent
	 */
	public void get_userscore_list(Intent intent) {
		// Rebuilds the local score-task table and the static UserScoreConstant.ScoreMap from the
		// RegisterUserScoreTask list, then sends the decoded list with what=5555.
		String url = intent.getStringExtra("url");
		String StID = "StID=" + intent.getStringExtra("StID");
		String UserGUID = "UserGUID=" + intent.getStringExtra("UserGUID");
		String[] strs = { url, StID, UserGUID };
		String urlByString = getUrlByString(strs);

		RuntimeExceptionDao<UserScoreList, String> userScore = getHelper().get_userScore();

		// The table is emptied before the request is made, so if the request or parsing fails
		// afterwards the table stays empty.
		if (userScore.isTableExists()) {
			List list = userScore.queryForAll();
			userScore.delete(list);
		}
		List<UserScoreList> arrs = new ArrayList<UserScoreList>();
		String jsonstr;
		try {
			jsonstr = HttpUtils.GetJsonStrByURL2(urlByString);
			// The body is parsed as an object before any JSON check; a non-JSON body throws here
			// and is only printed, with no reply.
			JSONObject object = new JSONObject(jsonstr);
			jsonstr = object.getString("RegisterUserScoreTask");
			// The list is used only when it passes isJson and its text contains no -1 anywhere;
			// any occurrence of those two characters skips the whole rebuild and sends no reply.
			if (HttpUtils.isJson(jsonstr) && jsonstr.indexOf("-1") <= -1) {
				JosnOper json = new JosnOper();
				List<UserScoreList> listdate = json.ConvertJsonToArray(jsonstr, new TypeToken<List<UserScoreList>>() {
				}.getType());

				// ScoreMap is cleared only once the list is known to be usable, so on an earlier
				// failure the old map entries survive even though the table was emptied.
				UserScoreConstant.ScoreMap.clear();

				for (int i = 0; i < listdate.size(); i++) {
					UserScoreList m = new UserScoreList();
					// Each field is decoded into a fresh model, which is both added to the reply
					// list and written to the table.
					m.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getCreateTime()));
					m.setID(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getID()));
					m.setReMark(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getReMark()));
					m.setStatus(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getStatus()));
					m.setStID(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getStID()));
					m.setTaskCode(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getTaskCode()));
					m.setTaskContent(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getTaskContent()));
					m.setTaskName(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getTaskName()));
					m.setTaskScore(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getTaskScore()));
					m.setTaskStatus(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getTaskStatus()));
					m.setTaskWorkCount(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getTaskWorkCount()));
					m.setUserTaskDoneNum(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getUserTaskDoneNum()));

					arrs.add(m);
					userScore.create(m);

					// The map entry needs TaskScore and TaskWorkCount as integers; if either fails
					// Integer.parseInt the task is left out of ScoreMap but is still stored and
					// sent. Entries are keyed by TaskCode, so a repeated code keeps the later
					// task.
					try {
						UserScoreConstant.ScoreMap.put(m.getTaskCode(),
								new UserScoreMode(m.getTaskName(), Integer.parseInt(m.getTaskScore()), Integer.parseInt(m
										.getTaskWorkCount()), m.getTaskCode()));
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
				sendMsgToAct(intent, 5555, "", arrs);
			}

		} catch (HttpHostConnectException e) {
			// Network and parse failures in this handler are only printed; no failure reply is
			// sent.
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 点赞
	 * 
	 * @param intent
	 */
	private void news_dianzan(Intent intent) {
		// 开始请求网络获取数据
		String url = intent.getStringExtra("url");
		// Checks connectivity with Assistant.IsContectInterNet2 first; when that reports no
		// connection the caller gets what=0 and no request is made.
		boolean isConnect = Assistant.IsContectInterNet2(getApplicationContext());
		if (!isConnect) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		} else {
			String jsonstr;
			try {
				jsonstr = HttpUtils.GetJsonStrByURL2(url);
				JSONObject object = new JSONObject(jsonstr);
				// The Newscomments value must be an array whose first element is an object
				// carrying Result; Success gives 10086 and any other Result gives 10087.
				jsonstr = object.getString("Newscomments");
				String rusult = new JSONObject(new JSONArray(jsonstr).get(0).toString()).optString("Result");
				if ("Success".equals(rusult)) {

					sendMsgToAct(intent, 10086, "点赞成功", null);
				} else {
					sendMsgToAct(intent, 10087, "点赞失败", null);
				}
			} catch (Exception e) {
				// Any exception, such as an empty array or a missing key, also replies 10087, here
				// with the comment-upload failure text.
				sendMsgToAct(intent, 10087, "评论上传失败", null);
			}

		}

	}

	/**
	 * 评论
	 * 
	 * @param intent
	 */
	private void send_user_pinglun(Intent intent) {
		// 开始请求网络获取数据
		String url = intent.getStringExtra("url");
		// Sends a comment through the url extra as given; with no connection it replies what=0,
		// otherwise the first Result in the comments array decides 3001 for Success or 3002 for
		// anything else, exceptions included.
		boolean isConnect = Assistant.IsContectInterNet2(getApplicationContext());
		if (!isConnect) {
			sendMsgToAct(intent, 0, "请检查网络连接！", null);
		} else {
			String jsonstr;
			try {
				jsonstr = HttpUtils.GetJsonStrByURL2(url);
				JSONObject object = new JSONObject(jsonstr);
				jsonstr = object.getString("comments");
				String rusult = new JSONObject(new JSONArray(jsonstr).get(0).toString()).optString("Result");
				if ("Success".equals(rusult)) {

					sendMsgToAct(intent, 3001, "评论上传成功", null);
				} else {
					sendMsgToAct(intent, 3002, "评论上传失败", null);
				}
			} catch (Exception e) {
				sendMsgToAct(intent, 3002, "评论上传失败", null);
			}

		}

	}

	/**
	 * 获取图集列表
	 * 
	 * @param intent
	 */
	private void get_photos_tuji(Intent intent) {
		// With no connection it replies what=0 with empty text and no list.
		if (!Assistant.IsContectInterNet2(UserCenterHttpService.this)) {
			sendMsgToAct(intent, 0, "", null);
		} else {
			String url = intent.getStringExtra("url");
			// The query is url, PhotosID and sign, joined in that order without encoding.
			String PhotosID = "PhotosID=" + intent.getStringExtra("PhotosID");
			String sign = "sign=" + intent.getStringExtra("sign");
			String[] strs = { url, PhotosID, sign };
			String url2 = getUrlByString(strs);
			String jsonstr = "";
			if (jsonstr != null) {
				try {
					// Uses GetJsonStrByURL; a non-JSON body sends nothing, while an exception
					// inside or outside the parse replies what=222.
					jsonstr = HttpUtils.GetJsonStrByURL(url2);
					if (HttpUtils.isJson(jsonstr)) {
						try {
							JSONObject object = new JSONObject(jsonstr);
							jsonstr = object.getString("photos");
							Gson gson = new Gson();
							// Gson reads the photos array directly; each entry is copied into a
							// new Photos with its text fields decoded, while RID is copied
							// unchanged.
							List<Photos> listdate = gson.fromJson(jsonstr, new TypeToken<List<Photos>>() {
							}.getType());

							List<Photos> lists = new ArrayList<Photos>();
							for (Photos p : listdate) {
								Photos ps = new Photos();
								ps.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(p.getCreateTime()));
								ps.setID(DecodeStringUtil.DecodeBase64ToUTF8(p.getID()));
								ps.setPhotoDescription(DecodeStringUtil.DecodeBase64ToUTF8(p.getPhotoDescription()));
								ps.setPhotoTitle(DecodeStringUtil.DecodeBase64ToUTF8(p.getPhotoTitle()));
								ps.setPicturePath(DecodeStringUtil.DecodeBase64ToUTF8(p.getPicturePath()));
								ps.setRID(p.getRID());
								lists.add(ps);
							}
							// Success replies what=10000 with the decoded list; an empty photos
							// array still gives 10000 with an empty list.
							sendMsgToAct(intent, 10000, "", lists);
						} catch (Exception e) {
							sendMsgToAct(intent, 222, "", null);
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					sendMsgToAct(intent, 222, "", null);
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 获的我订阅的专题列表
	 * 
	 * @param intent
	 */
	private void get_myTheme_list(Intent intent) {
		// 获取url
		String url = intent.getStringExtra("url");
		String UserGUID = "UserGUID=" + intent.getStringExtra("UserGUID");
		String[] strs = { url, UserGUID };
		String url2 = getUrlByString(strs);
		// Collects decoded themes, each with its decoded article list, for the 10000 reply.
		ArrayList<NewsThemeAndUserMTM> list = new ArrayList<NewsThemeAndUserMTM>();
		// 开始请求网络获取数据
		String jsonstr;
		try {
			// There is no JSON check before parsing: a non-JSON body throws here and replies
			// what=0 with the no-more-data text.
			jsonstr = HttpUtils.GetJsonStrByURL2(url2);

			JSONObject object = new JSONObject(jsonstr);
			jsonstr = object.getString("NewsThemeAndUserMTM");

			// The literal texts [] and [}] are treated as no subscriptions and reply what=150.
			if (!"[]".equals(jsonstr) && jsonstr != null && !"[}]".equals(jsonstr)) {

				List<NewsThemeAndUserMTM> listdate = new ArrayList<NewsThemeAndUserMTM>();
				Gson gson = new Gson();
				Type type = new TypeToken<ArrayList<NewsThemeAndUserMTM>>() {
				}.getType();

				listdate = gson.fromJson(jsonstr, type);
				// Only the first theme's ID is checked: a first element with no ID makes the whole
				// reply what=150, and an empty parsed list throws on get(0) and ends in the what=0
				// catch.
				if (listdate.get(0).getID() != null) {
					for (int i = 0; i < listdate.size(); i++) {
						NewsThemeAndUserMTM n = new NewsThemeAndUserMTM();
						n.setID(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getID()));
						n.setThemeTitle(DecodeStringUtil.DecodeBase64ToUTF8(listdate.get(i).getThemeTitle()));

						// When getThemeContent returns nothing the for-each throws and the empty
						// catch leaves news empty; the same catch also keeps whatever articles
						// were decoded before a failing one, so a theme can carry a partial list.
						ArrayList<NewsThemeListModel> newsList = listdate.get(i).getThemeContent();

						ArrayList<NewsThemeListModel> news = new ArrayList<NewsThemeListModel>();
						try {
							for (NewsThemeListModel m : newsList) {
								NewsThemeListModel J = new NewsThemeListModel();
								// Each article's text fields are decoded into a new
								// NewsThemeListModel so the caller never sees the raw server
								// values.
								J.setChannelName(DecodeStringUtil.DecodeBase64ToUTF8(m.getChannelName()));
								J.setID(DecodeStringUtil.DecodeBase64ToUTF8(m.getID()));
								J.setResourceGUID(DecodeStringUtil.DecodeBase64ToUTF8(m.getResourceGUID()));
								J.setSummary(DecodeStringUtil.DecodeBase64ToUTF8(m.getSummary()));
								J.setTitle(DecodeStringUtil.DecodeBase64ToUTF8(m.getTitle()));
								J.setSourceForm(DecodeStringUtil.DecodeBase64ToUTF8(m.getSourceForm()));
								J.setContent(DecodeStringUtil.DecodeBase64ToUTF8(m.getContent()));
								J.setUpdateTime(DecodeStringUtil.DecodeBase64ToUTF8(m.getUpdateTime()));
								J.setSourceForm(DecodeStringUtil.DecodeBase64ToUTF8(m.getSourceForm()));
								J.setSmallPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(m.getSmallPicUrl()));
								J.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(m.getCreateTime()));
								J.setRPID(DecodeStringUtil.DecodeBase64ToUTF8(m.getRPID()));
								J.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(m.getCreateTime()));
								J.setAuditTime(DecodeStringUtil.DecodeBase64ToUTF8(m.getAuditTime()));
								J.setIsComment(DecodeStringUtil.DecodeBase64ToUTF8(m.getIsComment()));
								J.setIsCommentNoName(DecodeStringUtil.DecodeBase64ToUTF8(m.getIsCommentNoName()));
								J.setResourceType(DecodeStringUtil.DecodeBase64ToUTF8(m.getResourceType()));
								J.setResourceUrl(DecodeStringUtil.DecodeBase64ToUTF8(m.getResourceUrl()));
								J.setFakeReadNo(DecodeStringUtil.DecodeBase64ToUTF8(m.getFakeReadNo()));
								J.setGetGoodPoint(DecodeStringUtil.DecodeBase64ToUTF8(m.getGetGoodPoint()));
								J.setResourceFlag(DecodeStringUtil.DecodeBase64ToUTF8(m.getResourceFlag()));
								J.setFakeReadNo(DecodeStringUtil.DecodeBase64ToUTF8(m.getFakeReadNo()));
								J.setGetGoodPoint(DecodeStringUtil.DecodeBase64ToUTF8(m.getGetGoodPoint()));
								J.setThemeID(DecodeStringUtil.DecodeBase64ToUTF8(m.getThemeID()));
								J.setResourceCSS(DecodeStringUtil.DecodeBase64ToUTF8(m.getResourceCSS()));
								J.setUploadPicNames(DecodeStringUtil.DecodeBase64ToUTF8(m.getUploadPicNames()));
								J.setChID(DecodeStringUtil.DecodeBase64ToUTF8(m.getChID()));
								J.setShowOrder(DecodeStringUtil.DecodeBase64ToUTF8(m.getShowOrder()));
								J.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(m.getLongitude()));
								J.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(m.getLatitude()));
								J.setReadNo(DecodeStringUtil.DecodeBase64ToUTF8(m.getReadNo()));
								J.setBandChID(DecodeStringUtil.DecodeBase64ToUTF8(m.getBandChID()));
								news.add(J);
							}
						} catch (Exception e) {

						}
						// The theme is added even when its article list is empty or partial.
						n.setThemeContent(news);
						list.add(n);
					}

					sendMsgToAct(intent, 10000, "数据获取成功", list);
				} else {
					sendMsgToAct(intent, 150, "用户没有订阅", null);
				}
			} else {
				sendMsgToAct(intent, 150, "用户没有订阅", null);
			}

		} catch (HttpHostConnectException e) {
			// Every failure type, parse errors included, replies what=0 with the same no-more-data
			// text.
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
		} catch (JSONException e) {
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
		}
	}

	/**
	 * 删除我订阅的专题
	 * 
	 * @param intent
	 */
	private void del_myTheme_list(Intent intent) {
		// 获取url
		String url = intent.getStringExtra("url");
		// The user key is read from the userGuid extra and sent as lower-case userGuid, unlike the
		// UserGUID used by get_myTheme_list and addUserGenZong.
		String ThemeID = "ThemeID=" + intent.getStringExtra("ThemeID");
		String UserGuid = "userGuid=" + intent.getStringExtra("userGuid");
		String[] strs = { url, ThemeID, UserGuid };
		String url2 = getUrlByString(strs);
		String jsonarray;
		// 开始请求网络获取数据
		try {
			jsonarray = HttpUtils.GetJsonStrByURL2(url2);
			if (HttpUtils.isJson(jsonarray)) {
				JSONObject object;
				object = new JSONObject(jsonarray);
				jsonarray = object.getString("NewsThemeAndUserMTM");
				JSONArray object2 = new JSONArray(jsonarray);
				// The first element's Result decides the outcome, but its ID is read before the
				// check, so a reply without ID throws JSONException and ends with the
				// network-unstable text even when Result is Success.
				JSONObject object3 = (JSONObject) object2.get(0);
				jsonarray = object3.getString("Result");
				ArrayList<String> arr = new ArrayList<String>();
				arr.add(object3.getString("ID"));
				// Success replies what=5000 with a one-element list holding the ID returned by the
				// server; any other Result replies 5001.
				if ("Success".equals(jsonarray)) {
					sendMsgToAct(intent, 5000, "删除完成", arr);
				} else {
					sendMsgToAct(intent, 5001, "删除失败", null);
				}
			} else {
				// A body that fails isJson replies what=0.
				sendMsgToAct(intent, 0, "删除失败", null);
			}
		} catch (HttpHostConnectException e) {
			// Each exception type maps to its own user-facing text, all with what=0; the final
			// catch-all sends a single space.
			String error_str = "网络繁忙，请稍后重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			String error_str = "您当前网络较慢或不稳定，请重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			String error_str = "您当前网络较慢或不稳定，请重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			String error_str = "网络连接不可用，请检查手机网络信号";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (JSONException e) {
			String error_str = "网络不稳定，请稍后重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (IOException e) {
			String error_str = "网络连接不可用，请检查手机网络信号";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (Exception e) {
			String error_str = " ";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		}
	}

	/**
	 * 获取用户收藏
	 * 
	 * @param intent
	 */
	private void get_collects_list(Intent intent) {
		// 获取url
		String url = intent.getStringExtra("url");

		// 开始请求网络获取数据
		String jsonarray;

		try {
			// The url extra is used as given, with nothing appended.
			jsonarray = HttpUtils.GetJsonStrByURL2(url);
			if (HttpUtils.isJson(jsonarray)) {

				// A -1 anywhere in the raw body replies 2333 before any parsing; the check covers
				// the whole response text, not only the collect list.
				if (jsonarray.indexOf("-1") > -1) {
					sendMsgToAct(intent, 2333, "暂无更多数据", null);
				} else {
					JSONObject object;
					object = new JSONObject(jsonarray);
					jsonarray = object.getString("RegisterUserCollect");

					// An empty RegisterUserCollect array also replies 2333; otherwise the list is
					// converted, decoded and sent with what=10000.
					if ("[]".equals(jsonarray)) {
						sendMsgToAct(intent, 2333, "暂无更多数据", null);
					} else {
						JosnOper json = new JosnOper();

						List<NewsCollects> listdate = json.ConvertJsonToArray(jsonarray,
								new TypeToken<List<NewsCollects>>() {
								}.getType());
						DecodeUtils.decode(listdate);

						sendMsgToAct(intent, 10000, "", listdate);
					}
				}
			} else {

				sendMsgToAct(intent, 2333, "暂无更多数据", null);
			}
		} catch (HttpHostConnectException e) {
			// All failures collapse to the same 2333 no-more-data reply, so the caller cannot tell
			// a network error from the end of the list.
			sendMsgToAct(intent, 2333, "暂无更多数据", null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			sendMsgToAct(intent, 2333, "暂无更多数据", null);
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 2333, "暂无更多数据", null);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			sendMsgToAct(intent, 2333, "暂无更多数据", null);
			e.printStackTrace();
		} catch (JSONException e) {
			sendMsgToAct(intent, 2333, "暂无更多数据", null);
			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 2333, "暂无更多数据", null);
			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 2333, "暂无更多数据", null);
			e.printStackTrace();
		}
	}

	/**
	 * 删除用户收藏
	 * 
	 * @param intent
	 */
	private void del_user_collects(Intent intent) {
		// 获取url
		String url = intent.getStringExtra("url");

		// 开始请求网络获取数据
		String jsonarray;

		try {
			// Removes a collect through the url extra as given. Only a Success Result produces a
			// reply, what=10007 with the returned ID; any other Result, a non-JSON body or any
			// exception leaves the caller without a message.
			jsonarray = HttpUtils.GetJsonStrByURL2(url);
			if (HttpUtils.isJson(jsonarray)) {
				try {
					JSONObject object;
					object = new JSONObject(jsonarray);
					jsonarray = object.getString("RegisterUserCollect");
					JSONArray object2 = new JSONArray(jsonarray);
					JSONObject object3 = (JSONObject) object2.get(0);
					jsonarray = object3.getString("Result");
					ArrayList<String> arr = new ArrayList<String>();
					// ID is read before Result is checked, so a reply lacking ID is handled as a
					// parse error and nothing is sent.
					arr.add(object3.getString("ID"));
					if ("Success".equals(jsonarray)) {
						sendMsgToAct(intent, 10007, "已取消收藏", arr);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 增加用户收藏
	 * 
	 * @param intent
	 */
	private void add_user_collects(Intent intent) {
		// 获取url
		String url = intent.getStringExtra("url");

		// Query order is url, CollectType, stid, CollectID, UserGUID, userName; key spellings and
		// case are sent exactly as written here and values are not encoded.
		String CollectType = "CollectType=" + intent.getStringExtra("CollectType");
		String stid = "stid=" + intent.getStringExtra("stid");
		String CollectID = "CollectID=" + intent.getStringExtra("CollectID");
		String UserGUID = "UserGUID=" + intent.getStringExtra("UserGUID");
		String userName = "userName=" + intent.getStringExtra("userName");
		String[] strs = { url, CollectType, stid, CollectID, UserGUID, userName };
		String url2 = getUrlByString(strs);

		// 开始请求网络获取数据
		String jsonarray;

		try {
			// Mirrors del_user_collects: only Success replies, here with what=10000 and the ID of
			// the new collect.
			jsonarray = HttpUtils.GetJsonStrByURL2(url2);
			if (HttpUtils.isJson(jsonarray)) {
				try {
					JSONObject object;
					object = new JSONObject(jsonarray);
					jsonarray = object.getString("RegisterUserCollect");
					JSONArray object2 = new JSONArray(jsonarray);
					JSONObject object3 = (JSONObject) object2.get(0);
					jsonarray = object3.getString("Result");
					ArrayList<String> arr = new ArrayList<String>();
					arr.add(object3.getString("ID"));
					if ("Success".equals(jsonarray)) {
						sendMsgToAct(intent, 10000, "收藏成功", arr);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 第三方登录
	 * 
	 * @param intent
	 */
	public void user_thread_login(Intent intent) {

		// 获取url
		String url = intent.getStringExtra("url");

		// 开始请求网络获取数据
		String jsonstr = "";
		// Third-party login posts the profile fields through executeHttpPost; none are encoded
		// here, so callers pass values already encoded as the query needs.
		String StID = "StID=" + intent.getStringExtra("StID");
		String UserName = "UserName=" + intent.getStringExtra("UserName");
		String UserNickName = "UserNickName=" + intent.getStringExtra("UserNickName");
		String UserIcon = "UserIcon=" + intent.getStringExtra("UserIcon");

		String UserSex = "UserSex=" + intent.getStringExtra("UserSex");
		String UserSource = "UserSource=" + intent.getStringExtra("UserSource");
		String ThirdUser = "ThirdUser=" + intent.getStringExtra("ThirdUser");
		String[] strs = { url, StID, UserName, UserNickName, UserIcon, UserSex, UserSource, ThirdUser };
		String urlByString = getUrlByString(strs);

		// executeHttpPost has no network try block around it; any reply that fails isJson is
		// reported as what=0.
		jsonstr = HttpUtils.executeHttpPost(urlByString);
		if (HttpUtils.isJson(jsonstr)) {
			try {
				JSONObject object = new JSONObject(jsonstr);
				jsonstr = object.getString("RegisterUser");
				Log.i("jsonstr = ", jsonstr);
				// Unlike thirdRegister there is no ErrorMessage branch: the text between the first
				// [ and the last ] is read straight into UserInfoModel, and any exception replies
				// what=0.
				jsonstr = jsonstr.substring(jsonstr.indexOf("[") + 1, jsonstr.lastIndexOf("]"));
				Gson gson = new Gson();
				UserInfoModel m = gson.fromJson(jsonstr, UserInfoModel.class);
				UserInfoModel user = new UserInfoModel();
				user.setID(DecodeStringUtil.DecodeBase64ToUTF8(m.getID() + ""));
				user.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(m.getCreateTime()));
				user.setUserAddress(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserAddress()));
				user.setUserEmail(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserEmail()));
				user.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserGUID()));
				user.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserName()));
				user.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserIcon()));
				user.setUserNickName(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserNickName()));
				user.setUserPhone(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserPhone()));
				user.setUserRealName(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserRealName()));
				user.setUserScore(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserScore()));
				user.setUserZipPost(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserZipPost()));
				user.setUserSource(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserSource()));
				user.setUserSex(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserSex()));
				// LoginMode records the ThirdUser extra as given; the user is not written to the
				// local table here, only returned with what=10.
				user.setLoginMode(intent.getStringExtra("ThirdUser"));

				ArrayList<UserInfoModel> ar = new ArrayList<UserInfoModel>();
				ar.add(user);
				sendMsgToAct(intent, 10, "注册成功", ar);
			} catch (Exception e) {
				sendMsgToAct(intent, 0, "注册失败", null);
				e.printStackTrace();
			}
		} else {
			sendMsgToAct(intent, 0, "注册失败", null);

		}
	}

	/**
	 * 密码修改
	 * 
	 * @param intent
	 */
	public void user_modify_pwd(Intent intent) {

		// 获取url
		String url = intent.getStringExtra("url");
		// 开始请求网络获取数据
		String UserGUID = "UserGUID=" + intent.getStringExtra("UserGUID");
		// Old and new passwords go into the query unencoded, in the order url, UserGUID, old, new.
		String UserOldPassWord = "UserOldPassWord=" + intent.getStringExtra("UserOldPassWord");
		String UserNewPassWord = "UserNewPassWord=" + intent.getStringExtra("UserNewPassWord");

		String[] bss = new String[] { url, UserGUID, UserOldPassWord, UserNewPassWord };
		String urlByString = getUrlByString(bss);

		// The first element of the RegisterUser array must carry Result; Success replies
		// what=10000 with empty text and no list, anything else or a parse error replies what=0.
		String post = HttpUtils.executeHttpPost(urlByString);
		if (HttpUtils.isJson(post)) {

			try {
				JSONObject jobject = new JSONObject(post);
				String stras = jobject.getString("RegisterUser");
				JSONArray asrr = new JSONArray(stras);
				JSONObject js = (JSONObject) asrr.get(0);
				String result = js.getString("Result");
				if ("Success".equals(result)) {
					sendMsgToAct(intent, 10000, "", null);
				} else {
					sendMsgToAct(intent, 0, "密码修改失败", null);
				}
			} catch (JSONException e1) {
				e1.printStackTrace();
				sendMsgToAct(intent, 0, "密码修改失败", null);
			}
		} else {
			sendMsgToAct(intent, 0, "密码修改失败", null);
		}
	}

	/**
	 * 用户登录
	 * 
	 * @param intent
	 */
	public void user_login(Intent intent) {
		// 使用ormlite库后有关增删改查的操作都是使用DAO接口
		RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper().get_user_mode();

		// 获取url
		String url = intent.getStringExtra("url");

		// 开始请求网络获取数据
		String jsonstr = "";
		// Query order is url, StID, UserName, UserPassWord, sent by POST without encoding.
		String StID = "StID=" + intent.getStringExtra("StID");
		String UserName = "UserName=" + intent.getStringExtra("UserName");
		String UserPassWord = "UserPassWord=" + intent.getStringExtra("UserPassWord");

		String[] bss = new String[] { url, StID, UserName, UserPassWord };
		String urlByString = getUrlByString(bss);

		String post = HttpUtils.executeHttpPost(urlByString);
		// A body that fails isJson sends no reply; only JSONException is caught below.
		if (HttpUtils.isJson(post)) {
			try {

				JSONObject object = new JSONObject(post);
				jsonstr = object.getString("RegisterUser");
				Log.i("jsonstr = ", jsonstr);
				// Keeps the text between the first [ and the last ], so a one-element array
				// [{...}] becomes {...}.
				jsonstr = jsonstr.substring(jsonstr.indexOf("[") + 1, jsonstr.lastIndexOf("]"));
				String json = null;
				// A text search for ErrorMessage decides whether this is an error reply; the value
				// stays undecoded in json until the else branch decodes it for the what=0 reply.
				if (jsonstr.indexOf("ErrorMessage") != -1) {
					JSONObject ob = new JSONObject(jsonstr);
					json = ob.getString("ErrorMessage");
				}
				if (json == null) {
					Gson gson = new Gson();
					UserInfoModel m = gson.fromJson(jsonstr, UserInfoModel.class);
					UserInfoModel user = new UserInfoModel();
					user.setID(DecodeStringUtil.DecodeBase64ToUTF8(m.getID() + ""));
					user.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(m.getCreateTime()));
					user.setUserAddress(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserAddress()));
					user.setUserEmail(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserEmail()));
					user.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserGUID()));
					user.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserName()));
					user.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserIcon()));
					user.setUserNickName(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserNickName()));
					user.setUserPhone(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserPhone()));
					user.setUserRealName(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserRealName()));
					user.setUserScore(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserScore()));
					user.setUserZipPost(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserZipPost()));
					// Unlike the registration paths, InviteCode is copied while UserSource and
					// UserSex are not; LoginMode is fixed at 4 for a password login.
					user.setInviteCode(DecodeStringUtil.DecodeBase64ToUTF8(m.getInviteCode()));
					user.setLoginMode("4");// 4登录用户
					// 本地不存在该用户时保存
					if (user_mode.isTableExists()) {
						// The user is stored only when its ID is not yet in the table, so an
						// existing row keeps its older field values while the reply carries the
						// fresh ones.
						if (!user_mode.idExists(user.getID())) {
							user_mode.create(user);
						}
					}
					// 向界面发送数据
					ArrayList<UserInfoModel> ar = new ArrayList<UserInfoModel>();
					ar.add(user);
					sendMsgToAct(intent, 10000, "登录成功", ar);
				} else {
					String message = DecodeStringUtil.DecodeBase64ToUTF8(json);
					sendMsgToAct(intent, 0, message, null);
				}
			} catch (JSONException e) {
				sendMsgToAct(intent, 0, "登录失败", null);
				e.printStackTrace();
			}
		}
	}

	/**
	 * 用户信息修改
	 * 
	 * @param intent
	 */
	public void user_modify(Intent intent) {
		// 使用ormlite库后有关增删改查的操作都是使用DAO接口
		RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper().get_user_mode();

		// 获取url
		String url = intent.getStringExtra("url");
		// 开始请求网络获取数据
		String jsonstr = "";
		// Profile fields are sent as given; the same extras are later passed through URLDecoder,
		// which assumes the caller URL-encoded them before starting the service.
		String UserGUID = "UserGUID=" + intent.getStringExtra("UserGUID");
		String UserAddress = "UserAddress=" + intent.getStringExtra("UserAddress");
		String UserEmail = "UserEmail=" + intent.getStringExtra("UserEmail");
		String UserRealName = "UserRealName=" + intent.getStringExtra("UserRealName");
		String UserNickName = "UserNickName=" + intent.getStringExtra("UserNickName");
		String UserPhone = "UserPhone=" + intent.getStringExtra("UserPhone");
		String UserZipPost = "UserZipPost=" + intent.getStringExtra("UserZipPost");
		// userid is the local primary key of the stored user and is not sent to the server.
		String userid = intent.getStringExtra("userid");

		String[] bss = new String[] { url, UserGUID, UserAddress, UserEmail, UserRealName, UserNickName, UserPhone,
				UserZipPost, };
		String urlByString = getUrlByString(bss);

		String post = HttpUtils.executeHttpPost(urlByString);
		if (HttpUtils.isJson(post)) {
			try {
				JSONObject object = new JSONObject(post);
				jsonstr = object.getString("RegisterUser");
				jsonstr = jsonstr.substring(jsonstr.indexOf("[") + 1, jsonstr.lastIndexOf("]"));
				// A reply without Result text sends nothing; with Result, Success updates the
				// stored user and replies what=10000, anything else replies what=0.
				if (jsonstr.indexOf("Result") != -1) {
					JSONObject ob = new JSONObject(jsonstr);
					String json = ob.getString("Result");

					if ("Success".equals(json)) {
						// 更新本地保存的用户信息
						if (user_mode.isTableExists()) {
							if (user_mode.idExists(userid)) {
								// Only email, nickname, phone and address are refreshed locally;
								// real name and zip code are sent to the server but left as they
								// were in the table.
								UserInfoModel user = user_mode.queryForId(userid);

								if (user != null) {
									// URLDecoder.decode with UTF-8 reverses form encoding, so an
									// extra of a+b%40c is stored as a b@c.
									user.setUserEmail(URLDecoder.decode(intent.getStringExtra("UserEmail"), "UTF-8"));
									user.setUserNickName(URLDecoder.decode(intent.getStringExtra("UserNickName"),
											"UTF-8"));
									user.setUserPhone(URLDecoder.decode(intent.getStringExtra("UserPhone"), "UTF-8"));
									user.setUserAddress(URLDecoder.decode(intent.getStringExtra("UserAddress"),
											"UTF-8"));
								}

								user_mode.update(user);
							}
						}
						sendMsgToAct(intent, 10000, "修改信息成功", null);
					} else {
						sendMsgToAct(intent, 0, "修改信息失败", null);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				sendMsgToAct(intent, 0, "修改信息失败", null);
			} catch (Exception e) {
				e.printStackTrace();
				sendMsgToAct(intent, 0, "修改信息失败", null);
			}
		} else {
			sendMsgToAct(intent, 0, "修改信息失败", null);
		}
	}

	/**
	 * 获取个人中心界面
	 * 
	 * @param intent
	 */
	public void user_center(Intent intent) {
		// 使用ormlite库后有关增删改查的操作都是使用DAO接口
		RuntimeExceptionDao<UserCenterModel, String> user_center = getHelper().get_user_center();

		// Starts from the cached rows so a failure reply can still hand them to the caller.
		List<UserCenterModel> user_list = new ArrayList<UserCenterModel>();
		if (user_center.isTableExists()) {
			user_list = user_center.queryForAll();
		}

		// 获取url
		String url = intent.getStringExtra("url");
		// The UserGUID piece carries its own leading ampersand, so the url extra must already
		// contain a query part.
		String userGuid = "&UserGUID=" + intent.getStringExtra("UserGUID");
		url = url + userGuid;
		Log.i("tag", url);
		// 开始请求网络获取数据
		String post = HttpUtils.executeHttpPost(url);
		if (HttpUtils.isJson(post)) {
			// JosnOper.ConvertJsonToModel reads the whole body into one model; a null result is
			// treated as failure.
			UserCenterModel u = JosnOper.ConvertJsonToModel(post, UserCenterModel.class);
			UserCenterModel user = new UserCenterModel();
			if (u != null) {
				user.setCollectNum(DecodeStringUtil.DecodeBase64ToUTF8(u.getCollectNum()));
				user.setOrderNum(DecodeStringUtil.DecodeBase64ToUTF8(u.getOrderNum()));
				user.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(u.getUserGUID()));
				user.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(u.getUserIcon()));
				user.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(u.getUserName()));
				user.setUserNickName(DecodeStringUtil.DecodeBase64ToUTF8(u.getUserNickName()));
				user.setUserRealName(DecodeStringUtil.DecodeBase64ToUTF8(u.getUserRealName()));
				user.setUserScore(DecodeStringUtil.DecodeBase64ToUTF8(u.getUserScore()));
				// 本地不存在时保存
				if (user_center.isTableExists()) {
					// Rows are keyed by the decoded UserGUID and only added when absent, so later
					// visits leave the stored counts as first saved while the reply carries the
					// fresh values.
					if (!user_center.idExists(user.getUserGUID())) {
						user_center.create(user);
					}
				}

				// The cached rows are dropped from the reply list so the success message holds
				// exactly the fresh record.
				user_list.clear();
				user_list.add(user);

				sendMsgToAct(intent, 10000, "", user_list);
			} else {
				// Failures still send what=0 with the cached list, which is empty when the table
				// is missing or has no rows.
				sendMsgToAct(intent, 0, "获取信息失败", user_list);
			}
		} else {
			sendMsgToAct(intent, 0, "获取信息失败", user_list);
		}
	}

	/**
	 * 用户注册
	 * 
	 * @param intent
	 */
	public void user_regist(Intent intent) {
		// 获取url
		String url2 = intent.getStringExtra("url");
		// Extras are read with lower-camel keys such as userName and stID but sent under
		// upper-camel names; UserPassWord, UserSource and UserSex use the same spelling on both
		// sides.
		String UserPassWord = "UserPassWord=" + intent.getStringExtra("UserPassWord");
		String UserZipPost = "UserZipPost=" + intent.getStringExtra("userZipPost");
		String UserName = "UserName=" + intent.getStringExtra("userName");
		String UserRealName = "UserRealName=" + intent.getStringExtra("userRealName");
		String UserNickName = "UserNickName=" + intent.getStringExtra("userNickName");
		String StID = "StID=" + intent.getStringExtra("stID");
		String UserEmail = "UserEmail=" + intent.getStringExtra("userEmail");
		String UserAddress = "UserAddress=" + intent.getStringExtra("userAddress");
		String UserPhone = "UserPhone=" + intent.getStringExtra("userPhone");
		String UserSource = "UserSource=" + intent.getStringExtra("UserSource");
		String UserSex = "UserSex=" + intent.getStringExtra("UserSex");// 性别参数
		// Query order: url, StID, UserAddress, UserEmail, UserName, UserPassWord, UserPhone,
		// UserRealName, UserNickName, UserZipPost, UserSource, UserSex.
		String[] bss = new String[] { url2, StID, UserAddress, UserEmail, UserName, UserPassWord, UserPhone,
				UserRealName, UserNickName, UserZipPost, UserSource, UserSex };
		String urlByString = getUrlByString(bss);

		// 开始请求网络获取数据
		String post = HttpUtils.executeHttpPost(urlByString);

		// The DAO is fetched after the POST returns; only JSONException is caught below, so other
		// exceptions leave this method.
		RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper().get_user_mode();
		String jsonstr;
		try {
			if (HttpUtils.isJson(post)) {
				JSONObject object = new JSONObject(post);
				jsonstr = object.getString("RegisterUser");
				Log.i("jsonstr = ", jsonstr);

				JSONObject jsb = null;
				// Same error-object versus array test as thirdRegister, with an empty array also
				// falling into the success branch.
				if (jsonstr.indexOf("ErrorMessage") != -1) {
					jsb = new JSONObject(jsonstr);
				} else {
					JSONArray jas = new JSONArray(jsonstr);
					if (jas != null && jas.length() > 0) {
						jsb = jas.getJSONObject(0);
					}
				}

				if (jsb != null && jsb.has("ErrorMessage")) {
					String ErrorMessage = DecodeStringUtil.DecodeBase64ToUTF8(jsb.getString("ErrorMessage"));
					sendMsgToAct(intent, 0, ErrorMessage, null);
				} else {
					// Unlike thirdRegister, a reply of 20 characters or fewer is answered here
					// with what=0.
					if (jsonstr.length() > 20) {

						// 解析json数据
						jsonstr = jsonstr.substring(jsonstr.indexOf("[") + 1, jsonstr.lastIndexOf("]"));
						Gson gson = new Gson();
						UserInfoModel m = gson.fromJson(jsonstr, UserInfoModel.class);
						UserInfoModel user = new UserInfoModel();
						user.setID(DecodeStringUtil.DecodeBase64ToUTF8(m.getID() + ""));
						user.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(m.getCreateTime()));
						user.setUserAddress(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserAddress()));
						user.setUserEmail(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserEmail()));
						user.setUserGUID(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserGUID()));
						user.setUserName(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserName()));
						user.setUserIcon(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserIcon()));
						user.setUserNickName(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserNickName()));
						user.setUserPhone(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserPhone()));
						user.setUserRealName(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserRealName()));
						user.setUserScore(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserScore()));
						user.setUserZipPost(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserZipPost()));
						user.setUserSource(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserSource()));
						user.setUserSex(DecodeStringUtil.DecodeBase64ToUTF8(m.getUserSex()));
						// 本地不存在时保存
						if (user_mode.isTableExists()) {
							// Stores the new user only if its ID is not present, leaving other
							// stored users in place, whereas thirdRegister clears the table first.
							if (!user_mode.idExists(user.getID())) {
								user_mode.create(user);
							}
						}
						// 向界面发送数据
						ArrayList<UserInfoModel> ar = new ArrayList<UserInfoModel>();
						ar.add(user);
						sendMsgToAct(intent, 1, "注册成功", ar);
					} else {
						sendMsgToAct(intent, 0, "注册失败", null);
					}
				}
			} else {
				sendMsgToAct(intent, 0, "注册失败", null);
			}
		} catch (JSONException e) {
			sendMsgToAct(intent, 0, "注册失败", null);
			e.printStackTrace();
		}
	}

	// 发送数据给界面
	private void sendMsgToAct(Intent intent, int what, String obj, List list) {
		// The reply target is chosen again from the api extra, so the caller must put its
		// Messenger in the extras under the key matching that api code.
		int api = intent.getIntExtra("api", 0);
		Messenger messenger = null;
		Bundle bundle = intent.getExtras();
		// With no extras at all the messenger stays null.
		if (bundle != null) {
			switch (api) {
			case UsercenterAPI.USER_REGIST_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.setting.RegisterActivity.message");
				break;
			case UsercenterAPI.USER_CENTER_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.setting.UserCenterModel.message");
				break;
			case UsercenterAPI.USER_MODIFY_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.setting.UserModify.message");
				break;
			case UsercenterAPI.USER_LOGIN_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.setting.UserLogin.message");
				break;
			case UsercenterAPI.USER_MODIFY_PWD_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.setting.UserModifyPwd.message");
				break;
			case UsercenterAPI.ADD_COLLECTS_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.userCollects.message");
				break;
			case UsercenterAPI.DEL_COLLECTS_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.userDelCollects.message");
				break;
			case UsercenterAPI.GET_COLLECTS_LIST_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.GetCollectsList.message");
				break;
			case UsercenterAPI.USER_SCORE_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.setting.USERSCORE.message");
				break;
			case UsercenterAPI.USER_SCORE_ADD:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.setting.USERSCOREADD.message");
				break;
			case UsercenterAPI.USER_THREAD_LOGIN_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.setting.USERTHREADMESSAGE.message");

				break;
			case UsercenterAPI.PHOTOS_TUJI_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.PhotosTuji.message");
				break;
			case UsercenterAPI.GET_MYTHEME_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.stabdard.GetThemeList.message");
				break;
			case UsercenterAPI.DEL_MYTHEME_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.stabdard.DelThemeList.message");
				break;
			case UsercenterAPI.GET_JOURNALISTINFO_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.stabdard.GetJournaList.message");
				break;
			case UsercenterAPI.GET_SUBSCRIBE_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.stabdard.GetSubscribeList.message");
				break;
			case UsercenterAPI.ADD_JOURNALISTINFO_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.stabdard.GetJournabeList.message");
				break;
			case UsercenterAPI.DEL_JOURNALISTINFO_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.stabdard.DelJournaList.message");
				break;
			case UsercenterAPI.DEL_SUBSCRIBE_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.stabdard.DELSubscribeList.message");
				break;
			case UsercenterAPI.GET_UPARTICLELIST_API:
				messenger = (Messenger) intent.getExtras().get(
						"com.evnedor.pangbo.activity.reporter.ReporterDetailsInfoActivity.message");
				break;
			// IS_JOURNALISTINFO_API reads the DEL_JOURNALISTINFO_API key, so one Messenger serves
			// both the subscription check and the unsubscribe reply.
			case UsercenterAPI.IS_JOURNALISTINFO_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.stabdard.DelJournaList.message");
				break;
			case UsercenterAPI.ADD_USER_GENZONG_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.addgenzong.message");
				break;
			case UsercenterAPI.ADD_USER_DINGYUE__API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.adddingyue.message");
				break;
			case UsercenterAPI.USER_EXIST_THEME_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.pangbo.user.exist.theme.message");
				break;
			case UsercenterAPI.SEND_USER_PINGLUN_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.test.TestNewsDetailActivity.message");
				break;
			case UsercenterAPI.NEW_DIANZAN_API:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.test.dianzan.message");
				break;
			case UsercenterAPI.GET_MY_COMMENT:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.test.get_comment.message");
				break;
			case UsercenterAPI.GET_MY_REPLAY:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.test.get_my_replay.message");
				break;
			case UsercenterAPI.GET_MY_ZAN:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.test.get_my_zan.message");
				break;
			case UsercenterAPI.GET_JOIN_ACTIVITY:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.test.get_join_activity.message");
				break;
			case UsercenterAPI.THIRD_REGISTER:
				messenger = (Messenger) intent.getExtras().get("com.evnedor.test.third_register_messenger.message");
				break;
			}
		}
		// Message.obtain takes a Message from the system pool; what carries the outcome code and
		// obj the user-facing text.
		Message message = Message.obtain();
		message.what = what;
		message.obj = obj;
		// A non-null list is wrapped as the single element of another ArrayList before being
		// stored under list, so the receiver must take element 0 of getParcelableArrayList("list")
		// to reach the items; for a two-item list the bundle holds [[a, b]].
		if (list != null) {
			Bundle data = new Bundle();
			ArrayList tbs = new ArrayList();
			tbs.add(list);
			data.putParcelableArrayList("list", tbs);
			message.setData(data);
		}
		// Any exception from send, including a null messenger for an api with no key above, is
		// caught and only logged, and the handler carries on as if the reply had been delivered.
		try {
			messenger.send(message);
		} catch (Exception e) {
			Log.e(super.getClass().getName(), "Exception Message: " + e.toString());
		}
	}

	/**
	 * 订阅
	 * 
	 * @param intent
	 */
	public void addUserDingYue(Intent intent) {
		// 开始请求网络获取数据
		String url = intent.getStringExtra("url");
		// flag selects the operation: add posts with ChannelID and reads UserAndChannelMTM, any
		// other value posts with Chid and reads DelUserAndChannelMTM.
		String flag = intent.getStringExtra("flag");
		String UserGUID = "UserGUID=" + intent.getStringExtra("UserGUID");
		String ThemeID = "ChannelID=" + intent.getStringExtra("ChannelID");
		String StID = "StID=" + intent.getStringExtra("StID");

		String[] strs = { url, UserGUID, ThemeID, StID };
		String url2 = getUrlByString(strs);
		String post;
		// flag is compared before any try block, so the intent must carry it.
		if (flag.equals("add")) {
			post = HttpUtils.executeHttpPost(url2);
		} else {
			String[] strs1 = { url, UserGUID, "Chid=" + intent.getStringExtra("ChannelID"), StID };
			String tURL = getUrlByString(strs1);
			post = HttpUtils.executeHttpPost(tURL);
		}
		if (HttpUtils.isJson(post)) {
			try {
				JSONObject object = new JSONObject(post);
				String jsonstr;
				if (flag.equals("add")) {
					jsonstr = object.getString("UserAndChannelMTM");
				} else {
					jsonstr = object.getString("DelUserAndChannelMTM");
				}
				// The text between the first [ and the last ] is parsed as one object; a reply
				// without Result text sends nothing.
				jsonstr = jsonstr.substring(jsonstr.indexOf("[") + 1, jsonstr.lastIndexOf("]"));
				if (jsonstr.indexOf("Result") != -1) {
					JSONObject ob = new JSONObject(jsonstr);
					String json = ob.getString("Result");

					// Parsed outcomes share what=102 and differ only by text; a Success with a
					// flag other than add or esc sends no reply.
					if ("Success".equals(json)) {
						if (flag.equals("add")) {
							sendMsgToAct(intent, 102, "订阅成功", null);
						} else if (flag.equals("esc")) {
							sendMsgToAct(intent, 102, "已取消订阅", null);
						}
					} else {
						sendMsgToAct(intent, 102, "订阅失败", null);
					}
				}
			} catch (JSONException e) {
				// Parse and other exceptions, and non-JSON bodies below, reply what=0.
				e.printStackTrace();
				sendMsgToAct(intent, 0, "订阅失败", null);
			} catch (Exception e) {
				e.printStackTrace();
				sendMsgToAct(intent, 0, "订阅失败", null);
			}
		} else {
			sendMsgToAct(intent, 0, "订阅失败", null);
		}

	}

	/**
	 * 增加跟踪与取消跟踪
	 * 
	 * @param intent
	 */
	public void addUserGenZong(Intent intent) {
		// 开始请求网络获取数据
		String url = intent.getStringExtra("url");
		// flag does not change the request: the same url, UserGUID, ThemeID and StID are posted
		// for add and esc, and flag only picks the reply text.
		String flag = intent.getStringExtra("flag");
		String UserGUID = "UserGUID=" + intent.getStringExtra("UserGUID");
		String ThemeID = "ThemeID=" + intent.getStringExtra("ThemeID");
		String StID = "StID=" + intent.getStringExtra("StID");
		String[] strs = { url, UserGUID, ThemeID, StID };

		String post = HttpUtils.executeHttpPost(getUrlByString(strs));
		if (HttpUtils.isJson(post)) {
			try {
				JSONObject object = new JSONObject(post);
				String jsonstr = object.getString("NewsThemeAndUserMTM");
				jsonstr = jsonstr.substring(jsonstr.indexOf("[") + 1, jsonstr.lastIndexOf("]"));
				if (jsonstr.indexOf("Result") != -1) {
					JSONObject ob = new JSONObject(jsonstr);
					String json = ob.getString("Result");

					// Parsed replies use what=101; non-JSON bodies and exceptions use what=0 with
					// the short failure text.
					if ("Success".equals(json)) {
						if (flag.equals("add")) {
							sendMsgToAct(intent, 101, "跟踪成功", null);
						} else if (flag.equals("esc")) {
							sendMsgToAct(intent, 101, "已取消跟踪", null);
						}
					} else {
						sendMsgToAct(intent, 101, "跟踪失败", null);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				sendMsgToAct(intent, 0, "失败", null);
			} catch (Exception e) {
				e.printStackTrace();
				sendMsgToAct(intent, 0, "失败", null);
			}
		} else {
			sendMsgToAct(intent, 0, "失败", null);
		}

	}

	/**
	 * 通过url，获取记者信息
	 * 
	 * @param intent
	 */
	private void get_journalistInfo(Intent intent) {
		// 获取url
		String url = intent.getStringExtra("url");
		String UserGUID = "UserGUID=" + intent.getStringExtra("UserGUID");
		String[] strs = { url, UserGUID };
		String url2 = getUrlByString(strs);
		// Logs the full query at error level under tag.
		Log.e(tag, url2);
		ArrayList<JournalistInfoModel> list = new ArrayList<JournalistInfoModel>();
		// 开始请求网络获取数据
		String jsonstr;
		try {
			jsonstr = HttpUtils.GetJsonStrByURL2(url2);

			JSONObject object = new JSONObject(jsonstr);
			jsonstr = object.getString("JournalistInfo");
			// An empty JournalistInfo array replies what=0 with the text HANDLER_GETDATA_SUCCESS
			// and stops, so callers tell it apart from the what=0 failure replies only by that
			// text.
			if ("[]".equals(jsonstr)) {
				sendMsgToAct(intent, 0, "HANDLER_GETDATA_SUCCESS", null);
				return;
			}
			List<JournalistInfoModel> listdate = new ArrayList<JournalistInfoModel>();
			Gson gson = new Gson();
			Type type = new TypeToken<ArrayList<JournalistInfoModel>>() {
			}.getType();

			listdate = gson.fromJson(jsonstr, type);

			for (JournalistInfoModel j : listdate) {
				JournalistInfoModel n = new JournalistInfoModel();
				// A decode failure on one field leaves that reporter partly filled, but it is
				// still added to the reply.
				try {
					n.setJournalistGUID(DecodeStringUtil.DecodeBase64ToUTF8(j.getJournalistGUID()));
					n.setJournalistQQ(DecodeStringUtil.DecodeBase64ToUTF8(j.getJournalistQQ()));
					n.setStID(DecodeStringUtil.DecodeBase64ToUTF8(j.getStID()));
					n.setNickName(DecodeStringUtil.DecodeBase64ToUTF8(j.getNickName()));
					n.setJournalistEmail(DecodeStringUtil.DecodeBase64ToUTF8(j.getJournalistEmail()));
					n.setJournalistAddress(DecodeStringUtil.DecodeBase64ToUTF8(j.getJournalistAddress()));
					n.setStatus(DecodeStringUtil.DecodeBase64ToUTF8(j.getStatus()));
					n.setGetGoodPoint(DecodeStringUtil.DecodeBase64ToUTF8(j.getGetGoodPoint()));
					n.setNewspaperOffice(DecodeStringUtil.DecodeBase64ToUTF8(j.getNewspaperOffice()));
					n.setJournalistPhone(DecodeStringUtil.DecodeBase64ToUTF8(j.getJournalistPhone()));
					n.setJournalistWeiXin(DecodeStringUtil.DecodeBase64ToUTF8(j.getJournalistWeiXin()));
					n.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(j.getCreateTime()));
					n.setID(DecodeStringUtil.DecodeBase64ToUTF8(j.getID()));
					n.setJournalistIcon(DecodeStringUtil.DecodeBase64ToUTF8(j.getJournalistIcon()));
					n.setRealName(DecodeStringUtil.DecodeBase64ToUTF8(j.getRealName()));
					n.setReMark(DecodeStringUtil.DecodeBase64ToUTF8(j.getReMark()));
					n.setIsMySubscribe(DecodeStringUtil.DecodeBase64ToUTF8(j.getIsMySubscribe()));
					n.setNewsNum(DecodeStringUtil.DecodeBase64ToUTF8(j.getNewsNum()));
					n.setJournalistCommentNum(DecodeStringUtil.DecodeBase64ToUTF8(j.getJournalistCommentNum()));
					n.setSubscribeNum(DecodeStringUtil.DecodeBase64ToUTF8(j.getSubscribeNum()));
				} catch (Exception e) {

				}
				list.add(n);
			}

			// Success replies what=10000 with every reporter from the response, in server order.
			sendMsgToAct(intent, 10000, "数据获取成功", list);
		} catch (HttpHostConnectException e) {
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
		} catch (JSONException e) {
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
		} catch (IOException e) {
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
		} catch (Exception e) {
			sendMsgToAct(intent, 0, "暂无多数据", null);
			e.printStackTrace();
		}
	}

	/**
	 * 获取订阅列表
	 * 
	 * @param intent
	 */
	private void get_subscribe_list(Intent intent) {
		// 获取URL
		String url = intent.getStringExtra("url");
		// 开始请求网络获取数据
		String jsonstr = null;
		// Empties the local subscription table before the request; nothing in this method writes
		// the table back, so it stays empty after the call.
		RuntimeExceptionDao<SubcribeModel, String> dao = getHelper().get_sub();
		if (dao.isTableExists()) {
			dao.delete(dao.queryForAll());
		}
		try {
			jsonstr = HttpUtils.GetJsonStrByURL2(url);
			JSONObject object = new JSONObject(jsonstr);
			// When the newsChannel key is absent the whole body text is used as the list.
			if (object.has("newsChannel")) {
				jsonstr = object.getString("newsChannel");
			}
			// An empty list, whether as [] text or as a conversion with no items, replies
			// what=333.
			if ("[]".equals(jsonstr)) {
				sendMsgToAct(intent, 333, "", null);
			} else if (HttpUtils.isJson(jsonstr)) {
				JosnOper json = new JosnOper();

				List<SubcribeModel> listdata = json.ConvertJsonToArray(jsonstr,
						new TypeToken<List<SubcribeModel>>() {
						}.getType());
				if (listdata == null || listdata.size() == 0) {
					sendMsgToAct(intent, 333, "", null);
				} else {
					// Models are decoded in place and sent with what=1; network and parse failures
					// are only printed with no reply.
					for (SubcribeModel model : listdata) {
						model.setID(DecodeStringUtil.DecodeBase64ToUTF8(model.getID()));
						model.setChannelName(DecodeStringUtil.DecodeBase64ToUTF8(model.getChannelName()));
						model.setChannelUrl(DecodeStringUtil.DecodeBase64ToUTF8(model.getChannelUrl()));
						model.setHadChild(DecodeStringUtil.DecodeBase64ToUTF8(model.getHadChild()));
						model.setImageUrl(DecodeStringUtil.DecodeBase64ToUTF8(model.getImageUrl()));
						model.setIsAd(DecodeStringUtil.DecodeBase64ToUTF8(model.getIsAd()));
						model.setIsDel(DecodeStringUtil.DecodeBase64ToUTF8(model.getIsDel()));
						model.setIsHtml(DecodeStringUtil.DecodeBase64ToUTF8(model.getIsHtml()));
						model.setIsShowHome(DecodeStringUtil.DecodeBase64ToUTF8(model.getIsShowHome()));
						model.setReMark(DecodeStringUtil.DecodeBase64ToUTF8(model.getReMark()));
					}
					sendMsgToAct(intent, 1, "", listdata);
				}
			}
		} catch (HttpHostConnectException e) {
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 增加订阅
	 * 
	 * @param intent
	 */
	private void add_journalistInfo_list(Intent intent) {
		// 获取url
		String url = intent.getStringExtra("url");
		// Subscribes the user to a reporter; the query is url, JournaID, UserGUID.
		String JournaID = "JournaID=" + intent.getStringExtra("JournaID");
		String UserGuid = "UserGUID=" + intent.getStringExtra("UserGUID");
		String[] strs = { url, JournaID, UserGuid };
		String url2 = getUrlByString(strs);

		// 开始请求网络获取数据
		try {
			String jsonarray = HttpUtils.GetJsonStrByURL2(url2);
			if (HttpUtils.isJson(jsonarray)) {
				jsonarray = new JSONObject(jsonarray).optString("JournalistInfoAndArticleList");
				// The first element of JournalistInfoAndArticleList decides 5000 for Success or
				// 5001 otherwise; a non-JSON body also replies 5001, with the delete-failed text.
				String rusult = new JSONObject(new JSONArray(jsonarray).get(0).toString()).optString("Result");
				if ("Success".equals(rusult)) {

					sendMsgToAct(intent, 5000, "订阅完成", null);
				} else {
					sendMsgToAct(intent, 5001, "订阅失败", null);
				}
			} else {
				sendMsgToAct(intent, 5001, "删除失败", null);
			}
		} catch (HttpHostConnectException e) {
			// Exception texts follow the same mapping as del_myTheme_list, all with what=0.
			String error_str = "网络繁忙，请稍后重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			String error_str = "您当前网络较慢或不稳定，请重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			String error_str = "您当前网络较慢或不稳定，请重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			String error_str = "网络连接不可用，请检查手机网络信号";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (JSONException e) {
			String error_str = "网络不稳定，请稍后重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (IOException e) {
			String error_str = "网络连接不可用，请检查手机网络信号";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (Exception e) {
			String error_str = " ";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		}
	}

	/**
	 * 删除我的栏目
	 * 
	 * @param intent
	 */
	private void del_subscribe_list(Intent intent) {
		// 获取url
		String url = intent.getStringExtra("url");
		// Removes a channel from the user's list; extras and query keys use the spellings
		// UserGuid, Chid and StID.
		String UserGuid = "UserGuid=" + intent.getStringExtra("UserGuid");
		String Chid = "Chid=" + intent.getStringExtra("Chid");
		String StID = "StID=" + intent.getStringExtra("StID");
		String[] strs = { url, UserGuid, Chid, StID };
		String urlByString = getUrlByString(strs);
		// 开始请求网络获取数据
		String jsonarray;
		try {
			jsonarray = HttpUtils.GetJsonStrByURL2(urlByString);
			if (HttpUtils.isJson(jsonarray)) {
				JSONObject object;
				object = new JSONObject(jsonarray);
				// getJSONArray requires the value to be an actual array; the first element's
				// Result gives 7000 on Success or 7001 otherwise, and it is read twice, once for
				// the log.
				JSONArray ja = object.getJSONArray("DelUserAndChannelMTM");
				JSONObject object2 = (JSONObject) ja.get(0);
				Log.e(tag, "object2:" + object2.getString("Result"));
				if ("Success".equals(object2.getString("Result"))) {
					sendMsgToAct(intent, 7000, "取消成功", null);
				} else {
					sendMsgToAct(intent, 7001, "失败", null);
				}
			} else {
				sendMsgToAct(intent, 0, "删除失败", null);
			}
		} catch (HttpHostConnectException e) {
			String error_str = "网络繁忙，请稍后重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			String error_str = "您当前网络较慢或不稳定，请重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			String error_str = "您当前网络较慢或不稳定，请重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			String error_str = "网络连接不可用，请检查手机网络信号";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (JSONException e) {
			String error_str = "网络不稳定，请稍后重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (IOException e) {
			String error_str = "网络连接不可用，请检查手机网络信号";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (Exception e) {
			String error_str = " ";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		}
	}

	/**
	 * 取消订阅记者
	 * 
	 * @param intent
	 */
	private void del_journalistInfo_list(Intent intent) {
		// 获取url
		String url = intent.getStringExtra("url");
		// Unsubscribes from a reporter with the same query shape as add_journalistInfo_list;
		// replies 7000 on Success, 7001 otherwise, and 0 for non-JSON bodies and exceptions.
		String JournaID = "JournaID=" + intent.getStringExtra("JournaID");
		String UserGUID = "UserGUID=" + intent.getStringExtra("UserGUID");
		String[] strs = { url, JournaID, UserGUID };
		String url2 = getUrlByString(strs);

		// 开始请求网络获取数据
		try {
			String jsonarray = HttpUtils.GetJsonStrByURL2(url2);
			if (HttpUtils.isJson(jsonarray)) {
				jsonarray = new JSONObject(jsonarray).optString("JournalistInfoAndArticleList");
				String rusult = new JSONObject(new JSONArray(jsonarray).get(0).toString()).optString("Result");
				if ("Success".equals(rusult)) {

					sendMsgToAct(intent, 7000, "取消订阅成功", null);
				} else {
					sendMsgToAct(intent, 7001, "取消订阅失败", null);
				}
			} else {
				sendMsgToAct(intent, 0, "删除失败", null);
			}
		} catch (HttpHostConnectException e) {
			String error_str = "网络繁忙，请稍后重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (ConnectTimeoutException e) {
			String error_str = "您当前网络较慢或不稳定，请重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (SocketTimeoutException e) {
			String error_str = "您当前网络较慢或不稳定，请重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			String error_str = "网络连接不可用，请检查手机网络信号";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (JSONException e) {
			String error_str = "网络不稳定，请稍后重试";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (IOException e) {
			String error_str = "网络连接不可用，请检查手机网络信号";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		} catch (Exception e) {
			String error_str = " ";
			sendMsgToAct(intent, 0, error_str, null);
			e.printStackTrace();
		}
	}

	/**
	 * 通过记者ID以及刷新ID(dtop=)获取记者的文章列表
	 * 
	 * @param intent
	 */
	private void get_upArticleList(Intent intent) {
		// Holds the decoded articles sent with what=10000.
		ArrayList<JournalistArticleListModel> list = new ArrayList<JournalistArticleListModel>();
		// 获取url
		String dtop = "dtop=" + intent.getStringExtra("dtop");
		String JournalistGUID = "JournalistGUID=" + intent.getStringExtra("JournalistGUID");
		String Num = "Num=" + intent.getStringExtra("Num");
		String url = intent.getStringExtra("url");
		String url2;
		// The dtop piece is left out only when the extra is empty text: a missing extra gives
		// dtop=null, which differs from dtop= and is sent. With an empty dtop the query is
		// url&JournalistGUID=..&Num=.. and nothing more.
		if (!"dtop=".equals(dtop)) {
			String[] strs = { url, JournalistGUID, Num, dtop };
			url2 = getUrlByString(strs);

		} else {
			String[] strs = { url, JournalistGUID, Num };
			url2 = getUrlByString(strs);
		}
		// With no connection it replies what=0 before any request.
		boolean isConnect = Assistant.IsContectInterNet2(getApplicationContext());
		if (!isConnect) {
			sendMsgToAct(intent, 0, "请检查网络连接", null);
		} else {
			String jsonstr;
			try {
				jsonstr = HttpUtils.GetJsonStrByURL2(url2);
				if (HttpUtils.isJson(jsonstr)) {
					// A -1 anywhere in the body ends the method with no reply.
					if (jsonstr.indexOf("-1") > -1) {
						return;
					}
					JSONObject object = new JSONObject(jsonstr);
					JSONArray array = object.getJSONArray("JournalistArticleList");
					// jsonstr still holds the full response object text at this point, so the
					// comparison is against the whole body rather than the JournalistArticleList
					// array.
					if (array == null || !"[]".equals(jsonstr)) {
						UserAndChannelMTM u = new UserAndChannelMTM();
						for (int j = 0; j < array.length(); j++) {
							JSONObject c = (JSONObject) array.get(j);
							JournalistArticleListModel l = new JournalistArticleListModel();
							// Fields are read with optString and an empty default, so absent keys
							// become decoded empty values instead of exceptions.
							l.setID(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("ID", "")));
							l.setSubscribeNum(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("SubscribeNum", "")));
							l.setNewNum(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("NewNum", "")));
							l.setResourceGUID(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("ResourceGUID", "")));
							l.setTitle(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("Title", "")));
							l.setSummary(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("Summary", "")));
							l.setSourceForm(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("SourceForm", "")));
							l.setCreateTime(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("CreateTime", "")));
							l.setUpdateTime(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("UpdateTime", "")));
							l.setAuditTime(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("AuditTime", "")));
							l.setIsComment(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("IsComment", "")));
							l.setIsCommentNoName(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("IsCommentNoName", "")));
							l.setResourceType(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("ResourceType", "")));
							l.setResourceFlag(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("ResourceFlag", "")));
							l.setResourceUrl(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("ResourceUrl", "")));
							l.setFakeReadNo(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("FakeReadNo", "")));
							l.setGetGoodPoint(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("GetGoodPoint", "")));
							l.setThemeID(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("ThemeID", "")));
							l.setResourceCSS(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("ResourceCSS", "")));
							l.setUploadPicNames(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("UploadPicNames", "")));
							l.setSmallPicUrl(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("SmallPicUrl", "")));
							l.setChID(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("ChID", "")));
							l.setShowOrder(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("ShowOrder", "")));
							l.setCommentNum(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("CommentNum", "")));
							l.setLongitude(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("Longitude", "")));
							l.setLatitude(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("Latitude", "")));
							l.setReadNo(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("ReadNo", "")));
							l.setRPID(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("RPID", "")));
							l.setContent(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("Content", "")));
							l.setBandChID(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("BandChID", "")));
							l.setAudioUrl(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("AudioUrl", "")));
							l.setAudioLength(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("AudioLength", "")));
							l.setRPNum(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("RPNum", "")));
							l.setChannelLogo(DecodeStringUtil.DecodeBase64ToUTF8(c.optString("ChannelLogo", "")));
							ArrayList<JournalistInfoModel> jou = new ArrayList<JournalistInfoModel>();
							// Only JournalistGUID and RealName are kept for each attached
							// reporter; a missing or malformed Journalist array leaves the list
							// empty or partial without dropping the article.
							try {
								JSONArray josna = c.getJSONArray("Journalist");
								for (int q = 0; q < josna.length(); q++) {
									JSONObject d = (JSONObject) josna.get(q);
									JournalistInfoModel m = new JournalistInfoModel();
									m.setJournalistGUID(DecodeStringUtil.DecodeBase64ToUTF8(d.optString("JournalistGUID",
											"")));
									m.setRealName(DecodeStringUtil.DecodeBase64ToUTF8(d.optString("RealName", "")));
									jou.add(m);
								}
							} catch (Exception ee) {
							}
							l.setJournalist(jou);
							list.add(l);
						}

						sendMsgToAct(intent, 10000, "", list);
					} else {
						sendMsgToAct(intent, 0, "暂无多数据", null);
					}
				}

			} catch (Exception e) {
				// Any exception, including a missing JournalistArticleList key, replies what=0.
				sendMsgToAct(intent, 0, "暂无多数据", null);
			}
		}
	}

	/**
	 * 获取app访问的token并完成相应相应操作
	 */
	public void getapptoken() {
		// Requests a statistics token for the account stored as userguid in the preferences; when
		// userguid is absent the account value is empty.
		String url = "http://203.0.113.10:82/BIReport/appimpldb/getapptoken?action=1";
		sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
		String account = "account=" + sp.getString("userguid", "");
		String sysid = "sysId=1";
		String urlByString = getUrlByString(new String[] { url, account, sysid, "deviceType=1" });
		String post = HttpUtils.executeHttpPost(urlByString);
		if (HttpUtils.isJson(post)) {
			try {
				JSONObject object = new JSONObject(post);
				// returnFlag 0 or 1 means a token was issued: it is saved under token and only
				// then does visitApp("4") report the visit, reading that saved token.
				if (object.getString("returnFlag").equals("0") || object.getString("returnFlag").equals("1")) {
					Log.e(tag, "token 1");
					// commit writes synchronously on this thread, so visitApp sees the new token
					// right after.
					sp.edit().putString("token", object.getString("token")).commit();
					visitApp("4");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 获取app访问的token(1)并完成相应相应操作
	 */
	public void loginapptoken() {
		// Exchanges the stored account and token for a new token; returnFlag 0 or 1 overwrites
		// token, otherwise the old value stays.
		String url = "http://203.0.113.10:82/BIReport/appimpldb/getlogin2token?action=2";
		sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
		String account = "account=" + sp.getString("userguid", "");
		String token = "token=" + sp.getString("token", "");
		String urlByString = getUrlByString(new String[] { url, account, token, "deviceType=1" });
		String post = HttpUtils.executeHttpPost(urlByString);
		if (HttpUtils.isJson(post)) {
			try {
				JSONObject object = new JSONObject(post);
				if (object.getString("returnFlag").equals("0") || object.getString("returnFlag").equals("1")) {
					Log.e(tag, "token 2");
					sp.edit().putString("token", object.getString("token")).commit();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 发送app访问统计请求
	 */
	public void visitApp(String _type) {
		// Reports an app visit of type _type with the current token; the response is only logged
		// when returnFlag is 0 and is not otherwise used.
		String url = "http://203.0.113.10:82/BIReport/appimpldb/getappvisit?action=3";
		sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
		String token = "token=" + sp.getString("token", "");
		String sysid = "sysId=1";
		String type = "type=" + _type;
		String urlByString = getUrlByString(new String[] { url, token, sysid, type, "deviceType=1" });
		String post = HttpUtils.executeHttpPost(urlByString);
		if (HttpUtils.isJson(post)) {
			try {
				JSONObject object = new JSONObject(post);
				if (object.getString("returnFlag").equals("0")) {
					Log.e(tag, "token 3");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * app内记者信息请求统计
	 */
	public void reportVisitApp(Intent intent) {
		// reporterName starts empty; if encoding fails, for example when the rname extra is
		// absent, it stays empty and getUrlByString still joins it, giving a doubled && between
		// reporterId and deviceType=1.
		String reporterName = "";
		try {
			reporterName = "reporterName=" + URLEncoder.encode(intent.getStringExtra("rname"), "UTF-8");
		} catch (Exception e1) {
		}
		String url = "http://203.0.113.10:82/BIReport/appimpldb/getappvisitreporter?action=4";
		sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
		String token = "token=" + sp.getString("token", "");
		String sysid = "sysId=1";
		// type and rid are appended without encoding, and a missing extra becomes the text null.
		String type = "type=" + intent.getStringExtra("type");
		String reporterId = "reporterId=" + intent.getStringExtra("rid");
		String urlByString = getUrlByString(new String[] { url, token, sysid, type, reporterId, reporterName,
				"deviceType=1" });
		String post = HttpUtils.executeHttpPost(urlByString);
		if (HttpUtils.isJson(post)) {
			try {
				JSONObject object = new JSONObject(post);
				if (object.getString("returnFlag").equals("0")) {
					Log.e(tag, "token 4");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * app内稿件列表方向
	 */
	public void manVisitApp(int _type, String id, String name, String mid, String mname, String mtype, String cid,
			String cpid, String cname, String ctype, String user) {
		// Takes every value as a parameter rather than from an intent; none are encoded here, so
		// callers must encode names holding ampersands or spaces themselves.
		String url = "http://203.0.113.10:82/BIReport/appimpldb/getappvisitmanuscript?action=5";
		sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
		String token = "token=" + sp.getString("token", "");
		String sysid = "sysId=1";
		String type = "type=" + _type;
		String reporterId = "reporterId=" + id;
		String reporterName = "reporterName=" + name;
		String manuscriptId = "manuscriptId=" + mid;
		String manuscriptName = "manuscriptName=" + mname;
		String manuscriptType = "manuscriptType=" + mtype;
		String columnId = "columnId=" + cid;
		String columnPid = "columnPid=" + cpid;
		String columnName = "columnName=" + cname;
		String columnType = "columnType=" + ctype;
		String createUser = "createUser=" + user;
		// Query order is fixed: token, sysId, type, reporter fields, manuscript fields, column
		// fields, createUser, deviceType.
		String urlByString = getUrlByString(new String[] { url, token, sysid, type, reporterId, reporterName,
				manuscriptId, manuscriptName, manuscriptType, columnId, columnPid, columnName, columnType, createUser,
				"deviceType=1" });
		String post = HttpUtils.executeHttpPost(urlByString);
		if (HttpUtils.isJson(post)) {
			try {
				JSONObject object = new JSONObject(post);
				if (object.getString("returnFlag").equals("0")) {
					Log.e(tag, "token 5");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * app内稿件详情请求统计
	 */
	public void brokeVisitApp(Intent intent) {
		// Same empty-name fallback as reportVisitApp when rname cannot be encoded.
		String reporterName = "";
		try {
			reporterName = "reporterName=" + URLEncoder.encode(intent.getStringExtra("rname"), "UTF-8");
		} catch (Exception ee) {
		}
		String url = "http://203.0.113.10:82/BIReport/appimpldb/getappvisitmanuscriptbytype12?action=7";
		sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
		String token = "token=" + sp.getString("token", "");
		String sysid = "sysId=1";
		String type = "type=" + intent.getStringExtra("type");
		String reporterId = "reporterId=" + intent.getStringExtra("rid");
		String manuscriptId = "manuscriptId=" + intent.getStringExtra("mid");
		String urlByString = getUrlByString(new String[] { url, token, sysid, type, reporterId, reporterName,
				manuscriptId, "deviceType=1" });
		// Logs only the base url, not the joined query.
		Log.e(tag, "urlByString7 " + url);
		String post = HttpUtils.executeHttpPost(urlByString);
		if (HttpUtils.isJson(post)) {
			try {
				JSONObject object = new JSONObject(post);
				if (object.getString("returnFlag").equals("0")) {
					Log.e(tag, "token 7");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 判断用户是否订阅
	 * 
	 * @param intent
	 */
	public void get_user_exist_theme(Intent intent) {
		// Query is url, UserGUID, ChID, ThemeID; a missing extra is sent as the text null.
		String UserGUID = "UserGUID=" + intent.getStringExtra("UserGUID");
		String ChID = "ChID=" + intent.getStringExtra("ChID");
		String ThemeID = "ThemeID=" + intent.getStringExtra("ThemeID");
		String url = intent.getStringExtra("url");
		String[] strs = { url, UserGUID, ChID, ThemeID };
		String url2 = getUrlByString(strs);
		// With no connection it replies what=0.
		boolean isConnect = Assistant.IsContectInterNet2(getApplicationContext());
		if (!isConnect) {
			sendMsgToAct(intent, 0, "请检查网络连接", null);
		} else {

			String jsonstr;
			try {
				jsonstr = HttpUtils.GetJsonStrByURL2(url2);

				if (HttpUtils.isJson(jsonstr)) {

					try {
						JSONObject object = new JSONObject(jsonstr);
						jsonstr = object.getString("ExistUserSubscribeChannelAndTheme");
						jsonstr = jsonstr.substring(jsonstr.indexOf("[") + 1, jsonstr.lastIndexOf("]"));

						// The raw Result text is the reply: what=103 with obj set to Result, so
						// the caller compares the text itself; without Result nothing is sent.
						if (jsonstr.indexOf("Result") != -1) {
							JSONObject ob = new JSONObject(jsonstr);
							String json = ob.getString("Result");
							sendMsgToAct(intent, 103, json, null);
						}
					} catch (JSONException e) {
						// Parse failures reply what=0 with a single space, while network errors in
						// the outer catches send nothing.
						e.printStackTrace();
						sendMsgToAct(intent, 0, " ", null);
					} catch (Exception e) {
						e.printStackTrace();
						sendMsgToAct(intent, 0, " ", null);
					}
				}
			} catch (HttpHostConnectException e) {
				e.printStackTrace();
			} catch (ConnectTimeoutException e) {
				e.printStackTrace();
			} catch (SocketTimeoutException e) {
				e.printStackTrace();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

	/**
	 * 获取活动内容并保存
	 */

	public void get_action_content() {
		// Fetches the current activity share details from a fixed address and relies on sp having
		// been opened in onCreate.
		String url = "http://activity.example/Interface/ChangJiangActive.ashx?action=GetActiveShare";
		try {
			String jsonstr;
			jsonstr = HttpUtils.GetJsonStrByURL2(url);
			if (HttpUtils.isJson(jsonstr)) {
				JSONObject object = new JSONObject(jsonstr);
				// Only returnFlag 0 stores anything; the five ActiveList fields are saved with
				// separate commits, so a missing key throws partway, leaving earlier keys updated
				// and later ones unchanged, and the silent catch hides it.
				if (object.getString("returnFlag").equals("0")) {
					object = object.getJSONObject("ActiveList");
					sp.edit().putString("ActiveTitle", object.getString("ActiveTitle")).commit();
					sp.edit().putString("AID", object.getString("ID")).commit();
					sp.edit().putString("ActiveShareUrl", object.getString("ActiveShareUrl")).commit();
					sp.edit().putString("SharePicPath", object.getString("SharePicPath")).commit();
					sp.edit().putString("ShareContent", object.getString("ShareContent")).commit();
				}
			}
		} catch (Exception e) {

		}

	}
}
