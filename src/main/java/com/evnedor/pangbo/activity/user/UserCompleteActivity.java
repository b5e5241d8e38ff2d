/*
 * Completes a phone registration: the user enters a nickname and password and may pick a head
 * image, then the data is sent to NewsHttpService, whose replies arrive as messages in mHandler.
 * The phone number and verification code come from the launching Intent. Tapping the head opens a
 * camera-or-gallery chooser; the picked image is cropped, saved through HeadPortraitFileUtil and
 * marked for upload in isUpHead. A 401 reply stores the registered user and, if a head was chosen,
 * uploads it on a worker thread. A successful upload calls user_center, whose data reply writes
 * the new icon into the local user table before the screen finishes with result 1.
 */
package com.evnedor.pangbo.activity.user;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.base.NewsAPI;
import com.evnedor.pangbo.db.news.UserCenterModel;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.service.NewsHttpService;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.util.DateTool;
import com.evnedor.pangbo.util.StringOper;
import com.evnedor.pangbo.view.CircularImage;
import com.evnedor.pangbo.view.HeadPortraitFileUtil;
import com.evnedor.pangbo.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;

import java.io.File;
import java.util.ArrayList;

public class UserCompleteActivity extends BaseActivity {
	/** 裁剪后图片的宽(X) .*/  
	public static final int WIDTH = 81;
	/**裁剪后图片的高(Y).*/  
	public static final int HEIGHT = 66;
	private ImageView iv_bg,iv_see,iv_resee;//头像背景，密码是否可见，确认密码是否可见
	private CircularImage iv_userHead;
	private ZDYProgressDialog dialog;
	private SharedPreferences sp;
	private String phone="",code="";
	private EditText et_nickname, et_pwd, et_pwd_confirm;//昵称，密码，确认密码
	/**
	 * isUpHead turns true only after a crop result is saved; the 401 reply reads it to decide
	 * whether to upload before finishing.
	 */
	private boolean isSeePwd=false, isSeeRePwd=false, isUpHead=false;
	private String mPwd;
	/**
	 * Holds the cropped bitmap and the file it was saved to; uploadHeadIcon later sends this file.
	 */
	private Bitmap photo;
	private UserInfoModel user;
	private File file;
	private HeadPortraitFileUtil hpfu;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complete_info);
		initeLayout();
		// Reads the extras after the views exist; register() depends on phone and code set here.
		initeIntent();
	}
	
	private void initeIntent(){
		Intent intent=getIntent();
		code = intent.getStringExtra("code");
		phone = intent.getStringExtra("phone");
	}
	
	private void initeLayout(){
		findViewById(R.id.iv_back).setOnClickListener(this);
		findViewById(R.id.tv_finish).setOnClickListener(this);
		iv_bg = (ImageView) findViewById(R.id.iv_bg);
		iv_userHead = (CircularImage) findViewById(R.id.usercenter_usericon);
		iv_userHead.setOnClickListener(this);
		iv_see = (ImageView) findViewById(R.id.iv_see);
		iv_see.setOnClickListener(this);
		iv_resee = (ImageView) findViewById(R.id.iv_resee);
		iv_resee.setOnClickListener(this);
		et_nickname=(EditText) findViewById(R.id.et_nickname);
		et_pwd=(EditText) findViewById(R.id.et_pwd);
		et_pwd_confirm=(EditText) findViewById(R.id.et_pwd_confirm);
	}
	
	
	/**
	 * Creates the progress dialog that each reply branch in mHandler later dismisses, then starts
	 * the request.
	 */
	private void sendRegister(String phone,String password, String telCode, String yaoqing, String nickName){
		dialog = new ZDYProgressDialog(this);
		dialog.createDialog("正在注册...");
		dialog.showDialog();
		String url="http://app-server.example/Interface/PhoneRegisterAPI.ashx?action=PhoneInsertRegister";
		// The phone number fills UserName, UserPhone and Phone alike; the remaining literal
		// strings go to the service unchanged, and the Messenger wraps mHandler so the service's
		// replies come back to this screen.
		send_register(this, url,"","",phone,password,phone,"",nickName,"","2","2","0","",phone,telCode,yaoqing,new Messenger(mHandler));
	}
	/**
	 * @param Phone 
	 *     手机号（也是注册手机号）
	 * @param Code 
	 *     验证码
	 * @param OthersInviteCode 
	 *     推荐码（好友的用户名/工号）	不是必填项   可用于统计  最终都是和用户的UserId挂上关系
	 */
	private void send_register(Context context,String url, String UserAddress,
			String UserEmail,String UserName, String UserPassWord, String UserPhone,
			String UserRealName, String UserNickName, String UserZipPost,
			String UserSource, String UserSex, String StID, String sign,String Phone,String Code,String OthersInviteCode,Messenger messenger) {
		Intent localIntent = new Intent(context,NewsHttpService.class);
		localIntent.putExtra("api",NewsAPI.SEND_REGISTER_API);
		localIntent.putExtra("com.evnedor.pangbo.setting.ActivityMsgYanzheng.message",messenger);
		localIntent.putExtra("url",url);
		localIntent.putExtra("UserAddress",UserAddress);
		localIntent.putExtra("UserEmail",UserEmail);
		localIntent.putExtra("UserName",UserName);
		localIntent.putExtra("UserPassWord",UserPassWord);
		localIntent.putExtra("UserPhone",UserPhone);
		localIntent.putExtra("UserRealName",UserRealName);
		localIntent.putExtra("UserNickName",UserNickName);
		localIntent.putExtra("UserZipPost",UserZipPost);
		localIntent.putExtra("UserSource",UserSource);
		localIntent.putExtra("UserSex",UserSex);
		localIntent.putExtra("StID",StID);
		localIntent.putExtra("sign",sign);
		
		localIntent.putExtra("Phone",Phone);
		localIntent.putExtra("Code",Code);
		localIntent.putExtra("OthersInviteCode",OthersInviteCode);
		// Starts the service with every value as a String extra; nothing here waits for the
		// answer, which arrives later through the Messenger.
		context.startService(localIntent);
	}
	
	/**
	 * Checks run in order and stop at the first failure, each failure showing its own toast or
	 * field error. For example, nickname "Tom", password "abc123" and confirmation "abc124" pass
	 * the earlier checks if DateTool accepts them, but judgePwd2 marks the confirmation field and
	 * nothing is sent.
	 */
	private void register(){
		String userNick = et_nickname.getText().toString();
		mPwd = et_pwd.getText().toString();
		String repwd=et_pwd_confirm.getText().toString();
		if (TextUtils.isEmpty(userNick)) {
			showToast("请先输入昵称.");
		} else if (DateTool.isEmpty(phone)) {
			showToast("请先输入手机号.");
		} else if (! DateTool.isPhone(phone)) {
			showToast("手机号码格式不对.");
		} else if (!DateTool.isPwd(mPwd)){
			showToast("密码不能低于六位,高于十六位");
		} else if (!judgePwd1(mPwd)) {
		}else if(!judgePwd2(mPwd, repwd)){
			
		} else {
			sendRegister(phone, mPwd, code, "", userNick);
		}
	}
	
	/**
	 * Returns its argument so a caller could reuse the text; the toast uses the application
	 * context.
	 */
	private String showToast(String showToast){
		Toast.makeText(getApplicationContext(), showToast, Toast.LENGTH_SHORT).show();
		return showToast;
	}

	/*
	 * 判断密码二
	 */
	private boolean judgePwd2(String password, String password2) {
		boolean flag = false;
		if ((password2 == null) || ("".equals(password2))) {
			showError(et_pwd_confirm, "确认密码不能为空！");
		} else if (password2.equals(password)) {
			flag = true;
		} else {
			showError(et_pwd_confirm, "密码和确认密码不相同");
		}
		return flag;
	}

	/*
	 * 判断密码
	 */
	private boolean judgePwd1(String password) {
		boolean flag = true;
		if ((password == null) || ("".equals(password))) {
			flag = false;
			showError(et_pwd, "密码不能为空！");
		}
		return flag;
	}
	
	/**
	 * Wraps the hint in a font tag that Html.fromHtml turns into styled text for the field's error
	 * popup.
	 */
	public static void showError(EditText editText, String errorHint) {
		editText.setError(Html.fromHtml("<font color='blue'>" + errorHint
				+ "</font>"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.usercenter_usericon:
			showPictureDailog();
			break;
		case R.id.iv_see:
			if(isSeePwd){//正在显示，改成隐藏
			iv_see.setImageDrawable(getResources().getDrawable(R.drawable.icon_password_normal));
			// Changing the input type switches between masked and plain display of the same text.
			et_pwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}else{
			iv_see.setImageDrawable(getResources().getDrawable(R.drawable.icon_password_pressed));
			et_pwd.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
			// Flips the flag after the change: starting from false, one tap shows the text with
			// the pressed icon and leaves isSeePwd true.
			isSeePwd=!isSeePwd ? true:false;
			break;
		case R.id.iv_resee:
			if(isSeeRePwd){//正在显示，改成隐藏
				iv_resee.setImageDrawable(getResources().getDrawable(R.drawable.icon_password_normal));
				et_pwd_confirm.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
			}else{
				iv_resee.setImageDrawable(getResources().getDrawable(R.drawable.icon_password_pressed));
				et_pwd_confirm.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
			}
			isSeeRePwd=!isSeeRePwd ? true:false;
			break;
		case R.id.tv_finish:
			register();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try{
		File temp = null;
		// Created on each result so the crop branch below always has an instance to save into, and
		// uploadHeadIcon can reuse it.
		hpfu = new HeadPortraitFileUtil(this);
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		if (requestCode == 1) {// 启动相机程序
			// The camera wrote its picture to this same temp.jpg path, given as EXTRA_OUTPUT in
			// showPictureDailog, so the crop reads it from there.
			File picture = new File(Environment.getExternalStorageDirectory()+ "/temp.jpg");
			startPhotoZoom(Uri.fromFile(picture));
		}
		// The camera branch has already run, so this return only stops the gallery and crop
		// branches when no Intent came back.
		if (data == null)
			return;
		if (requestCode == 2) {// 读取相册缩放图片
			Uri uri = data.getData();
			startPhotoZoom(uri);
		}
		if (requestCode == 3) {// 处理结果
			Bundle extras = data.getExtras();
			if (extras != null) {
				// The crop returns the bitmap itself in the "data" extra because startPhotoZoom
				// sets return-data.
				photo = extras.getParcelable("data");

				file = hpfu.getHeadPortraitPath();
				String filename = StringOper.getIconName(file.getAbsolutePath());
				hpfu.savePicture(photo, filename);// 调用保存图片
				if (temp != null && temp.exists()) { // 把生成的临时文件delect
					temp.delete();
				}
				// Hides the placeholder background and shows the saved file, decoded back from
				// disk, in the round image view.
				iv_bg.setVisibility(View.GONE);
				iv_userHead.setImageBitmap(BitmapFactory.decodeFile(file
						.getAbsolutePath()));
				
				isUpHead = true;
			}
		}
		}catch(Exception e){
			e.printStackTrace();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 
	 * 裁剪图片方法实现
	 * 
	 * @param uri
	 */
	public void startPhotoZoom(Uri uri) {
		// Request code 3 routes the cropped result to the third branch of onActivityResult.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", WIDTH);
		intent.putExtra("aspectY", HEIGHT);
		// outputX outputY 是裁剪图片宽高  
		intent.putExtra("outputX", WIDTH);
		intent.putExtra("outputY", HEIGHT);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * 拍照，或者从相册选取图片
	 */
	private void showPictureDailog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// Positions 0 and 1 start the camera (request 1) and the gallery (request 2); position 2
		// has no case, so it only closes the chooser.
		String[] items = new String[] { "拍摄照片","选择照片", "取消" };
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialogInterface, int position) {
				switch (position) {
				case 0://拍摄照片
					Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
					intent1.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
					startActivityForResult(intent1, 1);
					break;
				case 1://选择照片
					Intent intent2 = new Intent(Intent.ACTION_PICK, null);
					intent2.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
					startActivityForResult(intent2, 2);
					break;
				}
			}
		});
		builder.create().show();
	}

	/**
	 * 上传头像
	 */
	private void uploadHeadIcon() {
		// The upload runs off the main thread; the result goes back to mHandler as message 1
		// carrying a Boolean, or as message -1 if an exception is thrown.
		new Thread() {
			public void run() {
			    // Reloads the stored user to get the GUID that the upload URL needs.
			    user = Assistant.getUserInfoByOrm(UserCompleteActivity.this);
				String url ="http://app-server.example/Interface/RegisterUserUpdateAPI.ashx?action=UpdateUserIcon&UserGUID="
				+ user.getUserGUID()+"&sign=1";
				try {
					if (hpfu != null || file != null) {
						boolean b = hpfu.uploadFile(url, file);
						Message mesg = mHandler.obtainMessage();
						mesg.obj = b;
						mesg.what = 1;
				    	mHandler.sendMessage(mesg);
					}
				} catch (Exception e) {
					mHandler.sendMessage(mHandler.obtainMessage(-1));
					e.printStackTrace();
				}
			}
		}.start();
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 415:// 注册发生异常--用户名已经被关注
				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}
				showToast(msg.obj.toString());
				break;
			case 400:// 注册发生异常
			case 410:// 注册失败:该用户已经存在
				if (dialog != null) {
					dialog.dismissDialog();
					dialog = null;
				}
				showToast("注册失败!");
				break;
			// Arrives after user_center; copies the server's icon into the held user and updates
			// the user table only if that table exists.
			case API.HANDLER_GETDATA_SUCCESS:
				if (dialog != null) {
					dialog.dismissDialog();
				}
				Bundle bundle2 = msg.getData();
				// The "list" entry holds a list whose first element is itself the list of
				// UserCenterModel objects.
				ArrayList<UserCenterModel> tempList = (ArrayList<UserCenterModel>) bundle2.getParcelableArrayList("list").get(0);
				if (tempList != null && tempList.size() > 0) {
					user.setUserIcon(tempList.get(0).getUserIcon());
					RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper().get_user_mode();
					if(user_mode.isTableExists()){
						user_mode.update(user);
					}
				}
				showToast("注册成功!");
				setResult(1);
				finish();
				break;
			// Registration reply: an empty list leaves user at its previous value; with a head
			// chosen the dialog stays open until the upload chain ends.
			case 401:
				Bundle bundle = msg.getData();
				ArrayList<UserInfoModel> temp_list = (ArrayList<UserInfoModel>) bundle.getParcelableArrayList("list").get(0);
				if(temp_list.size()>0){
					user = temp_list.get(0);
				}
				
				if (isUpHead) {
					uploadHeadIcon();
				}else{
					if(dialog!=null){
						dialog.dismissDialog();
						dialog = null;
					}
					showToast("注册成功!");
					setResult(1);
					finish();
				}
				break;
			case 1:
				// The Boolean put in msg.obj by uploadHeadIcon; true fetches the user info again
				// so the stored icon can be refreshed.
				if((Boolean) msg.obj){
					String userguid = user.getUserGUID();
					String url2="http://app-server.example/Interface/RegisterAPI.ashx?action=GetUserInfo";
					user_center(getApplication(),userguid,url2,new Messenger(mHandler));
				}else{
					dialog.dismissDialog();
					showToast("上传头像失败！");
					setResult(1);
					finish();
				}
				break;
			// Shows the text carried in msg.obj, keeps the screen open and leaves the dialog
			// reference set.
			case API.HANDLER_GETDATA_ERROR:
				if(dialog!=null){
					dialog.dismissDialog();
				}
				Toast.makeText(getApplicationContext(), msg.obj.toString(),Toast.LENGTH_SHORT).show();
				break;
			case -1:
				dialog.dismissDialog();
				showToast("上传头像失败！");
				break;
			default:
				break;
			}
		}
	};
	
}
