/*
 * Manages image files under a fixed photo folder on external storage: a temporary portrait file,
 * images downloaded over HTTP and saved as JPEG by name, deletion of one file or the whole folder,
 * and a multipart upload whose JSON reply decides success. The path lookups first check that
 * storage is mounted, and otherwise return null or false, showing a toast when a context was
 * given. getImage chains readStream, a decode and savePicture, so a downloaded image lands where
 * getRealPath and isRealFileExist look for it.
 */
package com.evnedor.pangbo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.evnedor.pangbo.util.DecodeStringUtil;
import com.evnedor.pangbo.util.StringOper;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.SystemDefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 头像临时存放sdcard文件处理辅助类
 */
public class HeadPortraitFileUtil {

	private Context context;
	/**
	 * getHeadPortraitPath and getPath both point at this name inside childPath.
	 */
	public static final String tempfilename = "temp.jpg";
	/**
	 * Used both by string concatenation after the storage root and as a child path passed to File,
	 * so it starts and ends with a slash.
	 */
	public final static String childPath = "/evnedor/standard/photo/";
	
	public HeadPortraitFileUtil(Context context) {
		this.context = context;
	}

	/**
	 * Returns the temp file with its folders created and any earlier temp file deleted, so the
	 * caller writes to a fresh spot. Returns null when storage isn't mounted.
	 */
	public File getHeadPortraitPath() {
		File picture = null;
		// 如果外部储存可用
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			picture = new File(Environment.getExternalStorageDirectory() + childPath);
			picture.mkdirs();
			picture = new File(picture,tempfilename);
			if (picture.exists())
				picture.delete();

		} else {
			if (context != null)
				Toast.makeText(context, "SD卡不可用!", Toast.LENGTH_SHORT).show();
		}
		return picture;
	}
	
	/**
	 * Unlike getHeadPortraitPath, this neither creates nor deletes. It returns the temp file's
	 * absolute path only when the file exists, and null otherwise.
	 */
	public String getPath() {
		File f = null;
		// 如果外部储存可用
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			f = new File(Environment.getExternalStorageDirectory() + childPath + tempfilename);
			if (f.exists()){
				return f.getAbsolutePath();
			}
		} else {
			if (context != null)
				Toast.makeText(context, "SD卡不可用!", Toast.LENGTH_SHORT).show();
		}
		return null;
	}
	
	/**
	 * Same lookup as getPath but for any name under childPath, such as a name saved by getImage.
	 */
	public String getRealPath(String fileName) {
		File f = null;
		// 如果外部储存可用
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			f = new File(Environment.getExternalStorageDirectory() + childPath + fileName);
			if (f.exists()){
				return f.getAbsolutePath();
			}
		} else {
			if (context != null)
				Toast.makeText(context, "SD卡不可用!", Toast.LENGTH_SHORT).show();
		}
		return null;
	}
	
	/**
	 * Returns false both when the file is missing and when storage isn't mounted, so a caller
	 * can't tell those two cases apart.
	 */
	public boolean isRealFileExist(String fileName) {
		boolean isExist = false;
		// 如果外部储存可用
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File f = new File(Environment.getExternalStorageDirectory() + childPath + fileName);
			if (f.exists()){
				isExist = true;
			}
		} else {
			if (context != null)
				Toast.makeText(context, "SD卡不可用!", Toast.LENGTH_SHORT).show();
		}
		return isExist;
	}

	/*
	 * 删除指定路径的图片
	 */
	public void deletePicture(String filePath) {
		File imgFile = new File(filePath);
		if (imgFile != null && imgFile.exists()) {
			// A path that doesn't exist is skipped without error.
			imgFile.delete();
		}
	}
	
	/**
	 * 删除photo文件里的文件
	 */
	public void deletes() {
		// Removes the photo folder itself together with its contents, not only the files inside
		// it.
		File file = new File(Environment.getExternalStorageDirectory(), childPath);
		deletePictures(file);

	}

	/**
	 * 删除文件及目录
	 * 
	 * @param file
	 */
	public void deletePictures(File file) {
		// Children go before their directory, because only an empty directory can be deleted. A
		// path that is neither a file nor a directory, such as a missing one, is left alone.
		if (file.isFile()) {
			file.delete();
			return;
		}

		if (file.isDirectory()) {
			File[] childFiles = file.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				file.delete();
				return;
			}

			for (int i = 0; i < childFiles.length; i++) {
				deletePictures(childFiles[i]);
			}
			file.delete();
		}
	}

	/**
	 * 
	 * @param inStream
	 * @return 字节数组
	 * @throws Exception
	 */
	public byte[] readStream(InputStream inStream) throws Exception {
		// Copies in 1 KB chunks until read returns -1, then closes both streams, so the caller's
		// stream can't be used again. A read error throws before either close runs.
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = -1;
		while ((len = inStream.read(buffer)) != -1) {
			outStream.write(buffer, 0, len);
		}
		outStream.close();
		inStream.close();
		return outStream.toByteArray();
	}

	/**
	 * 下载图片并保存
	 * 
	 * @param path
	 * @throws Exception
	 */
	public void getImage(String path) throws Exception {

		URL url = new URL(path);
		// The saved name comes from the URL through StringOper.getIconName, so getRealPath can
		// later find the file by that same name.
		String fileName = StringOper.getIconName(path);
		Log.i(fileName + "::::::", fileName);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// The 5-second limit applies to opening the connection.
		conn.setConnectTimeout(5 * 1000);
		conn.setRequestMethod("GET");
		// HttpURLConnection throws from getInputStream for statuses of 400 and up, so the 200
		// check below only filters other replies.
		InputStream inStream = conn.getInputStream();
		if (conn.getResponseCode() == 200) {
			byte[] data = readStream(inStream);
			if (data != null) {
				Bitmap Mybitmap = BitmapFactory.decodeByteArray(data, 0,
						data.length);
				savePicture(Mybitmap, fileName);
			}

		}
	}

	/**
	 * 保存图片 picture,Bitmap imgName String
	 */
	public void savePicture(Bitmap picture, String imgName) throws Exception {
		Log.i(":::::::", imgName);
		// File(parent, child) joins the storage root and childPath despite its leading slash.
		// mkdirs builds every missing level.
		File file = new File(Environment.getExternalStorageDirectory(), childPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		File pictureFile = new File(file, imgName);
		BufferedOutputStream bos = new BufferedOutputStream(
				new FileOutputStream(pictureFile));
		// Re-encodes as JPEG at quality 100 whatever format was downloaded, and flushes the buffer
		// before closing.
		picture.compress(Bitmap.CompressFormat.JPEG, 100, bos);
		bos.flush();
		bos.close();
	}
	
	/**
	 * 上传头像到服务器
	 * @param url
	 * @param imgfilepath
	 * @return 是否上传成功
	 * @throws Exception 
	 */
	public boolean uploadFile(String url,File imgfilepath) throws Exception {
		boolean updated = false;
		HttpClient httpclient = new SystemDefaultHttpClient();
		 HttpPost httpPost = new HttpPost(url);
		 // BROWSER_COMPATIBLE writes the multipart headers as a browser form would. The file goes
		 // in the part named userhead.
		 MultipartEntity mulentity = new MultipartEntity( HttpMultipartMode.BROWSER_COMPATIBLE);
		FileBody filebody = new FileBody(imgfilepath);
		 mulentity.addPart("userhead", filebody);
		 httpPost.setEntity(mulentity);
		 HttpResponse response = httpclient.execute(httpPost);
		 // Only a 200 reply is parsed. Any other status returns false without reading the body.
		 if(response.getStatusLine().getStatusCode() == 200){
			 HttpEntity entity = response.getEntity();
			 String result = EntityUtils.toString(entity);	
				 Log.i("tag", result);
			 // The body must be a JSON array whose first element is an object with a Result field.
			 // Any other shape throws a JSONException to the caller instead of returning false.
			 JSONObject resultobject = (JSONObject) new JSONArray(result).get(0);
			 // Result is compared ignoring case. On failure, ErrorMessage is Base64-decoded to
			 // UTF-8 only for the log.
			 if(resultobject.getString("Result").equalsIgnoreCase("Success")){
		 			updated = true;
		 		}else{
		 			Log.i("tag", DecodeStringUtil.DecodeBase64ToUTF8(resultobject.getString("ErrorMessage")));
		 		}
		 }
		 return updated;
	}
}
