package com.telvafen.ihuanxiao.widgets.Wheel;

/**
 * 滚轮适配器。
 */
public interface WheelAdapter {
	
    /**
     * 获取滚轮中项目数。
     * @return 项目数。
     */
    int getItemsCount();
    
    /**
     * 用给定的索引获取项目。
     * @param index 项目索引 （0到getItemsCount()-1).
     * @return 索引项目的文本描述或者null。
     */
    String getItem(int index);
    
    /**
     * 获取文本项的最大长度。
     * 如果将来调用getItem（int），则此值应大于或等于文本项的最大长度
     * @return 文本项的最大长度或者-1.
     */
    int getMaximumLength();
}
