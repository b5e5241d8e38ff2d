/*
 * Represents one entry of the extra-channel list as an ORMLite row keyed by ID, with flags such as
 * IsAd, IsDel and IsHtml kept as String columns. equals and hashCode decide identity in
 * collections. Equality checks five display fields while the hash uses only ID. Objects that are
 * equal therefore always share a hash, and lists or sets of channels compare by content rather
 * than by reference.
 */
package com.evnedor.pangbo.db.news;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 *
 * 更多频道模型对象
 *
 */
@DatabaseTable(tableName = "MoreChannelModel")
public class MoreChannelModel implements Serializable {
    @DatabaseField(id = true)
    private String ID;
    /**
     * canBeNull=false adds a NOT NULL constraint to ChannelName, so saving a model whose name was
     * never set fails in the database.
     */
    @DatabaseField(canBeNull = false)
    private String ChannelName;
    @DatabaseField
    private String ImageUrl;
    @DatabaseField
    private String IsAd;
    @DatabaseField
    private String ShowOrder;

    @DatabaseField
    private String IsDel;
    @DatabaseField
    private String IsShowHome;
    @DatabaseField
    private String IsTopic;
    @DatabaseField
    private String IsHtml;
    @DatabaseField
    private String ChannelUrl;

    @DatabaseField
    private String EnChName;

    public String getEnChName() {
        return EnChName;
    }

    public void setEnChName(String enChName) {
        EnChName = enChName;
    }

    public String getIsHtml() {
        return IsHtml;
    }

    public void setIsHtml(String isHtml) {
        IsHtml = isHtml;
    }

    public String getChannelUrl() {
        return ChannelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        ChannelUrl = channelUrl;
    }

    public String getIsDel() {
        return IsDel;
    }

    public void setIsDel(String isDel) {
        IsDel = isDel;
    }

    public String getIsShowHome() {
        return IsShowHome;
    }

    public void setIsShowHome(String isShowHome) {
        IsShowHome = isShowHome;
    }

    public String getIsTopic() {
        return IsTopic;
    }

    public void setIsTopic(String isTopic) {
        IsTopic = isTopic;
    }

    /**
     * ORMLite builds the rows it reads back through this public no-argument constructor, so it
     * must stay if other constructors are added.
     */
    public MoreChannelModel() {

    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String ChannelName) {
        this.ChannelName = ChannelName;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getIsAd() {
        return IsAd;
    }

    public void setIsAd(String isAd) {
        IsAd = isAd;
    }

    public String getShowOrder() {
        return ShowOrder;
    }

    public void setShowOrder(String showOrder) {
        ShowOrder = showOrder;
    }

    @Override
    public void finalize() throws Throwable {
    }

    /**
     * Two channels are equal when ID, ChannelName, IsAd, ImageUrl and ShowOrder all match (null
     * matching null); other fields are ignored.
     */
    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check.
        if (!(o instanceof MoreChannelModel)) {
            return false;
        }
        MoreChannelModel n = (MoreChannelModel) o;
        return TextUtils.equals(ID, n.ID) && TextUtils.equals(ChannelName, n.ChannelName)
                && TextUtils.equals(IsAd, n.IsAd) && TextUtils.equals(ImageUrl, n.ImageUrl)
                && TextUtils.equals(ShowOrder, n.ShowOrder);
    }

    @Override
    public int hashCode() {
        // Hashing only ID keeps equal objects on equal hashes. For example, ID "5" named A and ID
        // "5" named B get the same hash yet are not equal. A null ID hashes to 0.
        return ID == null ? 0 : ID.hashCode();
    }

}
