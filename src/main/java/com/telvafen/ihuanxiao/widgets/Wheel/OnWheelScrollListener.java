package com.telvafen.ihuanxiao.widgets.Wheel;

/**
 * 滚轮器滚动监听器接口。
 */
public interface OnWheelScrollListener {
	
    /**
     * 滚轮开始滚动时调用的回调方法。
     * @param wheel 滚轮器。
     */
    void onScrollingStarted(WheelView wheel);
    
    /**
     * 滚轮滚动结束时调用的回调方法。
     * @param wheel 滚轮器。
     */
    void onScrollingFinished(WheelView wheel);
}
