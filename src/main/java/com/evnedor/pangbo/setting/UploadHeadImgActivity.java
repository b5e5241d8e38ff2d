/*
 * Lets the logged-in user replace their head image: a photo is taken with the camera or picked
 * from the gallery, sent to the system crop screen, and the cropped bitmap is saved, shown and
 * uploaded on a background thread. Request codes 1 (camera), 2 (gallery) and 3 (crop) chain
 * through onActivityResult, and only the crop result starts the upload. The upload's outcome comes
 * back to mHandler as message 1; on success the handler asks user_center for fresh user info,
 * writes the new icon URL to the local user row and finishes with result code 200. The fields file
 * and dialog are set before the worker thread starts and are read again by the handler.
 */
package com.evnedor.pangbo.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.evnedor.pangbo.R;
import com.evnedor.pangbo.activity.user.UserCompleteActivity;
import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.base.BaseActivity;
import com.evnedor.pangbo.db.news.UserCenterModel;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.util.Assistant;
import com.evnedor.pangbo.util.MyImageLoader;
import com.evnedor.pangbo.util.StringOper;
import com.evnedor.pangbo.view.CircularImage;
import com.evnedor.pangbo.view.HeadPortraitFileUtil;
import com.evnedor.pangbo.view.ZDYProgressDialog;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * 修改头像：拍照或从相册选取，裁剪，保存（HeadPortraitFileUtil）并上传，
 * 再取用户信息（user_center，api 5）更新本地用户的头像，结果码200。
 */
public class UploadHeadImgActivity extends BaseActivity {

	private CircularImage userIcon;
	/**
	 * Logged-in user read from the ORM in onCreate, or null when nobody is logged in; the upload
	 * URL then carries an empty UserGUID.
	 */
	private UserInfoModel user;
	private HeadPortraitFileUtil hpfu;
	/**
	 * The saved cropped image, set in onActivityResult before uploadHeadIcon starts the thread
	 * that sends it.
	 */
	private File file;
	/**
	 * Opened in uploadHeadIcon and dismissed by the handler when the upload fails, when new user
	 * info arrives, or on message 0.
	 */
	private ZDYProgressDialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_head);
		initeTitle();
		setTitle("修改头像");
		hpfu = new HeadPortraitFileUtil(this);
		user = Assistant.getUserInfoByOrm(getApplicationContext());
		userIcon = (CircularImage) findViewById(R.id.user_icon);
		findViewById(R.id.photos_dialog_photograph).setOnClickListener(this);
		findViewById(R.id.photos_dialog_local_picture).setOnClickListener(this);
		if (user != null) {
			ImageLoader.getInstance().displayImage(user.getUserIcon(), userIcon, MyImageLoader.option());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.photos_dialog_photograph:// 拍摄照片
			Intent takePhoto = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes the shot to temp.jpg at the root of external storage, and
			// onActivityResult reads the same path back for request 1.
			takePhoto.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp.jpg")));
			startActivityForResult(takePhoto, 1);
			break;
		case R.id.photos_dialog_local_picture:// 选择照片
			Intent pickPhoto = new Intent(Intent.ACTION_PICK, null);
			pickPhoto.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(pickPhoto, 2);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Backing out of the camera, gallery or crop screen stops the chain here.
		if (resultCode == RESULT_CANCELED) {
			return;
		}
		// This runs before the null check because, with EXTRA_OUTPUT set, the camera may return no
		// data intent; the picture is already in temp.jpg.
		if (requestCode == 1) {// 相机拍好的照片
			startPhotoZoom(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/temp.jpg")));
		}
		if (data == null) {
			return;
		}
		if (requestCode == 2) {// 相册选取的照片
			startPhotoZoom(data.getData());
		}
		// The crop screen returns the bitmap itself in the "data" extra because startPhotoZoom
		// asks for return-data.
		if (requestCode == 3 && data.getExtras() != null) {// 裁剪后的头像
			Bitmap photo = data.getExtras().getParcelable("data");
			try {
				// The picture is saved under the name part of this path (the text after the last
				// '/') and then decoded from the same path, so the preview shows the file that is
				// uploaded.
				file = hpfu.getHeadPortraitPath();
				hpfu.savePicture(photo, StringOper.getIconName(file.getAbsolutePath()));
				userIcon.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
				uploadHeadIcon();
			} catch (Exception e) {
				e.printStackTrace();
				showToast("上传头像失败！");
			}
		}
	}

	/**
	 * 裁剪图片
	 */
	public void startPhotoZoom(Uri uri) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// Aspect ratio and output size both come from UserCompleteActivity, so these crops match
		// the ones made there; the result comes back with request code 3.
		intent.putExtra("aspectX", UserCompleteActivity.WIDTH);
		intent.putExtra("aspectY", UserCompleteActivity.HEIGHT);
		intent.putExtra("outputX", UserCompleteActivity.WIDTH);
		intent.putExtra("outputY", UserCompleteActivity.HEIGHT);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}

	/**
	 * 上传头像
	 */
	private void uploadHeadIcon() {
		dialog = new ZDYProgressDialog(this);
		dialog.createDialog("正在上传...");
		dialog.showDialog();
		final String url = "http://app-server.example/Interface/RegisterUserUpdateAPI.ashx?action=UpdateUserIcon&UserGUID="
				+ (user == null ? "" : user.getUserGUID()) + "&sign=1";
		new Thread() {
			public void run() {
				try {
					// The network call stays off the UI thread; its result, or false on any
					// exception, is posted as message 1 so the dialog is always handled on the UI
					// thread.
					mHandler.sendMessage(mHandler.obtainMessage(1, hpfu.uploadFile(url, file)));
				} catch (Exception e) {
					e.printStackTrace();
					mHandler.sendMessage(mHandler.obtainMessage(1, false));
				}
			}
		}.start();
	}

	private void showToast(String text) {
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_SHORT).show();
	}

	@SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:// 上传结果
				// The obj of message 1 is read as a Boolean; true means the file was accepted, and
				// the new icon URL is then fetched.
				if ((Boolean) msg.obj) {
					String url = "http://app-server.example/Interface/RegisterAPI.ashx?action=GetUserInfo";
					// The Messenger wraps this handler, so user_center can post its reply back
					// here.
					user_center(getApplication(), user.getUserGUID(), url, new Messenger(mHandler));
				} else {
					dialog.dismissDialog();
					showToast("上传头像失败！");
				}
				break;
			case API.HANDLER_GETDATA_SUCCESS:// 新的用户信息
				dialog.dismissDialog();
				// The bundle's "list" holds a list whose first element is itself the list of
				// UserCenterModel records; only the first record's icon is used.
				ArrayList<UserCenterModel> list = (ArrayList<UserCenterModel>) msg.getData().getParcelableArrayList("list").get(0);
				if (list != null && list.size() > 0) {
					user.setUserIcon(list.get(0).getUserIcon());
					RuntimeExceptionDao<UserInfoModel, String> user_mode = getHelper().get_user_mode();
					// The new icon URL is written to the stored user row, so later screens that
					// read the user from the ORM show it.
					user_mode.update(user);
				}
				showToast("头像修改成功");
				setResult(200);
				finish();
				break;
			case 0:
				dialog.dismissDialog();
				showToast(msg.obj.toString());
				break;
			default:
				break;
			}
		}
	};
}
