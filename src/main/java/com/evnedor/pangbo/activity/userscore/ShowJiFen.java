/*
 * Awards points to a user for a task in two network steps, each run on its own thread and joined
 * through a Handler. A constructor asks the server how many times the user has completed the task;
 * the handler parses that count and calls task, which compares it with the task's limit in
 * UserScoreConstant.ScoreMap and posts the score if any completions remain. When the post
 * succeeds, the handler shows a toast with the points that task stored in money. Error results are
 * sent with code ERROR, but the handler's default branch ignores them, so a failure ends the chain
 * without any message.
 */
package com.evnedor.pangbo.activity.userscore;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.util.DecodeStringUtil;
import com.evnedor.pangbo.util.HttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowJiFen {
    /**
     * Held for the toast that the handler shows after a successful post.
     */
    Context context;

    private String url;

    private static final int ERROR = 0;
    private static final int USER_SCORE_COUNT = 10;
    private static final int USER_ADD_SCORE = 11;
    /**
     * 积分规则对应的taskCode编码
     */
    private String TaskCode;

    private String ScoreType;

    private String ExchangeID;

    private String ActiveStatus;// 是否有活动标志

    private UserInfoModel user;

    /**
     * Points for the current task, set in task before the score is posted and read back by the
     * USER_ADD_SCORE branch.
     */
    int money;

    /**
     * Static, so all instances share it and each call to task overwrites it.
     */
    static int NoCompletedCount;
    private int CompletedCount;

    /**
     * 判断用户参加的活动（或投票）是第几次
     *
     * @param context
     * @param TaskCode
     * @param ScoreType
     * @param ExchangeID
     * @param user
     * @param ActiveStatus
     * @Description:如果用户参加的活动次数在规定次数（或投票次数）内，每参加一次活动，加相应分数
     */
    public ShowJiFen(Context context, String TaskCode, String ScoreType, String ExchangeID, UserInfoModel user, String ActiveStatus) {

        this.context = context;
        this.TaskCode = TaskCode;
        this.ScoreType = ScoreType;
        this.ExchangeID = ExchangeID;
        this.user = user;
        this.ActiveStatus = ActiveStatus;

        // 如果有参加的活动，就查询该用户 ，参加该活动已经达到几次
        if ("0".equals(ActiveStatus)) {
            // Any ActiveStatus other than "0" builds the object without sending a request, so no
            // points are given.
            GetUserCompletedCount("0", this.user.getUserGUID(), TaskCode);
        }
    }

    /**
     * @param context
     * @param TaskCode   任务编码
     * @param ScoreType  积分类型编码
     * @param ExchangeID 任务执行id
     * @param user       user对象
     * @Description:参加活动，加相应分数
     */
    public ShowJiFen(Context context, String TaskCode, String ScoreType, String ExchangeID, UserInfoModel user) {

        this.context = context;
        this.TaskCode = TaskCode;
        this.ScoreType = ScoreType;
        this.ExchangeID = ExchangeID;
        this.user = user;
        // Always starts the count query; user must not be null here.
        GetUserCompletedCount("0", this.user.getUserGUID(), TaskCode);

    }

    /**
     * Created with the constructing thread's Looper, so the object must be built on a thread that
     * has one; handleMessage then runs on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case USER_SCORE_COUNT:
                    String num = (String) msg.obj;
                    // The decoded TaskNum must be a decimal integer string, otherwise parseInt
                    // throws.
                    CompletedCount = Integer.parseInt(num);
                    task(TaskCode);
                    break;
                case USER_ADD_SCORE:
                    show(money, context);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * @param taskCode
     * @Description:计算该任务剩余次数，未达上限则添加积分
     */
    public void task(String taskCode) {
        // taskCode needs an entry in ScoreMap. For example, a limit of 5 with 3 completions gives
        // NoCompletedCount 2, so the score is posted; with 5 completions it is 0 and nothing
        // happens.
        money = UserScoreConstant.ScoreMap.get(taskCode).getScore();
        NoCompletedCount = UserScoreConstant.ScoreMap.get(taskCode).getCount() - CompletedCount;

        if (NoCompletedCount > 0) {

            // StID is always "0" here, the same as in the count query.
            AddUserScore(user.getUserGUID(), user.getUserName(), ScoreType, taskCode, ExchangeID, "0");
            if ("100202".equals(taskCode) || "100201".equals(taskCode) || "100504".equals(taskCode) || "100502".equals(taskCode) ||
                    "100505".equals(taskCode) || "100302".equals(taskCode) || "100601".equals(taskCode) || "100102".equals(taskCode) ||
                    "100401".equals(taskCode) || "100307".equals(taskCode) || "100308".equals(taskCode) || "100309".equals(taskCode) ||
                    "100503".equals(taskCode) || "100104".equals(taskCode) || "100101".equals(taskCode) || "100301".equals(taskCode) ||
                    "100103".equals(taskCode) || "100306".equals(taskCode) || "100303".equals(taskCode) || "100105".equals(taskCode) ||
                    "100501".equals(taskCode) || "100305".equals(taskCode) || "100304".equals(taskCode)) {

            }

        }
    }

    /**
     * @Description:查询 用户参加活动 已经达到 几次
     */
    public void GetUserCompletedCount(final String StID, final String UserGUID, final String TaskCode) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                url = "http://api.news.example/Interface/RegisterUserScoreAPI.ashx?action=GetTaskNumByUserGUID&StID=" + StID + "&UserGUID=" + UserGUID + "&TaskCode=" + TaskCode;
                // A blocking HTTP call, which is why it runs on a separate thread; a reply that is
                // not JSON sends nothing to the handler.
                String jsonstr = HttpUtils.GetJsonStrByURL(url);
                if (HttpUtils.isJson(jsonstr)) {
                    try {
                        JSONObject object = new JSONObject(jsonstr);
                        String rusult = object.getString("TaskNum");
                        // TaskNum arrives Base64-encoded; an empty decoded value is reported as
                        // ERROR instead of a count.
                        if (!"".equals(DecodeStringUtil.DecodeBase64ToUTF8(rusult))) {
                            Message msg = handler.obtainMessage();
                            msg.obj = DecodeStringUtil.DecodeBase64ToUTF8(rusult);
                            msg.what = USER_SCORE_COUNT;
                            handler.sendMessage(msg);
                        } else {
                            Message msg = handler.obtainMessage();
                            msg.obj = "查询失败";
                            msg.what = ERROR;
                            handler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        // A missing TaskNum key lands here; the trace is printed and no message
                        // reaches the handler.
                        e.printStackTrace();
                    }
                }
            }
        }).start();


    }

    /**
     * @param UserGUID
     * @param UserName
     * @param ScoreType
     * @param TaskCode
     * @param ExchangeID
     * @param StID
     * @Description:添加 用户积分
     */
    public void AddUserScore(final String UserGUID, final String UserName, final String ScoreType, final String TaskCode, final String ExchangeID, final String StID) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only UserName passes through Uri.encode; the other values go into the URL as
                // given.
                url = "http://api.news.example/Interface/RegisterUserScoreAPI.ashx?action=InsertUserScore&UserGUID=" + UserGUID + "&UserName=" + Uri.encode(UserName) + "&ScoreType=" + ScoreType + "&TaskCode=" + TaskCode + "&ExchangeID=" + ExchangeID + "&StID=" + StID;
                String jsonstr = HttpUtils.GetJsonStrByURL(url);
                if (HttpUtils.isJson(jsonstr)) {
                    try {
                        JSONObject object = new JSONObject(jsonstr);
                        String rusult = object.getString("Result");
                        String ErrorMessage = object.getString("ErrorMessage");
                        // Only a decoded Result of exactly "Success" counts; ErrorMessage is
                        // forwarded without decoding.
                        if ("Success".equals(DecodeStringUtil.DecodeBase64ToUTF8(rusult))) {
                            handler.sendEmptyMessage(USER_ADD_SCORE);
                        } else {
                            Message msg = handler.obtainMessage();
                            msg.obj = ErrorMessage;
                            msg.what = ERROR;
                            handler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();

    }

    /**
     * @param score
     * @param context
     * @Description: 显示积分的TOAST
     */
    public static void show(int score, Context context) {
        // Static, so it can be called without an instance; for a score of 5 it shows "+5" near the
        // bottom, raised 180 pixels, for the long duration.
        View view = LayoutInflater.from(context).inflate(R.layout.toast_layout, null);
        TextView tv = (TextView) view.findViewById(R.id.tv_money);
        tv.setText("+" + score);
        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 180);
        toast.setView(view);
        toast.show();
    }

}
