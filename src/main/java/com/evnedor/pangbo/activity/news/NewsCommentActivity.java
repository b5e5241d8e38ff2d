/*
 * Shows a news item's comments as an expandable list of top-level comments with their replies. A
 * logged-in user can post a comment, reply with an "@nickname" prefix, and like or unlike comments
 * and replies. Each server request passes a Messenger wrapping mHandler, and mHandler handles the
 * results by message code. Fields carry state from the click that starts an action to the handler
 * case that finishes it: index and content hold the reply target, dianZanId, commentID,
 * commentUserGuid and tv_temp hold the like target, and isCommenting and isPointing act as busy
 * flags.
 */
package com.evnedor.pangbo.activity.news;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.news.NewsCommentExampleAdapter.OnItemClick;
import com.evnedor.pangbo.activity.user.ActivityRegister;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.base.NewsAPI;
import com.evnedor.pangbo.db.news.NewsComment;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.db.video.DigPai;
import com.evnedor.pangbo.service.NewsHttpService;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.view.NestedExpandaleListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class NewsCommentActivity extends BaseActivity
{

	private NestedExpandaleListView lv_comment;
	private PullToRefreshScrollView mPullToRefreshScrollView;
	private PopupWindow pop;
	private View mView;
	private EditText et_comment;
	private TextView tv_send;
	private InputMethodManager imm;
	private List<NewsComment> list;
	private NewsCommentExampleAdapter mAdapter;
	private String id;
	/**
	 * Compared with "True" in onClick to allow commenting. It is replaced by the intent extra when
	 * a news ID is present, so a missing extra leaves it null and commenting is refused.
	 */
	private String isComment = "True";
	/**
	 * True from sendComment until handler case 3001 or 3002 clears it, which blocks a second send
	 * in the meantime.
	 */
	private boolean isCommenting = false;
	/**
	 * -1 means the next send posts a top-level comment. Otherwise it is the group position of the
	 * comment being replied to, whose ID becomes the pid parameter.
	 */
	private int index = -1;
	private Drawable zanDrawable;
	private Drawable unZanDrawable;
	/**
	 * Tells handler case 200 whether to append the page (after a pull-up) or to replace the whole
	 * list.
	 */
	private boolean isUp = false;
	private String content = "";
	private UserInfoModel user;
	private RuntimeExceptionDao<DigPai, String> digPai;
	/**
	 * Count view of the item being liked. Handler case 201 changes its number and icon, then
	 * clears it.
	 */
	private TextView tv_temp = null;
	private String dianZanId = "";
	private String commentUserGuid = "";
	/**
	 * Filled in onResume from the logged-in user and sent as PointUser in every like request.
	 */
	private String pointUserGuid = "";
	private String commentID = "";//回复的父评论ID

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news_comment);
		// initeView must run before initeIntentData because the adapter is attached to lv_comment
		// there. initePop creates et_comment, which the click listeners use later.
		initeView();
		initeTitle();
		initeIntentData();
		initePop();
	}

	private void initeView()
	{
		lv_comment = (NestedExpandaleListView) findViewById(R.id.lv_comment);
		findViewById(R.id.et_comment).setOnClickListener(this);
		mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		mPullToRefreshScrollView.setOnRefreshListener(new OnRefreshListener2<ScrollView>()
		{

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView)
			{
				// 下拉刷新
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
			{
				// The offset is the number of comments already loaded, so with 10 shown the
				// request asks for drop=10. isUp is set after the call because the reply is
				// handled later on the main thread, after this callback returns.
				getData(list.size());
				isUp = true;
			}

		});
	}

	private void initeIntentData()
	{
		zanDrawable = getResources().getDrawable(R.drawable.list_dianzan1);
		zanDrawable.setBounds(0, 0, zanDrawable.getMinimumWidth(), zanDrawable.getMinimumHeight());
		unZanDrawable = getResources().getDrawable(R.drawable.list_dianzan);
		unZanDrawable.setBounds(0, 0, unZanDrawable.getMinimumWidth(), unZanDrawable.getMinimumHeight());
		// Local like records keyed by comment or reply ID, used to decide between liking and
		// unliking.
		digPai = getHelper().get_digPai();
		list = new ArrayList<NewsComment>();
		Intent intent = getIntent();
		String commentNum = intent.getStringExtra("gentie");

		// A missing or empty count is shown as 0.
		if (TextUtils.isEmpty(commentNum))
		{
			setTitle("0" + "条评论");
		}
		else
		{
			setTitle(commentNum + "条评论");
		}
		id = intent.getStringExtra("newID");
		// Loading, the adapter and all list listeners are set up only when the intent carries a
		// news ID.
		if (!TextUtils.isEmpty(id))
		{
			getData(0);
			isComment = intent.getStringExtra("isComment");
			mAdapter = new NewsCommentExampleAdapter(getApplicationContext(), unZanDrawable, zanDrawable, digPai);
			lv_comment.setAdapter(mAdapter);
			mAdapter.setItemClick(new OnItemClick()
			{

				@Override
				public void onReplayItemClick(int position, int childPosition)
				{
					// The hint and prefix use the reply author's nickname, but index takes the
					// parent position, so the reply attaches to the top-level comment.
					if (jugeLogin())
					{
						et_comment.setHint("@" + list.get(position).getSubCommentList().get(childPosition).getUserNickName());
						content = "@" + list.get(position).getSubCommentList().get(childPosition).getUserNickName();
						showPop();
						index = position;
					}

				}

				@Override
				public void onItemClick(int position)
				{
					if (jugeLogin())
					{
						et_comment.setHint("@" + list.get(position).getUserNickName());
						content = "@" + list.get(position).getUserNickName();
						showPop();
						index = position;
					}
				}

				@Override
				public void onParentPoint(int position, TextView tv)
				{
					if (jugeLogin())
					{
						tv_temp = tv;
						NewsComment newsComment = list.get(position);
						dianZanId = newsComment.getID();
						commentUserGuid = newsComment.getUserGUID();
						// The action becomes an unlike when the server marks the comment as liked,
						// or when a local record for this ID exists and belongs to the current
						// user.
						if ("true".equals(newsComment.getIsZan()))
						{
							isCancel = true;
						}
						else
						{
							if (digPai.idExists(dianZanId))
							{
								DigPai pai = digPai.queryForId(dianZanId);
								if (user != null && user.getUserGUID().equals(pai.getUserGuid()))
								{
									isCancel = true;
								}
							}
						}

						point();
					}

				}

				@Override
				public void onreplayPoint(int parentPosition, int childPosition, TextView tv)
				{
					if (jugeLogin())
					{
						tv_temp = tv;
						dianZanId = list.get(parentPosition).getSubCommentList().get(childPosition).getID();
						// For a reply like, commentID is the parent comment's ID and the author
						// GUID sent is the parent's, while dianZanId is the reply's own ID.
						commentID = list.get(parentPosition).getID();
						commentUserGuid = list.get(parentPosition).getUserGUID();//回复的父评论的GUID
						if ("true".equals(list.get(parentPosition).getSubCommentList().get(childPosition).getIsZan()))
						{
							isReplayCancel = true;
						}
						else
						{
							if (digPai.idExists(dianZanId))
							{
								DigPai pai = digPai.queryForId(dianZanId);
								if (user != null && user.getUserGUID().equals(pai.getUserGuid()))
								{
									isReplayCancel = true;
								}
							}
						}

						replayPoint();
					}
				}
			});

			lv_comment.setOnChildClickListener(new OnChildClickListener()
			{

				@Override
				public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
				{
					if (jugeLogin())
					{
						et_comment.setHint("@" + list.get(groupPosition).getSubCommentList().get(childPosition).getUserNickName());
						content = "@" + list.get(groupPosition).getSubCommentList().get(childPosition).getUserNickName();
						showPop();
						index = groupPosition;
					}

					// Returning false leaves the click unconsumed.
					return false;
				}
			});
		}
	}

	private void getData(int dtop)
	{
		// drop is the paging offset and num=10 is the page size.
		String url = "http://comments.example/interface/CommentAPI.ashx?action=GetUp&drop=" + dtop + "&num=10&FORAPP=2" + "&rid=" + id + "&Sign=1";
		requestData(getApplicationContext(), url, new Messenger(mHandler), NewsAPI.LOAD_COMMENT, NewsAPI.LOAD_COMMENT_MESSENGER, NewsHttpService.class);

	}

	/**
	 * 对评论点赞或取消点赞
	 */
	private void point()
	{
		// isPointing stays true until handler case 201, 404 or 1000 clears it, so a second tap
		// before the reply only shows a toast.
		if (isPointing)
		{
			Toast.makeText(getApplicationContext(), "点赞过快!", Toast.LENGTH_SHORT).show();
		}
		else
		{
			String url;
			// isCancel picks the cancel action over the add action. Both actions send the same
			// three IDs.
			if (isCancel)
			{
				url = "http://comments.example/interface/CommentAPI.ashx?action=CancelPoint&Cid=" + dianZanId + "&CommentUser=" + commentUserGuid + "&PointUser=" + pointUserGuid;
			}
			else
			{
				url = "http://comments.example/interface/CommentAPI.ashx?action=CommentAddPoint&Cid=" + dianZanId + "&CommentUser=" + commentUserGuid + "&PointUser=" + pointUserGuid;
			}
			requestData(getApplicationContext(), url, new Messenger(mHandler), NewsAPI.DIAN_ZAN, NewsAPI.DIAN_ZAN_MESSENGER, NewsHttpService.class);
			isPointing = true;
		}

	}

	private boolean isCancel = false;
	private boolean isPointing = false;
	private boolean isReplayCancel;

	/**
	 * 对回复点赞或取消点赞
	 */
	private void replayPoint()
	{
		String url;
		// Same pattern for replies: the parent ID goes as Cid and the reply ID as Sid.
		if (!isReplayCancel)
		{
			url = "http://comments.example/interface/CommentAPI.ashx?action=AddSubCommentPoint&Cid=" + commentID + "&Sid=" + dianZanId + "&CommentUser=" + commentUserGuid + "&PointUser=" + pointUserGuid;//pointUserGuid点赞人
		}
		else
		{
			url = "http://comments.example/interface/CommentAPI.ashx?action=CancelSubCommentPoint&Cid=" + commentID + "&Sid=" + dianZanId + "&CommentUser=" + commentUserGuid + "&PointUser=" + pointUserGuid;
		}
		requestData(getApplicationContext(), url, new Messenger(mHandler), NewsAPI.DIAN_ZAN, NewsAPI.DIAN_ZAN_MESSENGER, NewsHttpService.class);

	}

	private void initePop()
	{

		// Each view and the window are built only if still null, so repeated calls reuse them.
		if (mView == null)
		{
			mView = getLayoutInflater().inflate(R.layout.comment_pop, null);
		}
		if (et_comment == null)
		{
			et_comment = (EditText) mView.findViewById(R.id.et_comment);
		}
		if (tv_send == null)
		{
			tv_send = (TextView) mView.findViewById(R.id.tv_send);
		}
		// Tapping the blank area around the input closes the popup.
		mView.findViewById(R.id.blank).setOnClickListener(this);
		tv_send.setOnClickListener(this);
		if (pop == null)
		{
			pop = new PopupWindow(mView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		}
		// A background drawable is set (transparent here) so that outside touches can dismiss the
		// focusable window.
		pop.setOutsideTouchable(true);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
		pop.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0);
		pop.setBackgroundDrawable(dw);
		et_comment.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// The send button background switches between its empty and non-empty styles.
				if (TextUtils.isEmpty(s) || s.length() <= 0)
				{
					tv_send.setBackgroundResource(R.drawable.send_btn_bg);
				}
				else
				{
					tv_send.setBackgroundResource(R.drawable.send_bg);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// Checks the character just before the cursor and deletes it when the test
				// matches. With the cursor at 5, it tests s.charAt(4). Position 0 is not checked
				// because index must be above 0.
				int index = et_comment.getSelectionStart() - 1;
				if (index > 0)
				{
					if (isEmojiCharacter(s.charAt(index)))
					{
						Editable edit = et_comment.getText();
						edit.delete(index, index + 1);
					}
				}
			}
		});
	}

	/**
	 * Returns true for control characters other than NUL, tab, LF and CR, and for chars above
	 * 0xD7FF outside 0xE000–0xFFFD. This covers the surrogate halves 0xD800–0xDFFF used by most
	 * emoji. For example, 0xD83D gives true and 'a' (0x61) gives false.
	 */
	private static boolean isEmojiCharacter(char codePoint)
	{
		return (codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA) && (codePoint != 0xD)
				&& ((codePoint < 0x20) || (codePoint > 0xD7FF)) && !((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

	private void popupInputMethodWindow()
	{
		// A zero delay queues the toggle behind the current work, so it runs after showPop has
		// shown the window. toggleSoftInput flips the keyboard's state rather than forcing it
		// open.
		mHandler.postDelayed(new Runnable()
		{
			public void run()
			{
				imm = (InputMethodManager) et_comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}, 0);
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.et_comment:
			// Tapping the main input clears any reply target, so the send posts a top-level
			// comment.
			index = -1;
			if (jugeLogin())
			{
				if ("True".equals(isComment))
				{
					et_comment.setHint("添加评论...");
					showPop();
				}
				else
				{
					Toast.makeText(getApplicationContext(), "对不起,该新闻暂时不支持评论!", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.tv_send:
			// 发送评论
			String comment = et_comment.getText().toString();

			if (TextUtils.isEmpty(comment))
			{
				Toast.makeText(getApplicationContext(), "对不起,评论不能为空!", Toast.LENGTH_SHORT).show();
			}
			else
			{
				if (!isCommenting)
				{
					try
					{
						// A reply sends the prefix and text together. "@nick" with "hi" becomes
						// "@nick:hi" before encoding, and the parent comment's ID is sent as
						// relayID.
						if (index != -1)
						{
							sendComment(URLEncoder.encode(content + ":" + comment, "utf-8"), list.get(index).getID());
						}
						else
						{
							sendComment(URLEncoder.encode(comment, "utf-8"), null);
						}
					}
					catch (UnsupportedEncodingException e)
					{
						e.printStackTrace();
					}

				}
				else
				{
					Toast.makeText(getApplicationContext(), "对不起,您的操作过于频繁!", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		case R.id.blank:
			pop.dismiss();
			break;
		default:
			break;
		}
	}

	/**
	 * Besides returning false when no user is loaded, opens ActivityRegister.
	 */
	private boolean jugeLogin()
	{
		boolean isLogin = false;
		if (user == null)
		{
			Toast.makeText(getApplicationContext(), "请先登录!", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(getApplicationContext(), ActivityRegister.class));
		}
		else
		{
			isLogin = true;
		}
		return isLogin;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// The user is loaded only while still null. Resuming after returning from ActivityRegister
		// picks up a fresh login.
		if (user == null)
		{
			user = Assistant.getUserInfoByOrm(getApplicationContext());
		}
		if (user != null)
		{
			pointUserGuid = user.getUserGUID();
		}

	}

	/**
	 * @param content 评论的内容
	 * @param relayID 回复的评论ID，为空时发表新评论
	 */
	private void sendComment(String content, String relayID)
	{
		// Set before the request is sent, so a quick second tap is rejected in onClick.
		isCommenting = true;
		String url;
		// An empty relayID sends an empty pid, which posts a new top-level comment.
		if (!TextUtils.isEmpty(relayID))
		{
			url = "http://comments.example/interface/CommentAPI.ashx?action=InsertContent&commentContent=" + content + "&GetGoodPoint=0&pid=" + relayID + "&userGUID=" + user.getUserGUID() + "&rid=" + id + "&Sign=1&StID=0";
		}
		else
		{
			url = "http://comments.example/interface/CommentAPI.ashx?action=InsertContent&commentContent=" + content + "&GetGoodPoint=0&pid=&userGUID=" + user.getUserGUID() + "&rid=" + id + "&Sign=1&StID=0";
		}

		send_user_pinglun(getApplicationContext(), url, new Messenger(mHandler));

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back closes an open comment popup first and only leaves the screen when none is showing.
		if (keyCode == KeyEvent.KEYCODE_BACK && pop != null && pop.isShowing())
		{
			pop.dismiss();
			return true;
		}
		else
		{
			return super.onKeyDown(keyCode, event);
		}
	}

	Handler mHandler = new Handler()
	{
		@Override
		public void handleMessage(android.os.Message msg)
		{
			switch (msg.what)
			{
			case 404:
				// Case 1000 runs one second later to end the pull-to-refresh and clear the like
				// flags.
				sendEmptyMessageDelayed(1000, 1000);
				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				content = "";
				dianZanId = "";
				isCancel = false;
				isPointing = false;
				break;
			case 200:// 获取数据
				sendEmptyMessageDelayed(1000, 1000);
				Bundle bundle = msg.getData();
				ArrayList<Parcelable> lists = bundle.getParcelableArrayList("list");

				// The first element of the parcelable list holds the page of comments.
				List<NewsComment> tempList = (List<NewsComment>) lists.get(0);
				if (isUp)
				{
					// On a pull-up an empty page leaves the list unchanged. Otherwise the list is
					// replaced, as after posting.
					if (tempList.size() > 0)
					{
						list.addAll(tempList);
					}
				}
				else
				{
					list.clear();
					list.addAll(tempList);
				}
				mAdapter.setUser(user);
				mAdapter.setData(list);
				mAdapter.notifyDataSetChanged();
				// Every group is expanded so that all replies stay visible.
				for (int i = 0; i < list.size(); i++)
				{
					lv_comment.expandGroup(i);
				}
				break;
			case 201:// 点赞操作回调
				isUp = false;
				// Only the string "True" counts as success. Anything else is shown as a toast.
				if ("True".equals(msg.obj))
				{
					if (tv_temp != null)
					{
						// The non-short-circuit OR treats either flag as an unlike.
						if (isCancel | isReplayCancel)
						{
							// The count and icon change only when a local record for this ID
							// exists and is deleted. For example, "5" becomes 4.
							if (digPai.isTableExists())
							{
								if (digPai.idExists(dianZanId))
								{
									digPai.deleteById(dianZanId);
									String num = tv_temp.getText().toString();
									if (TextUtils.isEmpty(num))
									{
										num = "0";
									}
									int count = Integer.parseInt(num);
									count--;
									tv_temp.setText(count + "");
									tv_temp.setCompoundDrawablesWithIntrinsicBounds(null, null, unZanDrawable, null);
									Toast.makeText(getApplicationContext(), "取消点赞成功!", Toast.LENGTH_SHORT).show();
								}
							}
						}
						else
						{
							try
							{
								// A local record of the like is stored, unless one with this ID
								// already exists, so later taps on it become unlikes.
								DigPai dp = new DigPai();
								dp.setID(dianZanId);
								dp.setType("新闻点赞");
								dp.setUserGuid(user.getUserGUID());
								dp.setDigOrPai("3");
								if (digPai.isTableExists())
								{
									if (!digPai.idExists(dianZanId))
									{
										digPai.create(dp);
									}
								}
								String num = tv_temp.getText().toString();
								if (TextUtils.isEmpty(num))
								{
									num = "0";
								}
								// An empty label counts as 0, so the first like shows 1.
								int count = Integer.parseInt(num);
								count++;
								tv_temp.setText(count + "");
								tv_temp.setCompoundDrawablesWithIntrinsicBounds(null, null, zanDrawable, null);
							}
							catch (NumberFormatException e)
							{
								e.printStackTrace();
							}
							Toast.makeText(getApplicationContext(), "点赞成功!", Toast.LENGTH_SHORT).show();
						}
					}

				}
				else
				{
					Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				}
				// Clears the like target and flags whatever the outcome, ready for the next tap.
				dianZanId = "";
				commentID = "";
				tv_temp = null;
				isCancel = false;
				isPointing = false;
				isReplayCancel = false;
				break;
			case 3001:// 添加评论成功
				// After a successful post the input and reply target are reset, and the first page
				// is reloaded to replace the list.
				content = "";
				index = -1;
				isCommenting = false;
				et_comment.setText("");
				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				isUp = false;
				getData(0);
				break;
			case 3002:// 添加评论失败
				isUp = false;
				content = "";
				index = -1;
				isCommenting = false;
				isCancel = false;
				break;
			// Shared cleanup, also scheduled one second after cases 404 and 200. It ends the
			// refresh animation and clears the like state.
			case 1000:
				if (msg.obj != null)
				{
					Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
				}
				tv_temp = null;
				isReplayCancel = false;
				isCancel = false;
				isPointing = false;
				mPullToRefreshScrollView.onRefreshComplete();
				break;
			default:
				break;
			}
		}
	};
	private void showPop()
	{
		popupInputMethodWindow();
		// Anchors the full-screen popup at the bottom of the view R.id.ll.
		pop.showAtLocation((View) findViewById(R.id.ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
}
