package com.evnedor.pangbo.service;

/**
 * 商品、订单、收货地址请求：请求url并把返回的内容原样回复（BaseHttpService）
 */
public class GoodsHttpService extends BaseHttpService {

	public GoodsHttpService() {
		super("com.evnedor.pangbo.service.GoodsHttpService");
	}

	@Override
	protected String getMessengerKey(int api) {
		switch (api) {
		case 101:
			return "com.evnedor.pangbo.goods.goodslist.message";
		case 102:
			return "com.evnedor.pangbo.goods.goodsdetail.message";
		case 103:
		case 107:
			return "com.evnedor.pangbo.goods.goodssubmit.message";
		case 104:
			return "com.evnedor.pangbo.goods.goodstype.message";
		case 105:
			return "com.evnedor.pangbo.goods.goodsorders.message";
		case 109:
			return "com.evnedor.pangbo.goods.goodstype_goodslist.message";
		case 110:
			return "com.evnedor.pangbo.goods.search_goodslist.message";
		case 111:
			return "com.evnedor.pangbo.goods.contacts_address.message";
		case 112:
			return "com.evnedor.pangbo.goods.del_contacts_address.message";
		case 113:
			return "com.evnedor.pangbo.goods.default_contacts_address.message";
		case 114:
			return "com.evnedor.pangbo.goods.add_contacts_address.message";
		case 115:
			return "com.evnedor.pangbo.goods.update_contacts_address.message";
		case 116:
			return "com.evnedor.pangbo.goods.goodsindex.message";
		case 210:
			return "com.evnedor.pangbo.baoliao.goodstop_baoliao.message";
		case 408:
			return "com.evnedor.pangbo.goods.comment.message";
		case 409:
			return "com.evnedor.pangbo.goodstype.compare.message";
		case 410:
			return "com.evnedor.pangbo.goodsmore.goodsindex.message";
		case 411:
			return "com.evnedor.pangbo.goodsmore.goodsindex_up.message";
		}
		return null;
	}
}
