package com.evnedor.pangbo.db.biaoliao;

/**
 * 爆料附件: one local file to upload. FileName is the name it is uploaded under, FileUrl its
 * local path, FileImagUrl its thumbnail, FileType "image" or "video".
 */
public class BaoliaoFileModel {

	private String FileID;
	private String FileName;
	private String FileUrl;
	private String FileImagUrl;
	private String FileType;

	public void setFileID(String fileID) {
		FileID = fileID;
	}

	public String getFileName() {
		return FileName;
	}

	public void setFileName(String fileName) {
		FileName = fileName;
	}

	public String getFileUrl() {
		return FileUrl;
	}

	public void setFileUrl(String fileUrl) {
		FileUrl = fileUrl;
	}

	public String getFileImagUrl() {
		return FileImagUrl;
	}

	public void setFileImagUrl(String fileImagUrl) {
		FileImagUrl = fileImagUrl;
	}

	public String getFileType() {
		return FileType;
	}

	public void setFileType(String fileType) {
		FileType = fileType;
	}
}
