/*
 * Shrinks a bitmap by stepping its JPEG quality down until the encoding fits about 100 KB. It also
 * writes a bitmap as a full-quality JPEG under a timestamped name in a folder on external storage,
 * and deletes a file or a whole directory tree. The three methods need no call order. Only
 * setnewPath touches the fields, which hold the folder, stream and path of its latest write.
 */
package com.evnedor.pangbo.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class CompressImage {
	/**
	 * Replaced on each setnewPath call, along with newfile and img_path.
	 */
	private FileOutputStream fos;
	private File newfile;
	
	private String img_path;
	
	/**
	 * Re-encodes as JPEG, lowering quality by 10 until the encoded size is at most 100 KB or the
	 * quality reaches 0, then decodes it. The check divides by 1024 with integer math, so 103,000
	 * bytes counts as 100 KB and stops the loop.
	 */
	public Bitmap compressImage(Bitmap image) {  
        ByteArrayOutputStream baos = new ByteArrayOutputStream();  
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);//质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        Log.i("质量压缩后图片大小", "图片大小1："+baos.toByteArray().length/1024);
        while ( baos.toByteArray().length / 1024 > 100 && options > 0) {    //循环判断如果压缩后图片是否大于100kb,大于继续压缩  
            baos.reset();//重置baos即清空baos  
            options -= 10;//每次都减少10  
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);//这里压缩options%，把压缩后的数据存放到baos中  
            Log.i("质量压缩后图片大小", "图片大小2："+baos.toByteArray().length/1024);
        }  
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputStream中  
        
        // The decoded bitmap's memory depends on its width and height, not on the roughly 100 KB
        // file size. The byteCount below logs that row bytes times height figure.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);//把ByteArrayInputStream数据生成图片
        Log.i("压缩后的图片", "质量图片的....。。。。。："+bitmap.getWidth());
		Log.i("压缩后的图片", "质量图片的....。。。。。："+bitmap.getHeight());
		int byteCount = bitmap.getRowBytes()*bitmap.getHeight();
		Log.i("压缩后的图片", "质量图片的的大小："+byteCount);
		Log.i("质量压缩后图片大小", "图片大小3："+baos.toByteArray().length/1024);
        return bitmap;  
    }  
	public String setnewPath(Bitmap bitmap){ 
		// mkdir creates a single level, directly under the external storage root.
		newfile = new File(Environment.getExternalStorageDirectory(), "testfile");
		if (!newfile.exists()) {
			newfile.mkdir();
		}
		// The name uses the current time in milliseconds, so two calls in the same millisecond
		// build the same path and the second write replaces the first.
		String name = "IMG_"+System.currentTimeMillis()+".jpg";
		
		img_path=newfile.getPath() + "/" + name;  
		try {
			fos = new FileOutputStream(img_path);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);  
		return img_path;
	}
	
	// 递归删除指定文件
	public  void RecursionDeleteFile(File file) {
		// Files are removed at once. A directory is emptied by recursing into each child first,
		// because File.delete removes a directory only when it is empty.
		if (file.isFile()) {
			file.delete();
			return;
		} else{
			Log.i("删除图片。。。。。。", file.getPath());
			// 为目录时调用自身
			if (file.isDirectory()) {
				File[] childFile = file.listFiles();
				// listFiles gives null when the directory can't be listed. Both that case and an
				// empty listing go straight to deleting the directory itself.
				if (childFile == null || childFile.length == 0) {
					file.delete();
					return;
				}
				for (File f : childFile) {
					RecursionDeleteFile(f);
				}
				// Runs after every child has been visited, so the directory is empty by now unless
				// a child delete failed.
				file.delete();
			}
			
		}
	}
}
