/*
 * Lets a signed-in user write a news tip with a title, body text and up to six photo or video
 * attachments, then submit it. The picture and video buttons open choice dialogs. The activities
 * they launch report back through onActivityResult, where each result becomes a BaoliaoFileModel
 * appended to fileList, the same list the grid adapter draws from. The send button checks the
 * text, splits fileList into imgList and videoList, and then either uploads the files on a worker
 * thread or submits the text at once. Replies arrive in mHandler, which submits the tip after an
 * upload and then finishes the screen or reports failure. A location request starts in onCreate,
 * and a tap outside a focused text field closes the keyboard.
 */
package com.evnedor.pangbo.activity.baoliao;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.user.ActivityRegister;
import com.evnedor.pangbo.adapter.baoliao.ImageAdapter;
import com.evnedor.pangbo.androidtranscoder.compat.MediaTranscoder;
import com.evnedor.pangbo.androidtranscoder.format.MediaFormatStrategyPresets;
import com.evnedor.pangbo.application.MyApplication;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.db.biaoliao.BaoliaoFileModel;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.util.CommonTools;
import com.evnedor.pangbo.util.DateTool;
import com.evnedor.pangbo.util.StringOper;
import com.evnedor.pangbo.view.CompressImage;
import com.evnedor.pangbo.view.baoliao.MyGridView;
import com.evnedor.pangbo.xcship.baoliao.ImageBucketActivity;
import com.ipaulpro.afilechooser.utils.FileUtils;
import com.qd.recorder.FFmpegRecorderActivity;
import com.xunfei.voice.VoiceToWord;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 爆料-- 发布新闻
 */
