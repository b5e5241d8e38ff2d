/*
 * Holds one weather record as plain mutable state: each value is a String field with a matching
 * getter and setter, plus a list of TianQiBean entries. No method reads another field or checks
 * its input, so a value leaves the bean exactly as a caller put it in. Fields never set stay null,
 * while the list starts empty, so readers must treat a null String as absent but can iterate the
 * list at once. Calls may come in any order, since no method depends on another having run first.
 */
package com.evnedor.pangbo.activity.weather;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares no constructor, so the implicit no-argument one builds an instance in which only list
 * is non-null; it overrides neither equals, hashCode nor toString, so two instances holding the
 * same values still compare by identity.
 */
public class WeatherBean
{

    /**
     * Kept as text rather than a number, so no unit or numeric range is enforced and any
     * conversion falls to whoever reads it.
     */
    private String                     wendu;             //温度
    private String                     fengli;            //风力
    private String                     shidu;             //湿度
    private String                     fengxiang;         //风向
    /**
     * The fields from here on carry no inline comment; like the four above they are plain Strings
     * that stay null until their setter runs.
     */
    private String                     richushijian;
    private String                     riluoshijian;
    private String                     kongqizhiliang;
    private String                     pm;
    private String                     jianyi;
    private String                     dengji;
    private String                     zhouyan;
    private String                     yiyanhuatan;
    private String                     xirukeliwu;
    private String                     eryanhualiu;
    private String                     eryanhuadan;
    /**
     * A separate field from xiugashijian further down, each with its own getter and setter, so
     * writing one leaves the other unchanged.
     */
    private String                     xiugaishijian;
    private String                     zuotiangaowen;
    private String                     zuotiandiwen;
    private String                     zuotianshijian;
    /**
     * From here to lvyouxiangxi the fields come in groups of three that share a prefix and end in
     * zhishumingchen, zhishu and xiangxi; nothing in the bean ties a group together, so a caller
     * may set one member and leave the other two null.
     */
    private String                     yuehuizhishumingchen;
    private String                     yuehuizhishu;
    private String                     yuehuixiangxi;
    private String                     sushiduzhishumingchen;
    private String                     sushiduzhishu;
    private String                     sushiduxiangxi;
    private String                     chuanyizhishumingchen;
    private String                     chuanyizhishu;
    private String                     chuanyixiangxi;
    private String                     yundongzhishumingchen;
    private String                     yundongzhishu;
    private String                     yundongxiangxi;
    private String                     ziwaixianzhishumingchen;
    private String                     ziwaixianzhishu;
    private String                     ziwaixianxiangxi;
    private String                     liangsaizhishumingchen;
    private String                     liangsaizhishu;
    private String                     liangsaixiangxi;
    private String                     yusanzhishumingchen;
    private String                     yusanzhishu;
    private String                     yusanxiangxi;
    private String                     chenlianzhishumingchen;
    private String                     chenlianzhishu;
    private String                     chenlianxiangxi;
    private String                     ganmaozhishumingchen;
    private String                     ganmaozhishu;
    private String                     ganmaoxiangxi;
    private String                     xichezhishumingchen;
    private String                     xichezhishu;
    private String                     xichexiangxi;
    private String                     lvyouzhishumingchen;
    private String                     lvyouzhishu;
    private String                     lvyouxiangxi;
    /**
     * These six fields split into a baitian half and a yewan half with the same three endings, yet
     * no code links the halves, so either can be filled alone.
     */
    private String                     baitianfengxiang;
    private String                     baitianfengdengji;
    private String                     baitiantianqi;
    private String                     yewantianqi;
    private String                     yewanfengxiang;
    private String                     yewanfengdengji;
    private String                     chengshi;
    /**
     * Distinct from xiugaishijian despite the close spelling; getXiugashijian and getXiugaishijian
     * read different fields and can return different values.
     */
    private String                     xiugashijian;
    /**
     * Starts as an empty ArrayList so getList never returns null on a fresh bean; only a setList
     * call with null can make it null.
     */
    private List< TianQiBean >         list = new ArrayList<TianQiBean>();

    
    
