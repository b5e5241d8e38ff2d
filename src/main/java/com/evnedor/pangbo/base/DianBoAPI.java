/*
 * Extends API with constants for the program-on-demand and bus-line features: endpoint URLs,
 * string keys that name the Intent extra carrying a reply Messenger, and integer request codes.
 * The keys and codes only work if the sender and the receiver use the exact same value.
 */
package com.evnedor.pangbo.base;

/**
 * Api访问接口
 */
public interface DianBoAPI extends API {
	/**
	 * 全部节目
	 */
	String DIANBO_ALL_URL = "http://media.example/Interface/VodAPI.ashx?action=GetProgramContent&id=1";
	/**
	 * Each message or messenger string is matched character for character by whoever reads the
	 * extra, so renaming one side alone breaks the reply.
	 */
	String DIANBO_ALL_COMMENT_MESSENGER = "com.evnedor.pangbo.dianbo.ALLCOMMENT.message";
	String VIDEO_LIST_MESSENGER = "com.evnedor.pangbo.dianbo.video.messeger";
	public static final String TUIJIAN_PROGRAM_MESSENGER = "com.evnedor.pangbo.dianbo.tuijian.messeger";
	public static final String DIANBO_GET_ALL_MESSEGER = "com.evnedor.pangbo.dianbo.allchannel.messeger";
	public static final String INSERT_COMMENT_MESSENGER = "com.evnedor.pangbo.dianbo.COMMENT.message";
	public static final String INSERT_REPLAY_MESSENGER = "com.evnedor.pangbo.dianbo.REPLAY.message";
	/**
	 * Request codes 101 to 110 here and 100 in ConvenienceAPI are all distinct, so the codes can
	 * tell one request from another.
	 */
	public static final int GET_DIANBO_ALL = 101;
	public static final int GET_TUIJIAN_PROGRAM = 102;
	public static final int GET_VIDEO_LIST = 103;
	public static final int GET_DIANBO_ALL_COMMENT = 104;
	public static final int INSERT_REPLAY = 105;
	public static final int INSERT_COMMENT = 106;
    /**
     * Interface fields are implicitly public static final, so these bus-line constants behave
     * exactly like those above despite the differing modifiers.
     */
    final static String SEND_BUSLINE_MESSAGE = "com.evnedor.pangbo.bus.SENDBUS.message";
    final static String GET_BUSLINE_MESSAGE = "com.evnedor.pangbo.bus.GETBUSLINE.message";
	final static String DELETE_BUSLINE_MESSAGE = "com.evnedor.pangbo.bus.DELETEBUSLINE.message";
	final static String IS_COLLECTION__BUSLINE_MESSAGE = "com.evnedor.pangbo.bus.ISCOLLECTION.message";

	final static int DELETE_BUSCOLLECTION = 108;
	final static int GET_BUSCOLLECTION = 109;
	final static  int IS_COLLECTION_BUSCOLLECTION = 110;
	/**
	 * SEND_BUSCOLLECTION is 107, filling the gap between 106 above and 108.
	 */
	final static  int SEND_BUSCOLLECTION = 107;

}