public class BaoLiaoReleaseActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Scrolled to the bottom after each new attachment so the grid's newest item comes into view.
     */
    private ScrollView scrollView;
    /**
     * Public and static, so any class can reach the body field without an instance; initView
     * reassigns it each time this screen is created.
     */
    public static EditText baoliao_release_content;
    public static List<String> selected_list;
    private ImageView baoliao_release_picture;
    private ImageView baoliao_release_video;
    private MyGridView baoliao_release_media;
    /**
     * Only ever holds the pending camera photo path. It is cleared and refilled just before the
     * camera starts, and the camera result reads index 0.
     */
    private ArrayList<String> listCphto;// 用来存储照片的list
    /**
     * Scratch path reused by every result branch. For the camera it carries the target file from
     * showPictureDailog into onActivityResult; in the video branches it ends up holding the
     * preview image path, not the video.
     */
    private String img_path;
    /**
     * Rebuilt for each attachment as DateTool.getDate(), a dot, and the part of the original file
     * name after its first dot, so "VID_1.mp4" keeps ".mp4".
     */
    private String img_name;
    private String video_path;
    /**
     * Attachments in the order they were added. The same list object is given to ImageAdapter, so
     * appending here and calling notifyDataSetChanged is enough to show a new item.
     */
    private ArrayList<BaoliaoFileModel> fileList;

    private ImageAdapter imageAdapter = null;
    private int DataType = -1;// 数据类别，1 为图片
    private CompressImage CI;

    private String addresss = "";
    private int BaoliaoType = 1;// 类型（1 文章 2 文章+图片 3 文章+视频 4 文章+图片+视频）
    /**
     * Set in mHandler from videoList just before submission, and reset to "" each time.
     */
    private String video_url = "";// 附视频列表
    /**
     * Rebuilt on every send from each fileList entry whose type is not "image".
     */
    private ArrayList<BaoliaoFileModel> videoList;// 上传的视频文件列表
    private String img_url = "";// 上传的 图片
    /**
     * Rebuilt on every send from the fileList entries typed "image".
     */
    private ArrayList<BaoliaoFileModel> imgList;
    /**
     * Created on each accepted send and dismissed by mHandler for what 1000, 1 and -1.
     */
    private ProgressDialog progressDialog;// 进度条

    /**
     * Copied from the stored user profile on send and reused when mHandler submits after an
     * upload.
     */
    private String UserGUID = "";// 登录用户的ID
    private String UserName = "";
    private String title = "";
    private int color = Color.parseColor("#f74e40");
    private String IsComment = "True";
    private String UserPhone;
    private String isNoComment = "True";

    private LocationClient mLocationClient;
    private MyLocationListener myListener;
    /**
     * URL-encoded body text, kept in a field so the later submission in mHandler can reuse it.
     */
    private String RevelationContent;
    private static final int REQUEST_CODE = 10010;// 选择视频文件请求码
    private static final int REQUEST_CODE_PICK = 1;// 选择视频
    /**
     * Static, so the path outlives this activity instance; each completed transcode overwrites it.
     */
    public static String ResultFilePath ="";// 转码后视频文件路径
    
    /**
     * Public and static like the body field, and likewise reassigned in initView.
     */
    public static EditText et_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lists and CI are created before initView because the adapter built there receives
        // fileList. Location starts last.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.broke_release);
        initeTitle();
        setTitle("新闻啪啪啪");
        listCphto = new ArrayList<String>();
        fileList = new ArrayList<BaoliaoFileModel>();
        CI = new CompressImage();
        initView();
        Location();

    }

    private void initView() {
        // The right-hand title bar icon is made visible and routed to onClick, where it opens the
        // user's list of tips.
        View view = findViewById(R.id.title_bar_right_img);
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scrollview);
        baoliao_release_content = (EditText) findViewById(R.id.et_content);
        et_title = (EditText) findViewById(R.id.et_title);
        baoliao_release_picture = (ImageView) findViewById(R.id.release_picture);
        baoliao_release_video = (ImageView) findViewById(R.id.release_video);
        baoliao_release_media = (MyGridView) findViewById(R.id.baoliao_release_media);

        findViewById(R.id.tv_upload).setOnClickListener(this);
        // The application's cached address is copied once here; later changes on the application
        // object are not picked up by this screen.
        addresss = ((MyApplication) getApplication()).address;

        baoliao_release_picture.setOnClickListener(this);
        baoliao_release_video.setOnClickListener(this);

        imageAdapter = new ImageAdapter(this, fileList);
        // Delete mode starts at 0. A long press on any grid item sets it to 1, and every newly
        // added attachment sets it back to 0.
        imageAdapter.setIsDel(0);
        baoliao_release_media.setAdapter(imageAdapter);
        baoliao_release_media
                .setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                    @Override
                    public boolean onItemLongClick(AdapterView<?> arg0,
                            View arg1, int arg2, long arg3) {
                        imageAdapter.setIsDel(1);
                        imageAdapter.notifyDataSetChanged();
                        // Returning false reports the long press as not consumed.
                        return false;
                    }
                });

        baoliao_release_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Keeps the ScrollView from taking over drags that start in the body field, so the
                // field can scroll its own text. Returning false still lets the EditText handle
                // the touch itself.
                v.getParent()
                        .requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.baoliao_release_audio:// 语音功能---科大讯飞
                // Voice input is handed off entirely to VoiceToWord; nothing in this class reads a
                // result from it.
                new VoiceToWord(this, "YOUR_XUNFEI_APP_ID", 0).GetWordFromVoice();
            	break;
            case R.id.rlBaoliaoreleaseCall:
                // ACTION_VIEW with a tel: URI opens the number for the user to dial rather than
                // placing the call.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("tel:01234567890")));
                break;
            case R.id.title_bar_right_img:
                startActivity(new Intent(getApplicationContext(),
                      MyBaoLiaoFragment.class));
                break;
            case R.id.release_picture:// 选择图片
                // Six is the cap on photos and videos together. The video button applies the same
                // limit, and send checks it again.
                if (fileList.size() >= 6) {
                    Toast.makeText(this,
                            "文件上传不能超过6个,谢谢!", Toast.LENGTH_LONG).show();
                } else {
                    showPictureDailog();
                }
                break;
            case R.id.release_video:
                if (fileList.size() < 6) {
                    showVideoDailog();
                } else {
                    Toast.makeText(getApplicationContext(), "文件上传不能超过6个,谢谢!",
                            Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_upload:// 发送文件
                // Checks run in order and stop at the first failure: body of at least 5
                // characters, title of 5 to 30, at most 6 attachments. Lengths are counted before
                // trimming, so leading and trailing spaces count here even though they are trimmed
                // before encoding.
                if (baoliao_release_content.length() < 5) {
                    Toast.makeText(this,
                            "请输入不少于5个字的内容", Toast.LENGTH_LONG).show();
                } else if (et_title.length() < 5) {
                    Toast.makeText(this,
                            "请输入不少于5个字的标题", Toast.LENGTH_LONG).show();
                } else if (et_title.length() > 30) {
                    Toast.makeText(this,
                            "请输入不能超过30个字的标题", Toast.LENGTH_LONG).show();
                }else if (fileList.size() > 6) {
                    Toast.makeText(this,
                            "单篇内容最多允许上传6个附件，请删减附件，谢谢",
                            Toast.LENGTH_LONG).show();
                } else {
                    // No stored user means not logged in, so the register screen opens and nothing
                    // is sent.
                    UserInfoModel userInfo = Assistant.getUserInfoByOrm(this);
                    if (userInfo != null) {
                        try {
                            UserGUID = userInfo.getUserGUID();
                            UserName = userInfo.getUserName();
                             // Body, title and phone are URL-encoded as UTF-8. If encoding fails,
                             // the exception is only printed and no dialog or request follows.
                             RevelationContent = URLEncoder
                                    .encode(baoliao_release_content.getText()
                                            .toString().trim(), "utf-8");
                          
                            title = URLEncoder.encode(et_title.getText()
                                    .toString().trim(), "utf-8");
                            UserPhone = URLEncoder.encode(
                                    userInfo.getUserPhone(), "utf-8");
                            // Catches text that is all whitespace. For example, five spaces pass
                            // the length check above, trim to "", encode to "", and end in the
                            // empty-content toast.
                            if (!RevelationContent.equalsIgnoreCase("")
                                    && RevelationContent != "") {
                                // Both lists are rebuilt from scratch on each send. Type "image"
                                // goes to imgList, and every other type goes to videoList; the
                                // result branches set that type to "video".
                                imgList = new ArrayList<BaoliaoFileModel>();
                                videoList = new ArrayList<BaoliaoFileModel>();
                                for (int i = 0; i < fileList.size(); i++) {
                                    if (fileList.get(i).getFileType()
                                            .equalsIgnoreCase("image")) {
                                        imgList.add(fileList.get(i));
                                    } else {
                                        videoList.add(fileList.get(i));
                                    }
                                }
                                // Videos are capped at three inside the six-item total. For
                                // example, four videos and one photo pass the earlier check but
                                // are refused here.
                                if (videoList.size() > 3) {
                                    Toast.makeText(this,
                                            "新闻上传视频最多不能超过3个",
                                            Toast.LENGTH_LONG).show();
                                } else {
                                    progressDialog = new ProgressDialog(
                                            BaoLiaoReleaseActivity.this);
                                    progressDialog.setMax(100);
                                    progressDialog
                                            .setProgressStyle(ProgressDialog.STYLE_SPINNER);
                                    progressDialog.setMessage("上传文件中...");
                                    progressDialog.show();
                                    // With attachments, the upload runs on a new thread and
                                    // reports to mHandler. Without any, the tip is submitted
                                    // straight away as type 1 with empty image and video strings.
                                    if (fileList.size() > 0) {
                                        new Thread(new Runnable() {
                                            @Override
                                            public void run() {
                                                new UploadFileConn(fileList,
                                                        mHandler);
                                            }
                                        }).start();
                                    } else {
                                        // Longitude and latitude are read from MyApplication at
                                        // send time and turned into strings by appending "".
                                        insert_Baoliao(
                                                this,
                                                "http://pangbo.example/interface/RevelationManagementAPI.ashx?action=InsertRevelation",
                                                "0", RevelationContent,
                                                UserPhone, "1", "", "",
                                                ((MyApplication) getApplication()).lontitude
                                                        + "",
                                                ((MyApplication) getApplication()).latitude
                                                        + "", "1", UserGUID,
                                                DateTool.getNowDate(), title,
                                                new Messenger(mHandler));
                                    }
                                }
                            } else {
                                Toast.makeText(this,
                                        "新闻内容为空", Toast.LENGTH_LONG).show();
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Intent intent = new Intent(this, ActivityRegister.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    /**
     * Built with the no-argument constructor while the activity is constructed, so it is bound to
     * the main thread's looper and its cases may touch views. It is given to UploadFileConn
     * directly and to insert_Baoliao wrapped in a Messenger.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
            // What 1000 joins the attachment lists with StringOper.addSplit and submits the tip.
            // It reuses the encoded text, phone and user fields saved in onClick.
            case 1000:
                progressDialog.dismiss();
                img_url = "";
                video_url = "";
                if (imgList.size() > 0 && imgList != null) {
                    img_url = StringOper.addSplit(imgList);
                }
                if (videoList.size() > 0 && videoList != null) {
                    video_url = StringOper.addSplit(videoList);
                }
                // The type depends on which strings are non-empty: images only gives 2, videos
                // only 3, both 4, neither 1. For two photos and one video, both strings are set,
                // so 2 is chosen first and then raised to 4.
                if (!img_url.equalsIgnoreCase("")) {
                    BaoliaoType = 2;
                    if (!video_url.equalsIgnoreCase("")) {
                        BaoliaoType = 4;
                    }
                } else {
                    if (!video_url.equalsIgnoreCase("")) {
                        BaoliaoType = 3;
                        if (!img_url.equalsIgnoreCase("")) {
                            BaoliaoType = 4;
                        }
                    } else {
                        BaoliaoType = 1;
                    }
                }

                // mHandler is passed again inside a Messenger for this submission's reply.
                insert_Baoliao(
                        BaoLiaoReleaseActivity.this,
                        "http://pangbo.example/interface/RevelationManagementAPI.ashx?action=InsertRevelation",
                        "0", RevelationContent, UserPhone,
                        String.valueOf(BaoliaoType), img_url, video_url,
                        ((MyApplication) getApplication()).lontitude + "",
                        ((MyApplication) getApplication()).latitude + "", "1",
                        UserGUID, DateTool.getNowDate(), title, new Messenger(
                                mHandler));
                break;
            // What 1 closes the dialog, opens the user's list of tips, and finishes this screen,
            // discarding the draft.
            case 1:
                progressDialog.dismiss();
                Toast.makeText(
                        BaoLiaoReleaseActivity.this, "新闻文件上传成功!",
                        Toast.LENGTH_LONG).show();
                startActivity(new Intent(getApplicationContext(),
                        MyBaoLiaoFragment.class));
                finish();
                break;
            // What -1 only dismisses the dialog and shows an error. fileList and the typed text
            // remain, so the user can send again.
            case -1:
                progressDialog.dismiss();
                Toast.makeText(
                        BaoLiaoReleaseActivity.this, "新闻提交失败",
                        Toast.LENGTH_LONG).show();
                break;
            }
        };
    };

    /**
     * Starts a location request in high-accuracy mode with GCJ-02 coordinates, address details and
     * a timeout of 15. MyLocationListener stops the client on its callback.
     */
    private void Location() {
        // 定位初始化
        mLocationClient = new LocationClient(getApplicationContext());
        myListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
        option.setCoorType("gcj02");// 设置返回的坐标类型
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        option.setTimeOut(15);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
    }

    /**
     * Offers a gallery pick or a camera shot. Both use startActivityForResult and are handled in
     * onActivityResult under request codes 100 and 1000.
     */
    private void showPictureDailog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                BaoLiaoReleaseActivity.this);
        builder.setItems(new String[] { "选择照片", "拍摄照片", "取消" },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int position) {
                        switch (position) {
                        case 0:
                            Intent intent = new Intent(BaoLiaoReleaseActivity.this,
                                    ImageBucketActivity.class);
                            DataType = 1;// 数据类别，1 为图片
                            intent.putExtra("DataType", DataType);
                            startActivityForResult(intent, 100);
                            break;
                        case 1:
                            try {
                                Intent openCameraIntent = new Intent(
                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                String fileName = "IMG_"
                                        + DateFormat.format("yyyyMMdd_hhmmss",
                                                Calendar.getInstance(Locale.CHINA))
                                        + ".jpg";
                                File dirAppImages = new File(
                                        Environment.getExternalStorageDirectory(), "DCIM/Camera");
                                if (!dirAppImages.exists()) {
                                    dirAppImages.mkdirs();
                                }
                                // The target path is fixed here and passed to the camera through
                                // EXTRA_OUTPUT, so the camera writes the full image there. The
                                // result branch then reads it back via listCphto.get(0) and
                                // img_path.
                                img_path = dirAppImages.getPath() + "/"
                                        + fileName;
                                listCphto.clear();
                                listCphto.add(img_path);
                                File f = new File(img_path);
                                Uri u = Uri.fromFile(f);
                                openCameraIntent.putExtra(
                                        MediaStore.EXTRA_OUTPUT, u);
                                startActivityForResult(openCameraIntent, 1000);
                            } catch (Exception e) {
                                e.printStackTrace();
                                imageAdapter.notifyDataSetChanged();
                                Toast.makeText(
                                        BaoLiaoReleaseActivity.this,
                                        "获取图片失败，请重新拍摄",
                                        Toast.LENGTH_LONG).show();
                            }
                            break;
                        case 2:
                            break;
                        }
                    }
                });
        AlertDialog dailog = builder.create();
        dailog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below runs only for RESULT_OK, so a cancelled picker, camera or recorder
        // adds nothing.
        if (resultCode == RESULT_OK) {
            // This test stands apart from the else-if chain that follows; its code, 10010, matches
            // none of the later branches.
            if (requestCode == REQUEST_CODE) {
                if (data != null) {
                    Uri uri = data.getData();
                    String strFileURL = "";
                    try {
                        // FileUtils.getPath turns the content URI into a file path. The text after
                        // the last dot is then compared in lower case, so
                        // "/sdcard/Movies/clip.MP4" gives "mp4" and is accepted.
                        strFileURL = FileUtils.getPath(
                                BaoLiaoReleaseActivity.this, uri);
                        video_path = strFileURL;
                        String str = strFileURL
                                .substring(strFileURL.lastIndexOf(".") + 1);
                        str = str.toLowerCase();
                        if (str.equals("mp4") || str.equals("mov")
                                || str.equals("rm") || str.equals("rmvb")
                                || str.equals("wmx") || str.equals("avi")) {
                            // A failure anywhere in this block, for example a file name with no
                            // dot, lands in the empty catch below and drops the pick without a
                            // message.
                            String[] img_path_array = video_path.split("/");
                            img_name = img_path_array[img_path_array.length - 1];
                            String[] img_value = img_name.split("[.]");
                            img_name = DateTool.getDate() + "."
                                    + img_value[1];

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            getVideoThumbnail(strFileURL, 190, 157,
                                    MediaStore.Video.Thumbnails.MICRO_KIND);
                            options.inJustDecodeBounds = false;
                            options.inPreferredConfig = Bitmap.Config.RGB_565;
                            // The preview is a 190×157 center crop from getVideoThumbnail,
                            // rescaled to 174×144.
                            Bitmap bitmap = Bitmap
                                    .createScaledBitmap(
                                            getVideoThumbnail(
                                                    strFileURL,
                                                    190,
                                                    157,
                                                    MediaStore.Video.Thumbnails.MICRO_KIND),
                                            174, 144, true);
                            bitmap = CI.compressImage(bitmap);
                            // The returned path becomes the grid preview, while the attachment's
                            // file URL stays the original video path.
                            String img_path = CI.setnewPath(bitmap);
                            BaoliaoFileModel attachment = new BaoliaoFileModel();
                            attachment.setFileID(String.valueOf(System
                                    .currentTimeMillis()));
                            attachment.setFileName(img_name);
                            attachment.setFileUrl(video_path);
                            attachment.setFileImagUrl(img_path);
                            attachment.setFileType("video");
                            fileList.add(attachment);
                            imageAdapter.setIsDel(0);
                            imageAdapter.notifyDataSetChanged();

                            // Posting defers the scroll until after this callback returns, which
                            // gives the grid a chance to grow before scrolling to the bottom.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            });
                        } else {
                            Toast.makeText(
                                    BaoLiaoReleaseActivity.this,
                                    "请选择文件格式为: mp4,mov,avi,rm,rmvb,wmx的格式视频，谢谢。",
                                    Toast.LENGTH_LONG).show();
                        }
                    } catch (Exception e) {
                    }
                }
            }

            // Camera result: the photo is the file whose path was saved before launch. Nothing is
            // added if external storage is not mounted.
            if (requestCode == 1000) {

                try {
                    // 判断SD卡是否存在
                    String state = Environment.getExternalStorageState();
                    if (state.equals(Environment.MEDIA_MOUNTED)) {// 检查sdcard是否挂载
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(listCphto.get(0), opts);
                        opts.inJustDecodeBounds = false;
                        opts.inPreferredConfig = Bitmap.Config.RGB_565;
                        BitmapFactory.decodeFile(listCphto.get(0), opts);
                        Log.i("压缩后的图片", "....。路径。。。。：" + img_path);

                        String[] img_path_array = img_path.split("/");
                        img_name = img_path_array[img_path_array.length - 1];
                        String[] img_value = img_name.split("[.]");
                        img_name = DateTool.getDate() + "."
                                + img_value[1];
                        // Paths under /mnt/sdcard that do not exist are rewritten once to
                        // /storage/sdcard0. For example, "/mnt/sdcard/DCIM/Camera/a.jpg" becomes
                        // "/storage/sdcard0/DCIM/Camera/a.jpg".
                        if (img_path.indexOf("mnt/sdcard") != -1) {// 说明是本地的图片
                            File file = new File(img_path);
                            if (!file.exists()) {
                                img_path = img_path.replaceFirst("/mnt/sdcard",
                                        "/storage/sdcard0");
                            }
                        }
                        BaoliaoFileModel attachment = new BaoliaoFileModel();
                        attachment.setFileID(String
                                .valueOf(System.currentTimeMillis()));
                        Log.i("压缩后的图片", "....。img_name。。。。：" + img_name);
                        attachment.setFileName(img_name);
                        attachment.setFileUrl(img_path);
                        // For pictures, the uploaded file and the grid preview are the same path.
                        attachment.setFileImagUrl(img_path);
                        attachment.setFileType("image");
                        fileList.add(attachment);

                        imageAdapter.setIsDel(0);
                        imageAdapter.notifyDataSetChanged();

                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(View.FOCUS_DOWN);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Any exception leaves fileList unchanged, resets delete mode, and asks the
                    // user to shoot again.
                    e.printStackTrace();
                    imageAdapter.setIsDel(0);
                    imageAdapter.notifyDataSetChanged();
                    Toast.makeText(
                            BaoLiaoReleaseActivity.this, "获取图片失败，请重新拍摄",
                            Toast.LENGTH_LONG).show();
                }

            } else if (requestCode == 100) {
                // Gallery result: every path in "selected_list" becomes an image attachment with
                // no count check, so the six-item limit is only enforced on send.
                ArrayList<String> resultArrayList = new ArrayList<String>();
                resultArrayList = data.getStringArrayListExtra("selected_list");
                for (int i = 0; i < resultArrayList.size(); i++) {

                    img_path = resultArrayList.get(i);

                    String[] img_path_array = img_path.split("/");
                    img_name = img_path_array[img_path_array.length - 1];
                    String[] img_value = img_name.split("[.]");
                    img_name = DateTool.getDate() + "."
                            + img_value[1];

                    // Same storage path rewrite as for camera photos.
                    if (img_path.indexOf("mnt/sdcard") != -1) {// 说明是本地的图片
                        File file = new File(img_path);
                        if (!file.exists()) {
                            img_path = img_path.replaceFirst("/mnt/sdcard",
                                    "/storage/sdcard0");
                        }
                    }
                    BaoliaoFileModel attachment = new BaoliaoFileModel();
                    attachment.setFileID(String
                            .valueOf(System.currentTimeMillis()));
                    attachment.setFileName(img_name);
                    attachment.setFileUrl(img_path);
                    attachment.setFileImagUrl(img_path);
                    attachment.setFileType("image");
                    fileList.add(attachment);
                }

                imageAdapter.setIsDel(0);
                imageAdapter.notifyDataSetChanged();

                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        scrollView.fullScroll(View.FOCUS_DOWN);
                    }
                });
            } else if (requestCode == 200) {
                // Request 200, used by the version-dependent picker: the content URI is resolved
                // to a file path by querying the MediaStore DATA column and reading the first row.
                try {
                    Uri originalUri = data.getData(); // 获得视频的uri
               
                    String[] proj = { MediaStore.Images.Media.DATA };
                    Cursor cursor = managedQuery(originalUri, proj, null, null,
                            null);
                    // 获得所选视频路径列的索引
                    int column_index = cursor
                            .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    // 将光标移至开头 ， 这个很重要，不小心很容易引起越界
                    cursor.moveToFirst();
                    // 最后根据索引值获取视频路径
                    video_path = cursor.getString(column_index);
                    String[] img_path_array = video_path.split("/");

                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    getVideoThumbnail(video_path, 190, 157,
                            MediaStore.Video.Thumbnails.MICRO_KIND);
                    options.inJustDecodeBounds = false;
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    Bitmap bitmap = Bitmap.createScaledBitmap(getVideoThumbnail(
                            video_path, 190, 157,
                            MediaStore.Video.Thumbnails.MICRO_KIND), 174, 144, true);
                    bitmap = CI.compressImage(bitmap);

                    img_path = CI.setnewPath(bitmap);

                    // The name is built from the video path split earlier, not from img_path,
                    // which by now holds the preview image path.
                    img_name = img_path_array[img_path_array.length - 1];
                    String[] img_value = img_name.split("[.]");
                    img_name = DateTool.getDate() + "."
                            + img_value[1];

                    if (img_path.indexOf("mnt/sdcard") != -1) {// 说明是本地的图片
                        File file = new File(img_path);
                        if (!file.exists()) {
                            img_path = img_path.replaceFirst("/mnt/sdcard",
                                    "/storage/sdcard0");
                        }
                    }
                    BaoliaoFileModel attachment = new BaoliaoFileModel();
                    attachment.setFileID(String
                            .valueOf(System.currentTimeMillis()));
                    Log.i("tag", img_name
                            );
                    attachment.setFileName(img_name);
                    attachment.setFileUrl(video_path);
                    attachment.setFileImagUrl(img_path);
                    attachment.setFileType("video");
                    fileList.add(attachment);

                    imageAdapter.setIsDel(0);
                    imageAdapter.notifyDataSetChanged();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            else if (requestCode == 2000) {
                // Request 2000 comes from FFmpegRecorderActivity. The recorded file path arrives
                // in the "path" extra, and the 190×157 thumbnail is used without rescaling.
                try {
                    Log.i("tag", "拍摄视频视频");
                    video_path = data.getStringExtra("path");
                    Log.i("video_path", video_path);
                    Bitmap bitmap = getVideoThumbnail(video_path, 190, 157,
                            MediaStore.Video.Thumbnails.MICRO_KIND);
                    String[] img_path_array = video_path.split("/");
                    bitmap = CI.compressImage(bitmap);
                    img_path = CI.setnewPath(bitmap);

                    img_name = img_path_array[img_path_array.length - 1];
                    String[] img_value = img_name.split("[.]");
                    img_name = DateTool.getDate() + "."
                            + img_value[1];

                    if (img_path.indexOf("mnt/sdcard") != -1) {// 说明是本地的图片
                        File file = new File(img_path);
                        if (!file.exists()) {
                            img_path = img_path.replaceFirst("/mnt/sdcard",
                                    "/storage/sdcard0");
                        }
                    }

                    BaoliaoFileModel attachment = new BaoliaoFileModel();
                    attachment.setFileID(String
                            .valueOf(System.currentTimeMillis()));
                    Log.i("tag", video_path + "!");
                    attachment.setFileName(img_name);
                    attachment.setFileUrl(video_path);
                    attachment.setFileImagUrl(img_path);
                    attachment.setFileType("video");
                    fileList.add(attachment);
                    imageAdapter.setIsDel(0);
                    imageAdapter.notifyDataSetChanged();

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            scrollView.fullScroll(View.FOCUS_DOWN);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == REQUEST_CODE_PICK) {
                // Request 1 transcodes the picked video to MP4 with the 720p preset before
                // attaching it.
                Log.i("tag", "拍摄视频视频1231313");
                final ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
                if (resultCode == Activity.RESULT_OK) {
                    // Create a temporary file.
                    final File outputFile;
                    try {
                        // Output goes to a new temp file in the app's external files directory. If
                        // it cannot be created, the pick is abandoned with a message.
                        outputFile = File.createTempFile("video_temp_name",
                                ".mp4", getExternalFilesDir(null));
                    } catch (IOException e) {
                        Toast.makeText(this, "不能创建临时文件.",
                                Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Open input file descriptor
                    final ParcelFileDescriptor parcelFileDescriptor;
                    try {
                        // The input is read through a read-only descriptor. It must stay open
                        // until one of the listener callbacks runs, and both the completed and
                        // failed paths close it.
                        parcelFileDescriptor = getContentResolver()
                                .openFileDescriptor(data.getData(), "r");
                    } catch (FileNotFoundException e) {
                        Log.w("文件不能打开 '" + data.getDataString() + "'", e);
                        Toast.makeText(this, "视频文件未找到.",
                                Toast.LENGTH_LONG).show();
                        return;
                    }
                    final FileDescriptor fileDescriptor = parcelFileDescriptor
                            .getFileDescriptor();

                    // Progress is scaled to 0 to 1000. A fraction of 0.42 shows as 420, and a
                    // negative value switches the bar to indeterminate.
                    progressBar.setMax(1000);

                    // Create listener to update the progress bar and launch the
                    // video player when transcoding is complete.
                    MediaTranscoder.Listener listener = new MediaTranscoder.Listener() {
                        @Override
                        public void onTranscodeProgress(double progress) {
                            if (progress < 0) {
                                progressBar.setIndeterminate(true);
                            } else {
                                progressBar.setIndeterminate(false);
                                progressBar.setProgress((int) Math
                                        .round(progress * 1000));
                            }
                        }

                        @Override
                        public void onTranscodeCompleted() {

                            
                             // The result path is stored in the static ResultFilePath and then
                             // used for the thumbnail, the name and the attachment URL.
                             ResultFilePath = outputFile.toString();     
                            progressBar.setIndeterminate(false);
                            progressBar.setProgress(1000);

                            // Opens the transcoded file in an app that handles video/mp4 before
                            // the attachment is added.
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW)
                                    .setDataAndType(
                                            Uri.fromFile(outputFile),
                                            "video/mp4"));
                            Log.i("ResultFilePath", ResultFilePath+ "");
                          
                            Bitmap bitmap = getVideoThumbnail(ResultFilePath, 190, 157,
                                    MediaStore.Video.Thumbnails.MICRO_KIND);
                            String[] img_path_array = ResultFilePath.split("/");
                            bitmap = CI.compressImage(bitmap);
                            img_path = CI.setnewPath(bitmap);

                            img_name = img_path_array[img_path_array.length - 1];
                            String[] img_value = img_name.split("[.]");
                            img_name = DateTool.getDate() + "."
                                    + img_value[1];

                            if (img_path.indexOf("mnt/sdcard") != -1) {// 说明是本地的图片
                                File file = new File(img_path);
                                if (!file.exists()) {
                                    img_path = img_path.replaceFirst("/mnt/sdcard",
                                            "/storage/sdcard0");
                                }
                            }

                            BaoliaoFileModel attachment = new BaoliaoFileModel();
                            attachment.setFileID(String.valueOf(System
                                    .currentTimeMillis()));
                            // Unlike the other video branches, this name gets the current time in
                            // milliseconds prefixed to it.
                            attachment.setFileName(System.currentTimeMillis()+img_name);
                            attachment.setFileUrl(ResultFilePath);
                            attachment.setFileImagUrl(img_path);
                            attachment.setFileType("video");
                            fileList.add(attachment);

                            imageAdapter.setIsDel(0);
                            imageAdapter.notifyDataSetChanged();
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    scrollView.fullScroll(View.FOCUS_DOWN);
                                }
                            });

                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e) {
                                Log.w("Error ", e);
                            }
                        }

                        @Override
                        public void onTranscodeFailed(Exception exception) {
                            progressBar.setIndeterminate(false);
                            progressBar.setProgress(0);
                            Toast.makeText(
                                    BaoLiaoReleaseActivity.this,
                                    exception.getMessage(),
                                    Toast.LENGTH_LONG).show();
                            try {
                                parcelFileDescriptor.close();
                            } catch (IOException e) {
                                Log.w("文件关闭错误 ： ", e);
                            }
                        }
                    };

                    Log.d("tag", "转码成 " + outputFile);
                    // Starts the transcode from the open descriptor into the temp file, and the
                    // listener above receives its progress and outcome.
                    MediaTranscoder
                            .getInstance()
                            .transcodeVideo(
                                    fileDescriptor,
                                    outputFile.getAbsolutePath(),
                                    MediaFormatStrategyPresets
                                            .createAndroid720pStrategy(),
                                    listener);
                }
            }

        }
    }

    /**
     * Reads a frame with ThumbnailUtils at the given kind, then center-crops it to width×height
     * with extractThumbnail, recycling the first bitmap. If no frame can be read,
     * createVideoThumbnail returns null and the getWidth call throws.
     */
    private Bitmap getVideoThumbnail(String videoPath, int width, int height,
            int kind) {
        Bitmap bitmap = null;
        bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        System.out.println("w" + bitmap.getWidth());
        System.out.println("h" + bitmap.getHeight());
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every finger-down, the keyboard is hidden if focus is in an EditText and the touch
        // falls outside it. The event is then dispatched normally either way.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        // Other actions go to the window's view tree first and fall back to onTouchEvent only when
        // nothing consumed them.
        return onTouchEvent(ev);
    }

    /**
     * Compares the event coordinates with the focused field's rectangle in window coordinates. For
     * a field at (20, 300) sized 600×80, a touch at (100, 350) returns false and one at (100, 500)
     * returns true. Edges count as outside because the tests are strict, and a null or
     * non-EditText focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            // 获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

	@Override
    protected void onDestroy() {
		super.onDestroy();
	}

    private void showVideoDailog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setItems(new String[] { "选择视频", "拍摄视频", "取消" },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int position) {
                        switch (position) {
                        case 0:
                          
                            // The version string from CommonTools.getPhoneBanben is split at its
                            // first dot into a major part and a single-character minor part. With
                            // no dot, minorStr stays null and only the major part is parsed, if it
                            // is non-empty.
                            String banben=CommonTools.getPhoneBanben();
                            
                            int majorVersion=0;
                            int minorVersion=0;
                            String majorStr=banben;
                            String minorStr=null;
                            if(banben.indexOf(".")!=-1){
                                majorStr=banben.substring(0, banben.indexOf("."));
                                minorStr=banben.substring(banben.indexOf(".")+1,banben.indexOf(".")+2);
                            }
                          
                            if(minorStr==null||"".equals(minorStr)){
                                if(majorStr!=null&&!"".equals(majorStr)){
                                    majorVersion=Integer.parseInt(majorStr);
                                }
                            }else{
                                majorVersion=Integer.parseInt(majorStr);
                                minorVersion=Integer.parseInt(minorStr);
                            }
                            
                            // This brand always uses the chooser under REQUEST_CODE, whatever its
                            // version. If no activity can handle the chooser, the exception is
                            // swallowed and nothing opens.
                            if (Build.BRAND.equals("samsung")) {
                                     // Launch file manager to select an input video
                                     Intent iVideo = Intent.createChooser(
                                     FileUtils.createGetContentIntent(),
                                     "选择视频文件");
                                     try {
                                     startActivityForResult(iVideo,
                                     REQUEST_CODE);
                                     } catch (ActivityNotFoundException ex) {
                                     }
                            }else{
                                // Only the first digit after the first dot counts as the minor
                                // version. So "4.2.2" gives 4/2 and goes to request 200, while
                                // "4.3" and "5.1" go to REQUEST_CODE. A version string with no dot
                                // ("10", "15") is the major version alone.
                                if (majorVersion<5 && (majorVersion<4 || minorVersion<3)) {
                                    Intent videoIntent = new Intent(
                                            Intent.ACTION_GET_CONTENT);
                                    videoIntent.setType("video/*");
                                    startActivityForResult(videoIntent, 200);
                                } else {
                                    Intent videoIntent = new Intent(
                                            Intent.ACTION_GET_CONTENT);
                                    videoIntent.setType("video/*");
                                    startActivityForResult(videoIntent, REQUEST_CODE);
                                }
                            }   
                            
                            break;
                            
                        case 1:
                            Intent i = new Intent(BaoLiaoReleaseActivity.this,FFmpegRecorderActivity.class);
                            startActivityForResult(i, 2000);
                            break;
                        case 2:
                            break;
                        }
                    }
                });
        AlertDialog dailog = builder.create();
        dailog.show();
    }

    /**
     * Returns the list object itself, so changes made by callers alter what the grid shows and
     * what the next send uploads.
     */
    public ArrayList<BaoliaoFileModel> getFileList() {
        return fileList;
    }

    /**
     * The position argument is not read; the call only redraws the grid from fileList as it now
     * stands.
     */
    public void setFileList(int position) {
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * 实现定位回调监听
     */
    private class MyLocationListener implements BDLocationListener {
        /**
         * The client is stopped on the first callback, whether or not a location came back, and
         * the received location is not stored by this listener.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {

            if (location == null) {
                if (addresss.isEmpty()) {

                }
                mLocationClient.stop();// 停止定位服务
                return;
            }
            mLocationClient.stop();
        }
    }

}
