package com.evnedor.pangbo.activity.baoliao;

import android.os.Handler;
import android.util.Log;

import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.db.biaoliao.BaoliaoFileModel;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.SystemDefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

/**
 * 爆料附件上传: runs on the caller's worker thread. Each file (FileUrl, the local path) is posted
 * as multipart/form-data to http://UPLOAD_FILE_IP_ADDRESS:UPLOAD_FILE_PORT/upload under its
 * FileName; a video's thumbnail goes along as FileName + ".jpg". The server's reply
 * {"Result":"Success","Files":[{"FileName","Url"}]} gives each file its URL (FileUrl), so a file
 * already given one is not sent again. When all are up the handler gets 1000; on any failure -1.
 */
public class UploadFileConn {
	public UploadFileConn(ArrayList<BaoliaoFileModel> fileList, Handler handler) {
		try {
			for (BaoliaoFileModel file : fileList) {
				if (file.getFileUrl().startsWith("http://")) {
					continue;// 已经上传过
				}
				if ("video".equalsIgnoreCase(file.getFileType()) && file.getFileImagUrl() != null
						&& new File(file.getFileImagUrl()).isFile()) {
					upload(file.getFileImagUrl(), file.getFileName() + ".jpg");
				}
				JSONObject uploaded = upload(file.getFileUrl(), file.getFileName());
				file.setFileName(uploaded.getString("FileName"));
				file.setFileUrl(uploaded.getString("Url"));
			}
			handler.sendEmptyMessage(1000);
		} catch (Exception e) {
			Log.e("UploadFileConn", "上传失败", e);
			handler.sendEmptyMessage(-1);
		}
	}

	/**
	 * 上传一个文件，返回服务器给它的 {FileName, Url}
	 */
	private JSONObject upload(String path, String name) throws Exception {
		HttpPost post = new HttpPost("http://" + API.UPLOAD_FILE_IP_ADDRESS + ":" + API.UPLOAD_FILE_PORT + "/upload");
		MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
		entity.addPart("file1", new FileBody(new File(path), ContentType.APPLICATION_OCTET_STREAM, name));
		post.setEntity(entity);
		HttpResponse response = new SystemDefaultHttpClient().execute(post);
		String body = EntityUtils.toString(response.getEntity(), "UTF-8");
		if (response.getStatusLine().getStatusCode() != 200) {
			throw new Exception("HTTP " + response.getStatusLine().getStatusCode());
		}
		JSONObject result = new JSONObject(body);
		if (!"Success".equalsIgnoreCase(result.optString("Result"))) {
			throw new Exception("upload refused: " + result);
		}
		return result.getJSONArray("Files").getJSONObject(0);
	}
}
