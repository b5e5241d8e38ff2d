/*
 * Owns the app's single SQLite file and maps the ten model classes in TABLES to ORMLite tables.
 * onCreate builds every table on first open; any version change drops them all and builds them
 * again, so stored rows do not survive an upgrade. Callers get typed daos whose second type
 * parameter is the model's id type, String for every table here.
 */
package com.evnedor.pangbo.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.evnedor.pangbo.db.ParentChannelModel;
import com.evnedor.pangbo.db.goods.GoodsAreaListModel;
import com.evnedor.pangbo.db.news.NewsDetailModel;
import com.evnedor.pangbo.db.news.RelatedNewsModel;
import com.evnedor.pangbo.db.news.UserCenterModel;
import com.evnedor.pangbo.db.news.UserCollects;
import com.evnedor.pangbo.db.news.UserInfoModel;
import com.evnedor.pangbo.db.subscribe.SubcribeModel;
import com.evnedor.pangbo.db.userscore.UserScoreList;
import com.evnedor.pangbo.db.video.DigPai;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库帮助类: the app's ORMLite database, one table per model that a get_xxx() dao serves.
 * Obtain it with OpenHelperManager.getHelper(context, DataHelper.class).
 */
public class DataHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Changing the name opens a new, empty database file.
	 */
	private static final String DATABASE_NAME = "pangbo.db";
	/**
	 * onCreate only runs when the file is first made, so a new table in TABLES also needs this
	 * number raised to reach existing installs.
	 */
	private static final int DATABASE_VERSION = 1;

	/** 所有表 */
	private static final Class<?>[] TABLES = { UserInfoModel.class, UserCenterModel.class, UserCollects.class,
			UserScoreList.class, SubcribeModel.class, NewsDetailModel.class, RelatedNewsModel.class,
			ParentChannelModel.class, DigPai.class, GoodsAreaListModel.class };

	public DataHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// Tables are made in array order. The first failure stops the loop and is rethrown, so
			// later tables are not created.
			for (Class<?> table : TABLES) {
				TableUtils.createTable(connectionSource, table);
			}
		} catch (SQLException e) {
			Log.e(DataHelper.class.getName(), "创建数据库失败", e);
			// Rethrown as unchecked because the overridden method cannot declare SQLException;
			// opening the database then fails instead of continuing without tables.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
			int newVersion) {
		try {
			for (Class<?> table : TABLES) {
				// The true flag ignores errors, so a table that is missing in the old file does
				// not stop the upgrade. Going from version 1 to 2 drops all ten tables and their
				// rows.
				TableUtils.dropTable(connectionSource, table, true);
			}
			onCreate(database, connectionSource);
		} catch (SQLException e) {
			Log.e(DataHelper.class.getName(), "更新数据库失败", e);
			throw new RuntimeException(e);
		}
	}

	/** 登录用户 */
	public RuntimeExceptionDao<UserInfoModel, String> get_user_mode() {
		// The runtime dao turns each SQLException into a RuntimeException, so callers need no
		// checked catch. The same pattern holds for every getter below.
		return getRuntimeExceptionDao(UserInfoModel.class);
	}

	/** 个人中心 */
	public RuntimeExceptionDao<UserCenterModel, String> get_user_center() {
		return getRuntimeExceptionDao(UserCenterModel.class);
	}

	/** 用户收藏 */
	public RuntimeExceptionDao<UserCollects, String> get_collects() {
		return getRuntimeExceptionDao(UserCollects.class);
	}

	/** 积分任务 */
	public RuntimeExceptionDao<UserScoreList, String> get_userScore() {
		return getRuntimeExceptionDao(UserScoreList.class);
	}

	/** 订阅栏目 */
	public RuntimeExceptionDao<SubcribeModel, String> get_sub() {
		return getRuntimeExceptionDao(SubcribeModel.class);
	}

	/** 新闻详情 (离线阅读) */
	public RuntimeExceptionDao<NewsDetailModel, String> get_new_detail() {
		return getRuntimeExceptionDao(NewsDetailModel.class);
	}

	/** 相关新闻 */
	public RuntimeExceptionDao<RelatedNewsModel, String> get_related_news_list() {
		return getRuntimeExceptionDao(RelatedNewsModel.class);
	}

	/** 一级栏目 */
	public RuntimeExceptionDao<ParentChannelModel, String> get_parentchannel_list() {
		return getRuntimeExceptionDao(ParentChannelModel.class);
	}

	/** 点赞记录 */
	public RuntimeExceptionDao<DigPai, String> get_digPai() {
		return getRuntimeExceptionDao(DigPai.class);
	}

	/** 商品地区 */
	public RuntimeExceptionDao<GoodsAreaListModel, String> get_goods_area_list() {
		return getRuntimeExceptionDao(GoodsAreaListModel.class);
	}
}