    /**
     * Returns the bean's own list rather than a copy, so adding or removing entries through the
     * result changes what every later caller of getList sees.
     */
    public List< TianQiBean > getList()
    {
        return list;
    }

    
    /**
     * Stores the given reference as is, so the bean and the caller then share one list; passing
     * null replaces the empty default, after which getList returns null.
     */
    public void setList( List< TianQiBean > list )
    {
        this.list = list;
    }
    
    /**
     * Returns null until setChengshi has been called, since the field has no initial value.
     */
    public String getChengshi()
    {
        return chengshi;
    }
    
    
    public void setChengshi( String chengshi )
    {
        this.chengshi = chengshi;
    }
    
    /**
     * Reads the field written by setXiugashijian, not the one behind getXiugaishijian.
     */
    public String getXiugashijian()
    {
        return xiugashijian;
    }
    
    
    public void setXiugashijian( String xiugashijian )
    {
        this.xiugashijian = xiugashijian;
    }
    
    
    /**
     * Returns the stored text unchanged; a caller that needs a number must parse it and handle
     * null or non-numeric text itself.
     */
    public String getWendu()
    {
        return wendu;
    }
    
    
    /**
     * Accepts any String, including null or an empty one, without checking it.
     */
    public void setWendu( String wendu )
    {
        this.wendu = wendu;
    }
    
    
    public String getFengli()
    {
        return fengli;
    }
    
    
    public void setFengli( String fengli )
    {
        this.fengli = fengli;
    }
    
    
    public String getShidu()
    {
        return shidu;
    }
    
    
    public void setShidu( String shidu )
    {
        this.shidu = shidu;
    }
    
    
    public String getFengxiang()
    {
        return fengxiang;
    }
    
    
    public void setFengxiang( String fengxiang )
    {
        this.fengxiang = fengxiang;
    }
    
    
    public String getRichushijian()
    {
        return richushijian;
    }
    
    
    public void setRichushijian( String richushijian )
    {
        this.richushijian = richushijian;
    }
    
    
    public String getRiluoshijian()
    {
        return riluoshijian;
    }
    
    
    public void setRiluoshijian( String riluoshijian )
    {
        this.riluoshijian = riluoshijian;
    }
    
    
    public String getKongqizhiliang()
    {
        return kongqizhiliang;
    }
    
    
    public void setKongqizhiliang( String kongqizhiliang )
    {
        this.kongqizhiliang = kongqizhiliang;
    }
    
    
    public String getPm()
    {
        return pm;
    }
    
    
    public void setPm( String pm )
    {
        this.pm = pm;
    }
    
    
    public String getJianyi()
    {
        return jianyi;
    }
    
    
    public void setJianyi( String jianyi )
    {
        this.jianyi = jianyi;
    }
    
    
    public String getDengji()
    {
        return dengji;
    }
    
    
    public void setDengji( String dengji )
    {
        this.dengji = dengji;
    }
    
    
    public String getZhouyan()
    {
        return zhouyan;
    }
    
    
    public void setZhouyan( String zhouyan )
    {
        this.zhouyan = zhouyan;
    }
    
    
    public String getYiyanhuatan()
    {
        return yiyanhuatan;
    }
    
    
    public void setYiyanhuatan( String yiyanhuatan )
    {
        this.yiyanhuatan = yiyanhuatan;
    }
    
    
    public String getXirukeliwu()
    {
        return xirukeliwu;
    }
    
    
    public void setXirukeliwu( String xirukeliwu )
    {
        this.xirukeliwu = xirukeliwu;
    }
    
    
    public String getEryanhualiu()
    {
        return eryanhualiu;
    }
    
    
    public void setEryanhualiu( String eryanhualiu )
    {
        this.eryanhualiu = eryanhualiu;
    }
    
    
    public String getEryanhuadan()
    {
        return eryanhuadan;
    }
    
    
    public void setEryanhuadan( String eryanhuadan )
    {
        this.eryanhuadan = eryanhuadan;
    }
    
    
    /**
     * Backed by xiugaishijian and independent of getXiugashijian, so the two getters agree only if
     * a caller set both to the same text.
     */
    public String getXiugaishijian()
    {
        return xiugaishijian;
    }
    
    
    public void setXiugaishijian( String xiugaishijian )
    {
        this.xiugaishijian = xiugaishijian;
    }
    
    
    /**
     * The accessor pairs below run in a different order from the field declarations; this has no
     * effect, because each pair reads and writes only its own field.
     */
    public String getZuotianshijian()
    {
        return zuotianshijian;
    }
    
    
    public void setZuotianshijian( String zuotianshijian )
    {
        this.zuotianshijian = zuotianshijian;
    }
    
    
    public String getZuotiangaowen()
    {
        return zuotiangaowen;
    }
    
    
    public void setZuotiangaowen( String zuotiangaowen )
    {
        this.zuotiangaowen = zuotiangaowen;
    }
    
    
    public String getZuotiandiwen()
    {
        return zuotiandiwen;
    }
    
    
    public void setZuotiandiwen( String zuotiandiwen )
    {
        this.zuotiandiwen = zuotiandiwen;
    }
    
    
    /**
     * Each baitian and yewan accessor touches one field only, so a caller filling the daytime
     * values leaves the night values null unless it sets them too.
     */
    public String getBaitiantianqi()
    {
        return baitiantianqi;
    }
    
    
    public void setBaitiantianqi( String baitiantianqi )
    {
        this.baitiantianqi = baitiantianqi;
    }
    
    
    public String getBaitianfengxiang()
    {
        return baitianfengxiang;
    }
    
    
    public void setBaitianfengxiang( String baitianfengxiang )
    {
        this.baitianfengxiang = baitianfengxiang;
    }
    
    
    public String getBaitianfengdengji()
    {
        return baitianfengdengji;
    }
    
    
    public void setBaitianfengdengji( String baitianfengdengji )
    {
        this.baitianfengdengji = baitianfengdengji;
    }
    
    
    public String getYewantianqi()
    {
        return yewantianqi;
    }
    
    
    public void setYewantianqi( String yewantianqi )
    {
        this.yewantianqi = yewantianqi;
    }
    
    
    public String getYewanfengxiang()
    {
        return yewanfengxiang;
    }
    
    
    public void setYewanfengxiang( String yewanfengxiang )
    {
        this.yewanfengxiang = yewanfengxiang;
    }
    
    
    public String getYewanfengdengji()
    {
        return yewanfengdengji;
    }
    
    
    public void setYewanfengdengji( String yewanfengdengji )
    {
        this.yewanfengdengji = yewanfengdengji;
    }
    
    
    /**
     * Accessors for the three-field groups start here, one getter and one setter per field; the
     * groups appear in a different order than their fields, which no code depends on.
     */
    public String getChenlianzhishumingchen()
    {
        return chenlianzhishumingchen;
    }
    
    
    public void setChenlianzhishumingchen( String chenlianzhishumingchen )
    {
        this.chenlianzhishumingchen = chenlianzhishumingchen;
    }
    
    
    /**
     * Returned as text like every other value, so whatever form the caller supplied comes back
     * unchanged.
     */
    public String getChenlianzhishu()
    {
        return chenlianzhishu;
    }
    
    
    public void setChenlianzhishu( String chenlianzhishu )
    {
        this.chenlianzhishu = chenlianzhishu;
    }
    
    
    public String getChenlianxiangxi()
    {
        return chenlianxiangxi;
    }
    
    
    public void setChenlianxiangxi( String chenlianxiangxi )
    {
        this.chenlianxiangxi = chenlianxiangxi;
    }
    
    
    public String getSushiduzhishumingchen()
    {
        return sushiduzhishumingchen;
    }
    
    
    public void setSushiduzhishumingchen( String sushiduzhishumingchen )
    {
        this.sushiduzhishumingchen = sushiduzhishumingchen;
    }
    
    
    public String getSushiduzhishu()
    {
        return sushiduzhishu;
    }
    
    
    public void setSushiduzhishu( String sushiduzhishu )
    {
        this.sushiduzhishu = sushiduzhishu;
    }
    
    
    public String getSushiduxiangxi()
    {
        return sushiduxiangxi;
    }
    
    
    public void setSushiduxiangxi( String sushiduxiangxi )
    {
        this.sushiduxiangxi = sushiduxiangxi;
    }
    
    
    public String getChuanyizhishumingchen()
    {
        return chuanyizhishumingchen;
    }
    
    
    public void setChuanyizhishumingchen( String chuanyizhishumingchen )
    {
        this.chuanyizhishumingchen = chuanyizhishumingchen;
    }
    
    
    public String getChuanyizhishu()
    {
        return chuanyizhishu;
    }
    
    
    public void setChuanyizhishu( String chuanyizhishu )
    {
        this.chuanyizhishu = chuanyizhishu;
    }
    
    
    public String getChuanyixiangxi()
    {
        return chuanyixiangxi;
    }
    
    
    public void setChuanyixiangxi( String chuanyixiangxi )
    {
        this.chuanyixiangxi = chuanyixiangxi;
    }
    
    
    /**
     * The ganmao group follows the same three-field pattern; setting its zhishu does not fill its
     * mingchen or xiangxi.
     */
    public String getGanmaozhishumingchen()
    {
        return ganmaozhishumingchen;
    }
    
    
    public void setGanmaozhishumingchen( String ganmaozhishumingchen )
    {
        this.ganmaozhishumingchen = ganmaozhishumingchen;
    }
    
    
    public String getGanmaozhishu()
    {
        return ganmaozhishu;
    }
    
    
    public void setGanmaozhishu( String ganmaozhishu )
    {
        this.ganmaozhishu = ganmaozhishu;
    }
    
    
    public String getGanmaoxiangxi()
    {
        return ganmaoxiangxi;
    }
    
    
    public void setGanmaoxiangxi( String ganmaoxiangxi )
    {
        this.ganmaoxiangxi = ganmaoxiangxi;
    }
    
    
    public String getLiangsaizhishumingchen()
    {
        return liangsaizhishumingchen;
    }
    
    
    public void setLiangsaizhishumingchen( String liangsaizhishumingchen )
    {
        this.liangsaizhishumingchen = liangsaizhishumingchen;
    }
    
    
    public String getLiangsaizhishu()
    {
        return liangsaizhishu;
    }
    
    
    public void setLiangsaizhishu( String liangsaizhishu )
    {
        this.liangsaizhishu = liangsaizhishu;
    }
    
    
    public String getLiangsaixiangxi()
    {
        return liangsaixiangxi;
    }
    
    
    public void setLiangsaixiangxi( String liangsaixiangxi )
    {
        this.liangsaixiangxi = liangsaixiangxi;
    }
    
    
    public String getLvyouzhishumingchen()
    {
        return lvyouzhishumingchen;
    }
    
    
    public void setLvyouzhishumingchen( String lvyouzhishumingchen )
    {
        this.lvyouzhishumingchen = lvyouzhishumingchen;
    }
    
    
    public String getLvyouzhishu()
    {
        return lvyouzhishu;
    }
    
    
    public void setLvyouzhishu( String lvyouzhishu )
    {
        this.lvyouzhishu = lvyouzhishu;
    }
    
    
    public String getLvyouxiangxi()
    {
        return lvyouxiangxi;
    }
    
    
    public void setLvyouxiangxi( String lvyouxiangxi )
    {
        this.lvyouxiangxi = lvyouxiangxi;
    }
    
    
    /**
     * The ziwaixian accessors, like the others, keep no link between a group's three values beyond
     * the shared prefix.
     */
    public String getZiwaixianzhishumingchen()
    {
        return ziwaixianzhishumingchen;
    }
    
    
    public void setZiwaixianzhishumingchen( String ziwaixianzhishumingchen )
    {
        this.ziwaixianzhishumingchen = ziwaixianzhishumingchen;
    }
    
    
    public String getZiwaixianzhishu()
    {
        return ziwaixianzhishu;
    }
    
    
    public void setZiwaixianzhishu( String ziwaixianzhishu )
    {
        this.ziwaixianzhishu = ziwaixianzhishu;
    }
    
    
    public String getZiwaixianxiangxi()
    {
        return ziwaixianxiangxi;
    }
    
    
    public void setZiwaixianxiangxi( String ziwaixianxiangxi )
    {
        this.ziwaixianxiangxi = ziwaixianxiangxi;
    }
    
    
    public String getXichezhishumingchen()
    {
        return xichezhishumingchen;
    }
    
    
    public void setXichezhishumingchen( String xichezhishumingchen )
    {
        this.xichezhishumingchen = xichezhishumingchen;
    }
    
    
    public String getXichezhishu()
    {
        return xichezhishu;
    }
    
    
    public void setXichezhishu( String xichezhishu )
    {
        this.xichezhishu = xichezhishu;
    }
    
    
    public String getXichexiangxi()
    {
        return xichexiangxi;
    }
    
    
    public void setXichexiangxi( String xichexiangxi )
    {
        this.xichexiangxi = xichexiangxi;
    }
    
    
    public String getYundongzhishumingchen()
    {
        return yundongzhishumingchen;
    }
    
    
    public void setYundongzhishumingchen( String yundongzhishumingchen )
    {
        this.yundongzhishumingchen = yundongzhishumingchen;
    }
    
    
    public String getYundongzhishu()
    {
        return yundongzhishu;
    }
    
    
    public void setYundongzhishu( String yundongzhishu )
    {
        this.yundongzhishu = yundongzhishu;
    }
    
    
    public String getYundongxiangxi()
    {
        return yundongxiangxi;
    }
    
    
    public void setYundongxiangxi( String yundongxiangxi )
    {
        this.yundongxiangxi = yundongxiangxi;
    }
    
    
    public String getYuehuizhishumingchen()
    {
        return yuehuizhishumingchen;
    }
    
    
    public void setYuehuizhishumingchen( String yuehuizhishumingchen )
    {
        this.yuehuizhishumingchen = yuehuizhishumingchen;
    }
    
    
    public String getYuehuizhishu()
    {
        return yuehuizhishu;
    }
    
    
    public void setYuehuizhishu( String yuehuizhishu )
    {
        this.yuehuizhishu = yuehuizhishu;
    }
    
    
    public String getYuehuixiangxi()
    {
        return yuehuixiangxi;
    }
    
    
    public void setYuehuixiangxi( String yuehuixiangxi )
    {
        this.yuehuixiangxi = yuehuixiangxi;
    }
    
    
    /**
     * The yusan group closes the three-field accessors; its getters return null for any member not
     * yet set.
     */
    public String getYusanzhishumingchen()
    {
        return yusanzhishumingchen;
    }
    
    
    public void setYusanzhishumingchen( String yusanzhishumingchen )
    {
        this.yusanzhishumingchen = yusanzhishumingchen;
    }
    
    
    public String getYusanzhishu()
    {
        return yusanzhishu;
    }
    
    
    public void setYusanzhishu( String yusanzhishu )
    {
        this.yusanzhishu = yusanzhishu;
    }
    
    
    public String getYusanxiangxi()
    {
        return yusanxiangxi;
    }
    
    
    /**
     * Like every setter here it simply overwrites the previous value with no notification, so a
     * reader holding the bean sees the new text on its next get call.
     */
    public void setYusanxiangxi( String yusanxiangxi )
    {
        this.yusanxiangxi = yusanxiangxi;
    }

}
