/*
 * Shows a news item's comments two ways: as scrolling bullet rows over a half-screen header image,
 * and as a two-column staggered grid below it. A logged-in user can also post a comment or toggle
 * a like on one. Every network call passes a Messenger wrapping MyHandler, so each server reply
 * arrives as a message whose what code (200, 201, 404, 1000, 3001, 3002) updates the list, the
 * like state and the popup. Message 2 starts a CreateTanmuThread, which posts message 1 every two
 * seconds; each message 1 adds one endlessly repeating animated row. Like state is mirrored in the
 * local DigPai table keyed by comment ID, and the flags isPointing, isCancel and isCommenting are
 * reset by the reply handlers.
 */
package com.evnedor.pangbo.activity.danmu;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.SystemClock;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.user.ActivityRegister;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.base.NewsAPI;
import com.evnedor.pangbo.db.news.NewsComment;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.db.video.DigPai;
import com.evnedor.pangbo.service.NewsHttpService;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.util.DensityUtil;
import com.evnedor.pangbo.util.MyImageLoader;
import com.evnedor.pangbo.util.WindowsUtils;
import com.evnedor.pangbo.view.CircularImage;
import com.evnedor.pangbo.view.MyRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DanmuActivity extends BaseActivity {
	private RelativeLayout containerVG;
	private MyHandler handler;
	/**
	 * Animators of every bullet row, kept so onPause can cancel them before removing the rows.
	 */
	private List<ValueAnimator> list = new ArrayList<ValueAnimator>();
	/**
	 * Top margins already taken by bullet rows; getRandomTopMargin redraws until it finds one not
	 * in this set, and the set is cleared before each restart of the rows.
	 */
	private Set<Integer> existMarginValues = new HashSet<Integer>();
	/**
	 * Holds the comment list the bullet rows cycle through, plus the minimum text size and range
	 * used to work out how many rows fit.
	 */
	private TanmuBean tanmuBean;
	private Thread thread;
	/**
	 * Shared cursor into the bullet items: set from msg.arg1 when a row is created and advanced by
	 * every row's animation repeat, so all rows step through one common position.
	 */
	private int index;
	/**
	 * Set when the first bullet row is shown; while true, a later page load (message 200) does not
	 * restart the rows.
	 */
	private boolean isRunning;
	private PullToRefreshScrollView mPullToRefreshScrollView;
	private DanmuCommentAdapter damuAdapter;
	private List<NewsComment> comments;
	private String id = "", title = "", summary = "";
	private TextView tv_title, tv_summary;
	private boolean isPause;
	private MyRecyclerView myGridView;
	private View mView;
	private TextView tv_send;
	private EditText et_comment;
	private InputMethodManager imm;
	private PopupWindow pop;
	private boolean isCommenting = false;
	private UserInfoModel user;
	private RuntimeExceptionDao<DigPai, String> digPai;
	private Drawable drawable, drawable2;
	private ImageView iv_danmu_bg;
	private NewsComment comment;
	/**
	 * isCancel marks that the pending like request should remove an existing like; isPointing
	 * blocks a second like request until a reply clears it.
	 */
	private boolean isCancel, isPointing;
	/**
	 * Like-count TextView of the grid item being liked; when it stays null, the 201 reply updates
	 * the comment model at clickPosition instead of this view.
	 */
	private TextView tv_temp;
	/**
	 * clickPosition is the index in comments of the comment last chosen from a bullet row;
	 * linesCount is the number of bullet rows that fit, computed once.
	 */
	private int clickPosition = 1, linesCount;
	/**
	 * False until the grid height has been measured for the current content; cleared whenever the
	 * list changes so the next layout pass measures again.
	 */
	private boolean isIniteHeight = false;
	/**
	 * totalHeight is the height forced onto the grid; validHeightSpace is the vertical pixel space
	 * for bullet rows, computed lazily on first use.
	 */
	private int totalHeight = 1000,validHeightSpace;
	private List<Integer> tempPositions = new ArrayList<Integer>();
	/**
	 * True while a refresh() request is pending, so the 200 reply moves the newest comment to the
	 * front instead of appending a page.
	 */
	private boolean isRefresh = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Order matters: initeData creates the handler and comment list that initeView's listeners
		// use, and initeIntent sets id before getData(0) puts it into the request as rid.
		setContentView(R.layout.activity_danmu);
		// 初始化数据
		initeData();
		// 初始化view
		initeView();
		// 初始化传递的参数
		initeIntent();
		getData(0);
		// 初始化pop
		initePop();
	}

	private void initeData() {
		// Called before anything in this class reads WindowsUtils.height or WindowsUtils.width.
		WindowsUtils.getWindowSize(DanmuActivity.this);
		tanmuBean = new TanmuBean();
		handler = new MyHandler();
		comments = new ArrayList<NewsComment>();
		user = Assistant.getUserInfoByOrm(getApplicationContext());
		drawable = getResources().getDrawable(R.drawable.list_dianzan1);// 已点赞
		// Bounds are set here because the liked icon is later applied with setCompoundDrawables,
		// which draws nothing without bounds.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		drawable2 = getResources().getDrawable(R.drawable.comment_unlike_night);// 未点赞
		drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
		// DAO of local like records, keyed by comment ID, used to tell whether the current user
		// already liked a comment.
		digPai = getHelper().get_digPai();
	}

	private void initeView() {
		mPullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_refresh_scrollview);
		iv_danmu_bg=(ImageView) findViewById(R.id.iv_danmu_bg);
		// One params object is shared by the background image and the bullet container, so both
		// span the full width and half the screen height.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, WindowsUtils.height / 2);
		iv_danmu_bg.setLayoutParams(params);
		containerVG = (RelativeLayout) findViewById(R.id.tanmu_container);
		containerVG.setLayoutParams(params);
		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_summary = (TextView) findViewById(R.id.tv_summary);
		findViewById(R.id.iv_comment).setOnClickListener(this);
		findViewById(R.id.iv_back).setOnClickListener(this);
		myGridView = (MyRecyclerView) findViewById(R.id.gv_comments);
		damuAdapter = new DanmuCommentAdapter(getApplicationContext());
		damuAdapter.setItemClick(new DanmuCommentAdapter.OnItemClick() {

			@Override
			public void onPoint(int position, TextView tv) {

				// Like button of a grid item: it cancels the like if the local record for this
				// comment belongs to the current user, and otherwise adds one.
				if (jugeLogin()) {
					tv_temp = tv;

					comment = comments.get(position);
					String dianZanId = comment.getID();
					if (digPai.idExists(dianZanId)) {
						DigPai pai = digPai.queryForId(dianZanId);
						if (user != null && user.getUserGUID().equals(pai.getUserGuid())) {
							isCancel = true;
						}
					}
					point();
				}
			}
		});
		// Recomputes the grid's explicit height after each layout pass, since the grid sits inside
		// a scroll view and is sized by SetHeight.
		myGridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			
			@Override
			public void onGlobalLayout() {
				
				tempPositions.clear();
				int firstPosition = 0;
				View view = myGridView.getChildAt(firstPosition);
				totalHeight = 0;
				int tempHeight=0,l=0,r=0;
				int number=myGridView.getChildCount();
				int n=comments.size();
				if (view != null) {
					// With one child, or with fewer children than comments, the height is
					// estimated as the first child's height times the comment count.
					if(number==1){
						totalHeight=view.getMeasuredHeight()*n;
					}else{
						if(number==n){
							if(!isIniteHeight){
								
								
								//左边距是5dp的获取
								for (int i = 0; i < n; i++) {
									View tempView = myGridView.getChildAt(i);
									if (tempView != null&&DensityUtil.dip2px(getApplicationContext(), tempView.getLeft())==DensityUtil.dip2px(getApplicationContext(), 5)) {
										tempHeight=tempHeight+tempView.getHeight();
										tempPositions.add(i);
										Log.d("xf", l++ +"-----");
									
									}
								}
								//其余一列的获取
								for (int i = 1; i < n; i++) {
									View tempView = myGridView.getChildAt(i);
									if (tempView != null&&!tempPositions.contains(i)) {
										totalHeight=totalHeight+tempView.getHeight();
										Log.d("xf", r++ +"===");
									}
										
								}
								
								if(totalHeight < tempHeight)  totalHeight=tempHeight;
								
								totalHeight=totalHeight+DensityUtil.dip2px(getApplicationContext(), 150);//留150dp的距离
								SetHeight();
								isIniteHeight=true;
							}
							
						}else{
							totalHeight=view.getMeasuredHeight()*n;
						}
					}
					// Estimates are applied on every pass until the exact measure is done; after
					// that, isIniteHeight locks the height until the list changes.
					if(!isIniteHeight) SetHeight();
				}
				
			}
		});
		
		// Two vertical columns, so item lefts fall into the two groups measured above.
		myGridView.setLayoutManager(new StaggeredGridLayoutManager(2,
				StaggeredGridLayoutManager.VERTICAL));
		
		SpacesItemDecoration decoration=new SpacesItemDecoration(5);
		myGridView.addItemDecoration(decoration);//添加间距
		
		myGridView.setAdapter(damuAdapter);
		myGridView.setHasFixedSize(true);

		// 设置上拉加载更多
		mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
				// Drop offset equals the number already loaded, so the next page follows the
				// current one; the cleared flag makes the grid measure again once it arrives.
				isIniteHeight=false;
				getData(comments.size());
			}

		});

	}

	/**
	 * Applies totalHeight as the grid's fixed layout height.
	 */
	private void SetHeight() {
		// 获取gridview的layoutParams
		ViewGroup.LayoutParams params = myGridView.getLayoutParams();
		// 设置高度
		params.height = totalHeight;
		myGridView.setLayoutParams(params);
	}

	/**
	 * Callers check login first; point() needs comment and user to be non-null.
	 */
	private void point() {

		// isPointing is set after the request is sent and cleared by the 201 or 1000 reply, so
		// taps in between only show a toast.
		if (isPointing) {
			Toast.makeText(getApplicationContext(), "点赞过快!", Toast.LENGTH_SHORT).show();
		} else {
			String url = null;
			// The cancel or add action is chosen by isCancel; the URL carries the comment ID, the
			// comment author's GUID and the current user's GUID.
			if (isCancel)
				url = "http://comment-api.example/interface/CommentAPI.ashx?action=CancelPoint&Cid=" + comment.getID()
						+ "&CommentUser=" + comment.getUserGUID() + "&PointUser="
						+ user.getUserGUID();
			else
				url = "http://comment-api.example/interface/CommentAPI.ashx?action=CommentAddPoint&Cid=" + comment.getID() + "&CommentUser="
						+ comment.getUserGUID() + "&PointUser=" + user.getUserGUID();
			
			requestData(getApplicationContext(), url, new Messenger(
					handler), NewsAPI.DIAN_ZAN,
					NewsAPI.DIAN_ZAN_MESSENGER,NewsHttpService.class);
			isPointing = true;
		}
	}

	/**
	 * Returns true only when a user record is loaded; otherwise it toasts and opens registration,
	 * and onResume reloads the user afterwards.
	 */
	private boolean jugeLogin() {
		boolean result = false;
		if (user == null) {
			Toast.makeText(getApplicationContext(), "请先登录!", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(getApplicationContext(), ActivityRegister.class));
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Reads the id, title, summary and background url extras; id becomes rid in every comment
	 * request.
	 */
	private void initeIntent() {
		Intent intent = getIntent();
		id = intent.getStringExtra("id");
		title = intent.getStringExtra("title");
		summary = intent.getStringExtra("summary");
		String bgUrl = intent.getStringExtra("url");
		tv_title.setText(title);
		tv_summary.setText(summary);
		ImageLoader.getInstance().displayImage(bgUrl, iv_danmu_bg, MyImageLoader.option());
	}

	private void initePop() {
		// Null checks let this run again without inflating the view or building the window a
		// second time.
		if (mView == null)
			mView = getLayoutInflater().inflate(R.layout.comment_pop, null);
		if (et_comment == null)
			et_comment = (EditText) mView.findViewById(R.id.et_comment);
		if (tv_send == null)
			tv_send = (TextView) mView.findViewById(R.id.tv_send);
		mView.findViewById(R.id.blank).setOnClickListener(this);
		tv_send.setOnClickListener(this);
		if (pop == null)
			pop = new PopupWindow(mView, LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT);
		pop.setOutsideTouchable(true);
		pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); // 软键盘弹出时调整布局
		// Focusable so the EditText inside the popup can take keyboard input.
		pop.setFocusable(true);
		ColorDrawable dw = new ColorDrawable(0);// 设置背景颜色为透明
		pop.setBackgroundDrawable(dw);
		et_comment.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Send button background switches between its empty and non-empty look.
				if (TextUtils.isEmpty(s) || s.length() <= 0) {
					tv_send.setBackgroundResource(R.drawable.send_btn_bg);
				} else {
					tv_send.setBackgroundResource(R.drawable.send_bg);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Examines the character just before the cursor, for example index 2 when the
				// cursor is at 3; since index must be above 0, the first character is never
				// examined.
				int index = et_comment.getSelectionStart() - 1;
				if (index > 0 && isEmojiCharacter(s.charAt(index))) {
					Editable edit = et_comment.getText();
					edit.delete(index, index + 1);
				}
			}
		});
	}

	private static boolean isEmojiCharacter(char codePoint) {
		// True for control characters below 0x20 other than NUL, tab, LF and CR, and for any char
		// above 0xD7FF, which includes the surrogate halves that pair into emoji.
		return (codePoint != 0x0) && (codePoint != 0x9) && (codePoint != 0xA) && (codePoint != 0xD)
				&& ((codePoint < 0x20) || (codePoint > 0xD7FF))
				|| ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
				|| ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
	}

	private void popupInputMethodWindow() {

		// Posted with zero delay so the keyboard toggle runs after showPop has already shown the
		// popup.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				imm = (InputMethodManager) et_comment.getContext().getSystemService(
						Service.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); // 自动弹出键盘
			}

		}, 0);
	}

	private void showPop() {
		popupInputMethodWindow();
		// 设置pop的位置
		pop.showAtLocation((View) findViewById(R.id.ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * 获取评论列表
	 * 
	 */
	private void getData(int dtop) {

		// Requests a page of 10 comments starting at offset dtop; the reply comes back as message
		// 200 or 404.
		String url = "http://comment-api.example/interface/CommentAPI.ashx?action=GetUp&drop=" + dtop
				+ "&num=10&FORAPP=2&rid=" + id + "&Sign=1";
		requestData(getApplicationContext(), url, new Messenger(handler),
				NewsAPI.LOAD_COMMENT,
				NewsAPI.LOAD_COMMENT_MESSENGER,NewsHttpService.class);
	}
	private void refresh() {
		 // Asks for one more item than is loaded, starting at 0; with isRefresh set, the 200
		 // handler keeps only the first returned item as the new comment. For example, 12 loaded
		 // gives num=13.
		 String url = "http://comment-api.example/interface/CommentAPI.ashx?action=GetUp&drop=0&num=" + (comments.size()+1) + "&FORAPP=2&rid="
		 + id + "&Sign=1";
		 requestData(getApplicationContext(), url, new Messenger(handler),
		 NewsAPI.LOAD_COMMENT,
		 NewsAPI.LOAD_COMMENT_MESSENGER,NewsHttpService.class);
		 isRefresh = true;
		 isIniteHeight=false;
	}

	private void showTanmu(String content, String url) {
		// Row start X is the container width minus its left padding, and the end is minus the
		// screen width, so each row enters at the right edge and leaves past the left.
		final int leftMargin = containerVG.getRight() - containerVG.getLeft()
				- containerVG.getPaddingLeft();
		// 外层父容器
		final LinearLayout linearLayout = new LinearLayout(getApplicationContext());
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		final ViewGroup item = getItemView(content, url);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Random free row position, also kept as the item's tag.
		final int verticalMargin = getRandomTopMargin();
		item.setTag(verticalMargin);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.topMargin = verticalMargin;
		linearLayout.setLayoutParams(params);
		// Matches the shown text back to a comment by applying the same 15-character truncation
		// used for display; the first match wins.
		item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String text = ((TextView) item.getChildAt(1)).getText().toString();
				if (jugeLogin()) {
					for (int j = 0; j < comments.size(); j++) {
						NewsComment comment = comments.get(j);
						String ctx = comment.getCommentContent().trim();
						if (ctx.length() > 15)
							ctx = ctx.subSequence(0, 15) + "...";
						if (!ctx.equals(text.trim()))
							continue;
						clickPosition = j;
						DanmuActivity.this.comment = comment;
						String dianZanId = comment.getID();
						// The item background shows the state the request will produce: a record
						// owned by the user, or with no user loaded, means cancel (danmu_bg);
						// otherwise it means add (next_bg).
						if (digPai.idExists(dianZanId)) {
							DigPai pai = digPai.queryForId(dianZanId);
							if (user != null && !user.getUserGUID().equals(pai.getUserGuid())) {
								item.setBackgroundResource(R.drawable.next_bg);
							} else {
								isCancel = true;
								item.setBackgroundResource(R.drawable.danmu_bg);
							}
						} else {
							item.setBackgroundResource(R.drawable.next_bg);
						}
						// Grid child j exists only if it is laid out; if it does, tv_temp lets the
						// reply update the visible count directly.
						View childView = myGridView.getChildAt(j);
						if (childView != null) {
							DanmuCommentAdapter.ViewHolder holder = (DanmuCommentAdapter.ViewHolder) myGridView
									.getChildViewHolder(childView);
							tv_temp = holder.tv_zan;
						}
						break;
					}
					if (DanmuActivity.this.comment != null)
						point();

				}
			}
		});
		final ValueAnimator anim = AnimationHelper.createTranslateAnim(item, this, leftMargin,
				-WindowsUtils.width);
		// Repeats forever; each repeat moves the shared index and rewrites this row's text, avatar
		// and background.
		anim.setRepeatCount(ValueAnimator.INFINITE);
		anim.setInterpolator(new LinearInterpolator());
		anim.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
				// Wraps at the item count; with 5 items, index 4 becomes 5 and then 0.
				index++;
				if (tanmuBean.getItems().size() == index) {
					index = 0;
				}
				if("true".equals(comments.get(index).getIsZan())){
					item.setBackgroundResource(R.drawable.next_bg);
				}else{
					item.setBackgroundResource(R.drawable.danmu_bg);
				}
				
				TextView textView = (TextView) item.getChildAt(1);
				final String ctx = tanmuBean.getItems().get(index).getCommentContent().trim();
				if (ctx.length() > 15 && !ctx.endsWith("..."))
					textView.setText(ctx.subSequence(0, 15) + "...");
				else
					textView.setText(ctx);
				ImageView iv_logo = (ImageView) item.getChildAt(0);
				ImageLoader.getInstance().displayImage(tanmuBean.getItems().get(index).getUserIcon(), iv_logo,MyImageLoader.option());

			}

			@Override
			public void onAnimationEnd(Animator animation) {

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		list.add(anim);
		anim.start();

		linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		linearLayout.addView(item);
		containerVG.addView(linearLayout);
	}

	/**
	 * Marks a comment request in flight until message 3001 or 3002 arrives; onClick passes the
	 * content already URL-encoded.
	 */
	private void sendComment(String content) {
		isCommenting = true;
		String url = "http://comment-api.example/interface/CommentAPI.ashx?action=InsertContent&commentContent=" + content
				+ "&GetGoodPoint=0&pid=&userGUID=" + user.getUserGUID() + "&rid=" + id
				+ "&Sign=1&StID=0";
		send_user_pinglun(getApplicationContext(), url, new Messenger(handler));
	}

	/**
	 * Builds a row of a 50x50 px round avatar at child 0 and single-line text at child 1; the
	 * click and repeat handlers rely on that child order.
	 */
	private ViewGroup getItemView(String content, String url) {

		final TextView textView = new TextView(getApplicationContext());
		LinearLayout linearLayout = new LinearLayout(getApplicationContext());
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(50, 50);
		CircularImage imageView = new CircularImage(getApplicationContext());
		imageView.setLayoutParams(para);
		ImageLoader.getInstance().displayImage(url, imageView,MyImageLoader.option());
		textView.setPadding(10, 0, 0, 0);
		textView.setTextSize(16);
		textView.setLines(1);
		// Text longer than 15 characters after trimming is cut to 15 and followed by "...".
		if (content.trim().length() > 15)
			textView.setText(content.trim().subSequence(0, 15) + "...");
		else
			textView.setText(content.trim());
		textView.setTextColor(Color.parseColor("#eeeeee"));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(getApplicationContext(),30));
		linearLayout.setLayoutParams(params);
		linearLayout.setPadding(20, 0, 20, 0);
		linearLayout.addView(imageView);
		linearLayout.addView(textView);
		// Background reflects the like state of the comment at the current shared index.
		if("true".equals(comments.get(index).getIsZan())){
			linearLayout.setBackgroundResource(R.drawable.next_bg);
		}else{
			linearLayout.setBackgroundResource(R.drawable.danmu_bg);
		}
		return linearLayout;
	}

	private int getRandomTopMargin() {
		if (validHeightSpace == 0)
			validHeightSpace = WindowsUtils.height/2 - DensityUtil.dip2px(getApplicationContext(), 5);
		if (linesCount == 0) {
			// Row pitch in dp is minTextSize times (1 + range); the row count is the space divided
			// by that pitch in pixels.
			linesCount = validHeightSpace
					/ DensityUtil.dip2px(this,
							(tanmuBean.getMinTextSize() * (1 + tanmuBean.getRange())));

			if (linesCount == 0) {
				throw new RuntimeException("Not enough space to show text.");
			}
		}
		int marginValue;
		do {
			int l = (int) (Math.random() * linesCount);
			// Snaps the margin to a whole row; for example, a space of 900 with 6 rows gives
			// margins of 0, 150 and so on up to 750.
			marginValue = l * (validHeightSpace / linesCount);
		} while (existMarginValues.contains(marginValue));
		existMarginValues.add(marginValue);
		return marginValue;
	}

	@Override
	public void onPause() {
		super.onPause();
		isPause = true;
		// Cancels the animators and removes the rows, stops the creator thread from posting more,
		// and drops any pending restart message.
		if (containerVG.getChildCount() > 0) {
			for (int i = 0; i < list.size(); i++) {
				list.get(i).cancel();
			}
			containerVG.removeAllViews();
		}
		if (thread != null && thread.isAlive()) {
			thread.interrupt();
		}
		handler.removeMessages(2);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads the user in case login happened in the registration screen.
		if (user == null)
			user = Assistant.getUserInfoByOrm(getApplicationContext());
		if (isPause) {
			 // Frees all row positions, then restarts the rows after one second.
			 existMarginValues.clear();
			handler.sendEmptyMessageDelayed(2, 1000);
			isPause = false;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only when a creator thread was started: interrupts it and drops pending row-creation
		// messages.
		if (thread != null) {
			System.gc();
			if (thread != null && thread.isAlive()) {
				thread.interrupt();
			}
			handler.removeMessages(1);
		}

	}

	/**
	 * Created in onCreate on the main thread, so all replies and row creation run on the UI
	 * thread.
	 */
	private class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// Adds one bullet row for item arg1 and makes that index current.
			case 1:
				if (tanmuBean != null) {
					isRunning = true;
					index = msg.arg1;
					NewsComment newsComment=tanmuBean.getItems().get(index);
					String content = newsComment.getCommentContent();
					String url = newsComment.getUserIcon();
					showTanmu(content, url);
				}
				break;
			case 2:
				// Starts a new creator thread only when no rows are showing, so rows are not
				// created twice.
				if (containerVG.getChildCount() <= 0) {
					thread = new Thread(new CreateTanmuThread());
					thread.start();
				}
				break;
			case 200:
				// Schedules message 1000 after one second to finish the pull-to-refresh state; the
				// page list is the first element of the "list" parcelable array.
				sendEmptyMessageDelayed(1000, 1000);
				List<NewsComment> tempList = (List<NewsComment>) msg.getData().getParcelableArrayList("list").get(0);
				if(isRefresh && tempList.size()>0){
					comments.add(tempList.get(0));
					 // Appending and then rotating by 1 moves the new comment to the front:
					 // [a,b,c] becomes [a,b,c,n] and then [n,a,b,c].
					 Collections.rotate(comments, 1);
					tanmuBean.setItems(comments);
					if (damuAdapter != null && comments.size() > 0) {
						damuAdapter.setData(comments);
						damuAdapter.notifyDataSetChanged();

						isRefresh=false;
						isIniteHeight=false;
						pop.dismiss();
						// Adds a row if fewer rows are showing than fit; the break skips the
						// page-append path below.
						if (containerVG.getChildCount() < linesCount) {
							handler.sendEmptyMessage(2);
						}
						break;
					}
					
				}
				if (comments != null){
					comments.addAll(tempList);
					tanmuBean.setItems(comments);
					damuAdapter.notifyDataSetChanged();
					isIniteHeight = false;
					// 判断是否点赞
					if (user != null) {
						for (NewsComment comment : tempList) {
							if (digPai.idExists(comment.getID())) {
								DigPai pai = digPai.queryForId(comment.getID());
								if (user.getUserGUID().equals(pai.getUserGuid())) {
									comment.setIsZan("true");
								}
							}
						}
					}
				}
				// The first non-empty load, before any row has run, starts the bullet rows after
				// one second.
				if (damuAdapter != null && comments.size() > 0&&!isRunning) {
					damuAdapter.setData(comments);
					damuAdapter.notifyDataSetChanged();

					existMarginValues.clear();
					handler.sendEmptyMessageDelayed(2, 1000);
				}
				break;
			case 404:
				isRefresh = false;
				// On failure, clears the refresh flag and finishes the pull-to-refresh state the
				// same way a success does.
				sendEmptyMessageDelayed(1000, 1000);
				break;
			case 1000:
				// Ends the pull-to-refresh state, shows any message text, and unlocks the like
				// flags.
				if (mPullToRefreshScrollView != null) {
					mPullToRefreshScrollView.onRefreshComplete();
				}
				if (msg.obj != null) {
					Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT)
							.show();
				}
				isPointing = false;
				isCancel = false;
				break;
			case 3001:
				isCommenting = false;
				et_comment.setText("");
				// Comment posted: clears the input and fetches the list again so the new comment
				// shows at the top.
				refresh();
				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				isPointing = false;
				isCancel = false;
				break;
			case 201:

				// Only the string "True" counts as success; any other value is shown as a toast.
				if ("True".equals(msg.obj)) {
					if (tv_temp != null && comment != null) {
						// 判断是点赞还是取消点赞
						if (isCancel) {
							if (digPai.isTableExists() && digPai.idExists(comment.getID())) {
								digPai.deleteById(comment.getID());
								comment.setIsZan("false");
								String num = tv_temp.getText().toString();
								if (TextUtils.isEmpty(num))
									num = "0";
								// Count is parsed from the visible text, with empty read as 0; for
								// example, "12" becomes 11 on cancel.
								int count = Integer.parseInt(num);
								count--;
								tv_temp.setText(count + "");
								tv_temp.setCompoundDrawablesWithIntrinsicBounds(null, null,
										drawable2, null);
							}
						} else {
							try {
								comment.setIsZan("true");
								DigPai dp = new DigPai();
								dp.setID(comment.getID());
								dp.setType("弹幕点赞");
								dp.setUserGuid(user.getUserGUID());
								dp.setDigOrPai("4");
								if (digPai.isTableExists() && !digPai.idExists(comment.getID())) {
									digPai.create(dp);
								}
								String num = tv_temp.getText().toString();
								if (TextUtils.isEmpty(num))
									num = "0";
								int count = Integer.parseInt(num);
								count++;
								tv_temp.setText(count + "");
								comment.setGetGoodPoint(count + "");
								// Unlike the intrinsic-bounds call in the cancel branch, this call
								// depends on the bounds set in initeData.
								tv_temp.setCompoundDrawables(null, null, drawable, null);
							} catch (NumberFormatException e) {
								e.printStackTrace();
							}
						}
					} else {
						// No visible TextView: the model's like count at clickPosition changes
						// instead, and that grid item is rebound.
						if(isCancel){
						NewsComment comment = comments.get(clickPosition);
						comment.setIsZan("false");
						if (digPai.isTableExists() && digPai.idExists(comment.getID())) {
							digPai.deleteById(comment.getID());
							String num = comment.getGetGoodPoint();
							if (TextUtils.isEmpty(num))
								num = "0";
							int count = Integer.parseInt(num);
							count--;
							comment.setGetGoodPoint(count + "");
							damuAdapter.notifyItemChanged(clickPosition);
						}
						}else{
							NewsComment comment = comments.get(clickPosition);
							comment.setIsZan("true");
								DigPai dp = new DigPai();
								dp.setID(comment.getID());
								dp.setType("弹幕点赞");
								dp.setUserGuid(user.getUserGUID());
								dp.setDigOrPai("4");
								if (digPai.isTableExists() && !digPai.idExists(comment.getID())) {
									digPai.create(dp);
								}
								String num = comment.getGetGoodPoint();
								if (TextUtils.isEmpty(num))
									num = "0";
								int count = Integer.parseInt(num);
								count++;
								comment.setGetGoodPoint(count + "");
								damuAdapter.notifyItemChanged(clickPosition);
						}
					}
				} else {
					Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT)
							.show();
				}
				// Reset on every reply so the next like can be sent.
				isPointing = false;
				isCancel = false;
				tv_temp = null;
				break;
			case 3002:

				// Comment failure: unlocks sending and shows the server message.
				isCommenting = false;
				Toast.makeText(getApplicationContext(), msg.obj.toString(), Toast.LENGTH_SHORT)
						.show();
				isPointing = false;
				isCancel = false;
				break;
			}
		}
	}

	private class CreateTanmuThread implements Runnable {

		@Override
		public void run() {
			// Posts one row-creation message every two seconds, at most 7 in all, or N when fewer
			// than 7 items exist; it stops early once interrupted.
			if (tanmuBean.getItems() != null) {
				int N = tanmuBean.getItems().size();
				if (N < 7) {
					for (int i = 0; i < N && !Thread.currentThread().isInterrupted(); i++) {
						handler.obtainMessage(1, i, 0).sendToTarget();
						SystemClock.sleep(2000);
					}
				} else {
					for (int i = 0; i < 7 && !Thread.currentThread().isInterrupted(); i++) {
						handler.obtainMessage(1, i, 0).sendToTarget();
						SystemClock.sleep(2000);
					}
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_comment:

			if (jugeLogin()) {
				showPop();
			}
			break;
		case R.id.blank:
			pop.dismiss();
			break;
		case R.id.tv_send:
			// Blank input only shows a toast; otherwise the text is URL-encoded as UTF-8 before it
			// goes into the request URL.
			String comment = et_comment.getText().toString();
			if (TextUtils.isEmpty(comment)) {
				Toast.makeText(getApplicationContext(), "对不起,评论不能为空!", Toast.LENGTH_SHORT).show();
			} else {
				// While a comment request is pending, a second send only shows a busy toast.
				if (!this.isCommenting) {
					try {
						sendComment(URLEncoder.encode(comment, "utf-8"));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
				} else
					Toast.makeText(getApplicationContext(), "对不起,您的操作过于频繁!", Toast.LENGTH_SHORT)
							.show();
			}
			break;
		}
	}
}
