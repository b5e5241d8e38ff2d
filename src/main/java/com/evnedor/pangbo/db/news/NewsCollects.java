/*
 * Holds one item of the collection list as a bean of twenty-six String fields with getters and
 * setters. Only eight fields, ChannelName through ResourceCSS, are annotated with @DatabaseField
 * and carry ORMLite column settings. The class itself has no @DatabaseTable annotation. No setter
 * checks or converts its value, so counts such as ReadNo and CommentNum, and coordinates, stay as
 * text.
 */
package com.evnedor.pangbo.db.news;

import com.j256.ormlite.field.DatabaseField;

/**
 *
 * 收藏列表
 *
 */
public class NewsCollects {

    private String ID;
    private String CreateTime;
    private String RPID;
    private String ResourceType;
    private String AuditTime;
    private String Title;
    private String ShowOrder;
    private String Summary;
    private String ReadNo;
    private String SmallPicUrl;
    private String ChID;
    private String ResourceGUID;
    private String IsComment;
    private String UpdateTime;
    private String UploadPicNames;
    private String Longitude;
    private String Latitude;
    /**
     * ChannelName is mapped but declares no default, so an unset value stays NULL in its column.
     */
    @DatabaseField
    private String ChannelName;
    /**
     * MidPicUrl and the five fields after it default to a single space, not an empty string. A
     * column filled by this default is therefore not empty, and an isEmpty() test on it returns
     * false.
     */
    @DatabaseField(defaultValue =" ")
    private String MidPicUrl;

    @DatabaseField(defaultValue =" ")
    private String CollectNum;
    @DatabaseField(defaultValue =" ")
    private String GetGoodPoint;
    /**
     * FakeReadNo is separate from ReadNo, and setting one never changes the other.
     */
    @DatabaseField(defaultValue =" ")
    private String FakeReadNo;
    @DatabaseField(defaultValue =" ")
    private String CommentNum;

    @DatabaseField(defaultValue =" ")
    private String ResourceUrl;

    public String getResourceUrl() {
        return ResourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        ResourceUrl = resourceUrl;
    }

    public String getCommentNum() {
        return CommentNum;
    }

    public void setCommentNum(String commentNum) {
        CommentNum = commentNum;
    }

    public String getMidPicUrl() {
        return MidPicUrl;
    }

    public void setMidPicUrl(String midPicUrl) {
        MidPicUrl = midPicUrl;
    }

    public String getCollectNum() {
        return CollectNum;
    }

    public void setCollectNum(String collectNum) {
        CollectNum = collectNum;
    }

    public String getChannelName() {
        return ChannelName;
    }

    public void setChannelName(String channelName) {
        ChannelName = channelName;
    }

    public String getGetGoodPoint() {
        return GetGoodPoint;
    }

    public void setGetGoodPoint(String getGoodPoint) {
        GetGoodPoint = getGoodPoint;
    }

    public String getFakeReadNo() {
        return FakeReadNo;
    }

    public void setFakeReadNo(String fakeReadNo) {
        FakeReadNo = fakeReadNo;
    }

    /**
     * ResourceCSS is declared among the accessors. Its column default is the text "0", unlike the
     * single space used by the fields above.
     */
    @DatabaseField(defaultValue ="0")
    private String ResourceCSS;

    /**
     * ResourceFlag has no annotation, so ORMLite would not map it to a column even though it sits
     * beside ResourceCSS.
     */
    private String ResourceFlag;

    public String getResourceCSS() {
        return ResourceCSS;
    }

    public void setResourceCSS(String resourceCSS) {
        ResourceCSS = resourceCSS;
    }

    public String getResourceFlag() {
        return ResourceFlag;
    }

    public void setResourceFlag(String resourceFlag) {
        ResourceFlag = resourceFlag;
    }

    public String getUploadPicNames() {
        return UploadPicNames;
    }

    public void setUploadPicNames(String uploadPicNames) {
        UploadPicNames = uploadPicNames;
    }

    public String getChID() {
        return ChID;
    }

    public void setChID(String chID) {
        ChID = chID;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

    public String getIsComment() {
        return IsComment;
    }

    public void setIsComment(String isComment) {
        IsComment = isComment;
    }

    public String getResourceGUID() {
        return ResourceGUID;
    }

    public void setResourceGUID(String resourceGUID) {
        ResourceGUID = resourceGUID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getShowOrder() {
        return ShowOrder;
    }

    public void setShowOrder(String showOrder) {
        ShowOrder = showOrder;
    }

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        Summary = summary;
    }

    public String getReadNo() {
        return ReadNo;
    }

    public void setReadNo(String readNo) {
        ReadNo = readNo;
    }

    public String getSmallPicUrl() {
        return SmallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        SmallPicUrl = smallPicUrl;
    }

    public String getAuditTime() {
        return AuditTime;
    }

    public void setAuditTime(String auditTime) {
        AuditTime = auditTime;
    }

    public String getResourceType() {
        return ResourceType;
    }

    public void setResourceType(String resourceType) {
        ResourceType = resourceType;
    }

    public String getRPID() {
        return RPID;
    }

    public void setRPID(String rPID) {
        RPID = rPID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    /**
     * Latitude and Longitude are strings, so distance or map code has to parse them. A null or
     * malformed value reaches the caller unchanged.
     */
    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
}
