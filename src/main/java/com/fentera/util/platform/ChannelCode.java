/*
 * Maps integer channel ids to lowercase channel name strings, falling back to one default for
 * unmatched ids.
 */
package com.fentera.util.platform;

public class ChannelCode {
    /**
     * Package-private ids that getChannelStr does not handle, so they map to "unknow".
     */
    static final int CHANNEL_CeShiZhuanYong = 9527;
	static final int CHANNEL_CPCeShiZhuanYong = 9528;
    public static final int CHANNEL_BuBuGao = 1;
    public static final int CHANNEL_HuaWei = 2;
    public static final int CHANNEL_TenXun = 35;
    public static final int CHANNEL_BaiDu = 47;
    public static final int CHANNEL_4399 = 62;
    public static final int CHANNEL_OPPO = 27;
    
    public static String getChannelStr(int channelid){
    	if(channelid==CHANNEL_BuBuGao) {
    		return "vivo";
    	}else if(channelid==CHANNEL_HuaWei) {
    		return "huawei_guanggao";
    	}else if(channelid==CHANNEL_BaiDu) {
    		return "baidu";
    	}else if(channelid==CHANNEL_4399) {
            return "4399";
        }else if(channelid==CHANNEL_OPPO) {
    		return "oppo";
    	}else if(channelid==CHANNEL_TenXun) {
    		return "tencent";
    	}
    	// Any other id, including zero or negative ones, ends here.
    	return "unknow";
    }
}
