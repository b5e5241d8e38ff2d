/*
 * Carries one photo-set picture inside an Intent. writeToParcel writes the six inherited
 * NewsPhotoModel strings, then PicturePath, and CREATOR.createFromParcel reads the same seven
 * strings back into a fresh Photos in the same order.
 */
package com.evnedor.pangbo.db.news;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图集中的一张图片: a NewsPhotoModel as the photo-set reply sends it (the picture's address in
 * PicturePath). Parcelable, because the list goes to the picture viewer in an Intent.
 */
public class Photos extends NewsPhotoModel implements Parcelable {

	private static final long serialVersionUID = 1L;

	private String PicturePath;

	public String getPicturePath() {
		return PicturePath;
	}

	public void setPicturePath(String picturePath) {
		PicturePath = picturePath;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds only strings and no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(getID());
		dest.writeString(getRID());
		dest.writeString(getPhotoUrl());
		dest.writeString(getPhotoTitle());
		dest.writeString(getPhotoDescription());
		dest.writeString(getCreateTime());
		dest.writeString(PicturePath);
	}

	public static final Parcelable.Creator<Photos> CREATOR = new Parcelable.Creator<Photos>() {
		@Override
		public Photos createFromParcel(Parcel source) {
			Photos p = new Photos();
			p.setID(source.readString());
			p.setRID(source.readString());
			p.setPhotoUrl(source.readString());
			p.setPhotoTitle(source.readString());
			p.setPhotoDescription(source.readString());
			p.setCreateTime(source.readString());
			p.setPicturePath(source.readString());
			return p;
		}

		@Override
		public Photos[] newArray(int size) {
			return new Photos[size];
		}
	};
}
