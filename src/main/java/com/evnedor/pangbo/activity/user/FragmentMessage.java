/*
 * Lists replies that other users made to the current user's comments, with pull-to-refresh paging
 * and a popup for answering one. getData(dtop) asks UserCenterHttpService for 10 replies from
 * offset dtop. Results come back to mHandler as 200 with a list or 404 with an error text. Pulling
 * down reloads from 0; pulling up sets isUp and loads from comments.size(), so the 200 branch
 * appends. Tapping reply on a row records its index and an "@name" prefix and opens the popup.
 * Send posts "prefix:text" through send_user_pinglun, and the 3001 or 3002 replies reset that
 * state and close the popup.
 */
package com.evnedor.pangbo.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.danmu.DanmuActivity;
import com.evnedor.pangbo.activity.news.NewsDetail;
import com.evnedor.pangbo.base.BaseFragment;
import com.evnedor.pangbo.base.UsercenterAPI;
import com.evnedor.pangbo.service.UserCenterHttpService;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FragmentMessage extends BaseFragment implements View.OnClickListener {

    private View mMainView;
    private MyListView mListView;
    /**
     * Backing list for the adapter, handed over by setData on each load; click handlers index into
     * it directly because the list has no header row.
     */
    private List<MyReplayComment> comments;
    private MyReplayAdapter replayAdapter;
    private PopupWindow pop;
    private View mView;
    private EditText et_comment;
    private TextView tv_send;
    private InputMethodManager imm;
    private PullToRefreshScrollView mPullToRefreshScrollView;
    private boolean isUp = false;
    /**
     * Set by sendComment and cleared by 3001 or 3002, so a second send while one is pending only
     * shows a toast.
     */
    private boolean isCommenting;
    private String content = "";
    /**
     * Row being answered, or -1 when none. Send reads comments.get(index), so the popup has to be
     * opened through onItemReplay.
     */
    private int index = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(R.layout.fragment_message, container, false);
        comments = new ArrayList<MyReplayComment>();
        initeLayout();
        initePop();
        // When offline, comments is still empty here, so the blank view is always shown along with
        // the toast.
        if (Assistant.IsContectInterNet2(getActivity())) {
            getData(0);
        } else {
            Toast.makeText(getActivity(), "请检查网络连接!", Toast.LENGTH_SHORT).show();
            if (comments.size() == 0) {
                mMainView.findViewById(R.id.ll_blank).setVisibility(View.VISIBLE);
            }
        }
        return mMainView;
    }

    private void initeLayout() {
        mMainView.findViewById(R.id.tv_myComment).setOnClickListener(this);
        mListView = (MyListView) mMainView.findViewById(R.id.lv_replay);
        mPullToRefreshScrollView = (PullToRefreshScrollView) mMainView
                .findViewById(R.id.pull_refresh_scrollview);
        mPullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Clearing isUp makes the 200 handler replace the list instead of appending.
                isUp = false;
                getData(0);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                isUp = true;
                // The offset is the count already loaded; with 10 shown, the next request starts
                // at 10.
                getData(comments.size());
            }
        });
        replayAdapter = new MyReplayAdapter(getActivity());
        mListView.setAdapter(replayAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                Intent intent;
                // Resource type "5" opens DanmuActivity with the resource id; any other type opens
                // NewsDetail with it as newsGuid.
                if ("5".equals(comments.get(position).getResourceType())) {
                    intent = new Intent(getActivity(), DanmuActivity.class);
                    intent.putExtra("id", comments.get(position).getResGUID());
                } else {
                    intent = new Intent(getActivity(), NewsDetail.class);
                    intent.putExtra("newsGuid", comments.get(position).getResGUID());
                }
                startActivity(intent);
            }
        });
        replayAdapter.setReplay(new MyReplayAdapter.Replay() {

            @Override
            public void onItemReplay(int position) {
                et_comment.setHint("@" + comments.get(position).getSubUserName());
                content = "@" + comments.get(position).getSubUserName();
                index = position;
                showPop();
            }
        });
    }

    public void startToUp() {
        mPullToRefreshScrollView.scrollTo(0, 0);
    }

    /**
     * The keyboard toggle is posted first and so runs after the popup has been shown at the bottom
     * of the R.id.ll view.
     */
    private void showPop() {
        popupInputMethodWindow();
        pop.showAtLocation((View) mMainView.findViewById(R.id.ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
    }

    private void initePop() {
        // The null checks let a later call reuse the inflated view, its widgets and the
        // PopupWindow. The listeners and window settings are still applied again on every call.
        if (null == mView) {
            mView = getActivity().getLayoutInflater().inflate(R.layout.comment_pop, null);
        }
        if (null == et_comment) {
            et_comment = (EditText) mView.findViewById(R.id.et_comment);
        }
        if (null == tv_send) {
            tv_send = (TextView) mView.findViewById(R.id.tv_send);
        }
        mView.findViewById(R.id.blank).setOnClickListener(this);
        tv_send.setOnClickListener(this);
        if (null == pop) {
            pop = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // Focusable lets the EditText inside the popup take input, and ADJUST_RESIZE shrinks the
        // popup above the soft keyboard.
        pop.setOutsideTouchable(true);
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(00000);
        pop.setBackgroundDrawable(dw);
        et_comment.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // The send button shows one background while there is text and another when the
                // field is empty.
                if (!TextUtils.isEmpty(s) && s.length() > 0) {
                    tv_send.setBackgroundResource(R.drawable.send_bg);
                } else {
                    tv_send.setBackgroundResource(R.drawable.send_btn_bg);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void popupInputMethodWindow() {
        // Posting with zero delay defers the toggle until the current event finishes.
        // toggleSoftInput shows the keyboard only if it is hidden at that moment.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                imm = (InputMethodManager) et_comment.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send:
                String comment = et_comment.getText().toString();
                if (TextUtils.isEmpty(comment)) {
                    Toast.makeText(getActivity(), "对不起,评论不能为空!", Toast.LENGTH_SHORT).show();
                } else {
                    if (!isCommenting) {
                        try {
                            // The prefix and text are joined with a colon before encoding, for
                            // example "@name" and "hi" give "@name:hi". The row's MainID goes out
                            // as pid and its ResGUID as rid.
                            sendComment(
                                    URLEncoder.encode(content + ":" + comment,
                                            "utf-8"),
                                    comments.get(index).getMainID(),
                                    comments.get(index).getResGUID());
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(getActivity(), "对不起,您的操作过于频繁!",
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.blank:
                // Tapping the transparent area around the input box closes the popup.
                pop.dismiss();
                break;
            case R.id.tv_myComment:
                startActivity(new Intent(getActivity(), ActivityMyComment.class));
                break;
        }

    }


    Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 200:
                    if (null != mPullToRefreshScrollView) {
                        mPullToRefreshScrollView.onRefreshComplete();
                    }
                    // The payload has the same shape as the other list responses: the first
                    // element of the "list" parcelable list is the page itself.
                    List<MyReplayComment> tempList = (List<MyReplayComment>) msg.getData().getParcelableArrayList("list").get(0);

                    if (isUp) {
                        comments.addAll(tempList);
                    } else {
                        comments.clear();
                        comments.addAll(tempList);
                    }
                    if (replayAdapter != null) {
                        replayAdapter.setData(comments);
                        replayAdapter.notifyDataSetChanged();
                    }
                    mMainView.findViewById(R.id.ll_blank).setVisibility(View.GONE);
                    break;
                // The error text from msg.obj is always shown; the blank view appears only when
                // nothing has been loaded.
                case 404:
                    if (null != mPullToRefreshScrollView) {
                        mPullToRefreshScrollView.onRefreshComplete();
                    }
                    if (comments.size() == 0) {
                        mMainView.findViewById(R.id.ll_blank).setVisibility(View.VISIBLE);
                    }
                    Toast.makeText(getActivity(), msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    break;
                case 3002:
                    // Resets the reply state and closes the popup, keeping the typed text and
                    // showing no message, unlike 3001 below, which also clears the field and
                    // toasts the server text.
                    isUp = false;
                    content = "";
                    index = -1;
                    isCommenting = false;
                    pop.dismiss();
                    break;
                case 3001:
                    content = "";
                    index = -1;
                    isCommenting = false;
                    pop.dismiss();
                    et_comment.setText("");
                    Toast.makeText(getActivity(), msg.obj.toString(),
                            Toast.LENGTH_SHORT).show();
                    isUp = false;
                    break;

            }
        }

        ;

    };

    /**
     * The content parameter is the already encoded message and shadows the field. isCommenting is
     * raised before the request so repeated taps are refused until a reply arrives.
     */
    private void sendComment(String content, String relayID, String id) {
        isCommenting = true;
        String url = "http://app-server.example/interface/"
                + "CommentAPI.ashx?action=InsertContent&commentContent="
                + content + "&GetGoodPoint=0&pid=" + relayID + "&userGUID="
                + Assistant.getUserInfoByOrm(getActivity()).getUserGUID()
                + "&rid=" + id + "&Sign=1&StID=0";
        send_user_pinglun(getActivity(), url, new Messenger(mHandler));
    }

    /**
     * Starts UserCenterHttpService with the api id, the url and the messenger under its message
     * key; the service answers mHandler through that messenger.
     */
    public void send_user_pinglun(Context context, String url,
                                  Messenger messenger) {
        Intent intent = new Intent(context, UserCenterHttpService.class);
        intent.putExtra("api", UsercenterAPI.SEND_USER_PINGLUN_API);
        intent.putExtra(UsercenterAPI.SEND_USER_PINGLUN_MESSAGE,
                messenger);
        intent.putExtra("url", url);
        context.startService(intent);
    }

    /**
     * Requests 10 replies from offset dtop for the stored user; unlike sending, nothing here
     * blocks overlapping requests.
     */
    private void getData(int dtop) {
        String url = "http://app-server.example/interface/"
                + "CommentAPI.ashx?action=UserSubComments&top=10&dtop="
                + dtop
                + "&Uid="
                + Assistant.getUserInfoByOrm(getActivity())
                .getUserGUID();
        this.requestData(getActivity(), url,
                new Messenger(mHandler),
                UsercenterAPI.GET_MY_REPLAY,
                UsercenterAPI.GET_MY_REPLAY_MESSENGER,
                UserCenterHttpService.class);
    }

}
