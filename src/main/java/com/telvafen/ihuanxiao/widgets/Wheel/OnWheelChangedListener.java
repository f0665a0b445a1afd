package com.telvafen.ihuanxiao.widgets.Wheel;

/**
 * wheel 内容修改后的滚轮器回调接口。
 */
public interface OnWheelChangedListener {
	
    /**
     * 每改变一次滚轮器就会调用这个方法。
     * @param wheel 滚轮器。
     * @param oldValue 老项目。
     * @param newValue 新项目。
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
