package com.telvafen.ihuanxiao.other;

/**
 * 侧滑列表
 *
 */
public class SwipeListEnum {
    /**
     * Row kinds for the swipe lists; initValue assigns ONE to THREE.
     */
    public enum mEnum {
        ONE,//健康档案侧滑列表
        TWO,//健康档案子列表
        THREE,// 选择其他的群组选项
        FOUR,//历史测量
        FIVE // 选择侧滑组件是隐藏还是显示
    }
}
