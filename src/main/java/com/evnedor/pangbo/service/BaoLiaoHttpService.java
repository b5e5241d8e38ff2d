/*
 * Handles report requests on top of BaseHttpService. getMessengerKey admits seven API codes.
 * onReply parses five of them into model lists or result messages, and onError chooses the failure
 * code for each API. The all-reports list and its down page get no parsing, so the base class
 * sends their raw body with the success code.
 */
package com.evnedor.pangbo.service;

import android.content.Intent;

import com.evnedor.pangbo.base.BaoLiaoAPI;
import com.evnedor.pangbo.db.biaoliao.BaoLiaoCommModel;
import com.evnedor.pangbo.db.biaoliao.BaoliaoModel;
import com.evnedor.pangbo.util.DecodeUtils;
import com.evnedor.pangbo.util.JosnOper;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 爆料服务：我的爆料、爆料详情、爆料评论、提交爆料，其余api原样回复
 */
public class BaoLiaoHttpService extends BaseHttpService {

	public BaoLiaoHttpService() {
		super("com.evnedor.pangbo.service.BaoLiaoHttpService");
	}

	@Override
	protected String getMessengerKey(int api) {
		switch (api) {
		case BaoLiaoAPI.BAOLIAO_ALL_BAOLIAO__API:
			return BaoLiaoAPI.BAOLIAO_ALL_BAOLIAO_MESSAGE;
		case BaoLiaoAPI.BAOLIAO_MY_BAOLIAO__API:
			return BaoLiaoAPI.BAOLIAO_MY_BAOLIAO_MESSAGE;
		case BaoLiaoAPI.BAOLIAO_DETAIL_BAOLIAO__API:
			return BaoLiaoAPI.BAOLIAO_DETAIL_BAOLIAO_MESSAGE;
		case BaoLiaoAPI.BAOLIAO_COMM_BAOLIAO__API:
			return BaoLiaoAPI.BAOLIAO_COMM_BAOLIAO_MESSAGE;
		case BaoLiaoAPI.BAOLIAO_ADDCOMM_BAOLIAO__API:
			return BaoLiaoAPI.BAOLIAO_ADDCOMM_BAOLIAO_MESSAGE;
		case BaoLiaoAPI.BAOLIAO_INSERT_BAOLIAO__API:
			return BaoLiaoAPI.BAOLIAO_INSERT_BAOLIAO_MESSAGE;
		case BaoLiaoAPI.BAOLIAO_ALL_BAOLIAO_DOWN_API:
			return BaoLiaoAPI.BAOLIAO_ALL_BAOLIAO_DOWN_MESSAGE;
		}
		return null;
	}

	@Override
	protected boolean onReply(Intent intent, int api, String json) throws Exception {
		switch (api) {
		case BaoLiaoAPI.BAOLIAO_MY_BAOLIAO__API:
		case BaoLiaoAPI.BAOLIAO_DETAIL_BAOLIAO__API:
			// {"Revelation":[{ID, UserGUID, UserIcon, UserNickName, CreateTime, RevelationContent, PicCount,
			// PicUrl, VideoCount, VideoUrl, VideoImageUrl}]}，字段Base64，PicUrl/VideoUrl/VideoImageUrl为逗号分隔
			List<BaoliaoModel> list = toList(getArray(json, "Revelation"),
					new TypeToken<List<BaoliaoModel>>() {}.getType());
			// An empty Revelation array becomes what -1 with the no-data text, which is the same
			// code a failed submission sends.
			if (list.size() > 0) {
				sendMsgToAct(intent, 1, "", list);
			} else {
				sendMsgToAct(intent, -1, "暂无数据", null);
			}
			return true;
		case BaoLiaoAPI.BAOLIAO_COMM_BAOLIAO__API:
			// {"comments":[[评论, 回复, ...], ...]}：每个内层数组是一条评论及其回复，字段Base64
			List<List<BaoLiaoCommModel>> comms = new JosnOper().ConvertJsonToArray(getArray(json, "comments").toString(),
					new TypeToken<List<List<BaoLiaoCommModel>>>() {}.getType());
			// toList cannot be used here because the reply nests lists. Each inner list, holding
			// one comment and its replies, is decoded separately.
			for (List<BaoLiaoCommModel> comm : comms) {
				DecodeUtils.decode(comm);
			}
			// arg1 = 3 标明是评论列表
			sendMsgToAct(intent, 1, 3, "", comms);
			return true;
		case BaoLiaoAPI.BAOLIAO_ADDCOMM_BAOLIAO__API:
			// {"comments":[{"Result":"Success"}]}：2 = 评论成功（详情界面刷新评论），失败 -1
			if ("Success".equals(getResult(getArray(json, "comments")))) {
				sendMsgToAct(intent, 2, "评论成功", null);
			} else {
				sendMsgToAct(intent, -1, getError(getArray(json, "comments"), "评论失败"), null);
			}
			return true;
		case BaoLiaoAPI.BAOLIAO_INSERT_BAOLIAO__API:
			// {"Revelation":[{"Result":"Success"}]}，失败 [{"Result":"Error","ErrorMessage":"<Base64>"}]
			if ("Success".equals(getResult(getArray(json, "Revelation")))) {
				sendMsgToAct(intent, 1, "提交成功", null);
			} else {
				// Unlike the add-comment case, this ignores the server's ErrorMessage and always
				// sends the fixed failure text.
				sendMsgToAct(intent, -1, "提交失败", null);
			}
			return true;
		}
		return false;
	}

	@Override
	protected void onError(Intent intent, int api) {
		switch (api) {
		// Only the my-reports list uses what 0 for a network failure. The other parsed APIs use
		// -1, and every remaining code falls back to the base error reply.
		case BaoLiaoAPI.BAOLIAO_MY_BAOLIAO__API:
			sendMsgToAct(intent, 0, "网络异常，请重试", null);
			break;
		case BaoLiaoAPI.BAOLIAO_DETAIL_BAOLIAO__API:
		case BaoLiaoAPI.BAOLIAO_COMM_BAOLIAO__API:
		case BaoLiaoAPI.BAOLIAO_ADDCOMM_BAOLIAO__API:
		case BaoLiaoAPI.BAOLIAO_INSERT_BAOLIAO__API:
			sendMsgToAct(intent, -1, "网络异常，请重试", null);
			break;
		default:
			super.onError(intent, api);
		}
	}
}
