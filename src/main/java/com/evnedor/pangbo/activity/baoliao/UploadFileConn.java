package com.evnedor.pangbo.activity.baoliao;

import android.os.Handler;
import android.util.Log;

import com.evnedor.pangbo.base.API;
import com.evnedor.pangbo.db.biaoliao.BaoliaoFileModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * 爆料附件上传: runs on the caller's worker thread. Each file (FileUrl, the local path) is posted
 * as multipart/form-data to http://UPLOAD_FILE_IP_ADDRESS:UPLOAD_FILE_PORT/upload under its
 * FileName; a video's thumbnail goes along as FileName + ".jpg". The server's reply
 * {"Result":"Success","Files":[{"FileName","Url"}]} gives each file its URL (FileUrl), so a file
 * already given one is not sent again. When all are up the handler gets 1000; on any failure -1.
 */
public class UploadFileConn {
	private static final String BOUNDARY = "----BaoliaoUpload" + System.currentTimeMillis();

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
		HttpURLConnection conn = (HttpURLConnection) new URL("http://" + API.UPLOAD_FILE_IP_ADDRESS + ":"
				+ API.UPLOAD_FILE_PORT + "/upload").openConnection();
		try {
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(60000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
			OutputStream out = conn.getOutputStream();
			out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file1\"; filename=\"" + name
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(path);
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				in.close();
			}
			out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != 200) {
				throw new Exception("HTTP " + conn.getResponseCode());
			}
			InputStream reply = conn.getInputStream();
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = reply.read(buffer)) != -1) {
				body.write(buffer, 0, n);
			}
			reply.close();
			JSONObject result = new JSONObject(body.toString("UTF-8"));
			if (!"Success".equalsIgnoreCase(result.optString("Result"))) {
				throw new Exception("upload refused: " + result);
			}
			JSONArray files = result.getJSONArray("Files");
			return files.getJSONObject(0);
		} finally {
			conn.disconnect();
		}
	}
}
