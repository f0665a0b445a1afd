package com.telvafen.ihuanxiao.common;

/**
 * 接口地址
 */
public class Interfaces {

    //版本更新
    public static final String POST_UPDATE_VERSION = " https://service.example:8446/app/client/v53/appVersion/latest";
    //设置安全问题
    public static final String POST_SECURITY_ISSUE = " https://service.example:8446/app/client/v53/security/save";
    //获取已设置的安全问题
    public static final String GET_VSECURITYQUESTION = " https://service.example:8446/app/client/v53/security/question";
    //验证安全问题
    public static final String POST_VERIFY_SECURITYISSUE = " https://service.example:8446/app/client/v53/verify/security";
    //关联消息列表
    public static final String GET_ASSOCIATEDCONTACTMESSAGE = " https://service.example:8446/app/client/v53/associatedContactMessage/list";
    //回访记录消息列表
    public static final String POST_VISITRECORDMESSAGE_LIST = " https://service.example:8446/app/client/v53/visitRecordMessage/list";
    //订单记录消息列表
    public static final String POST_ORDERRECORDMESSAGE_LIST = " https://service.example:8446/app/client/v53/orderRecordMessage/list";
    //关联客户信息
    public static final String GET_ASSOCIATED_CUSTOMERINFO = " https://service.example:8446/app/client/v53/associatedContact/customerInfo";
    //关联老人详情
    public static final String GET_ASSOCIATEDOLDMAN_DETAIL = " https://service.example:8446/app/client/v53/associatedContact/oldManDetail";
    //未关联的被照护人
    public static final String GET_UNASSOCIATED_HEALTHUSER = " https://service.example:8446/app/client/v53/healthUser/unassociated";
    //关联
    public static final String POST_ASSOCIATED_CONTACT = " https://service.example:8446/app/client/v53/associatedContact/associate";
    //取消关联
    public static final String POST_UNASSOCIATED_CONTACT = " https://service.example:8446/app/client/v53/associatedContact/unassociate";
    //已完成订单
    public static final String GET_COMPLETED_ORDER = " https://service.example:8446/app/client/v53/serveOrder/completed";
    //订单详情
    public static final String GET_ORDER_DETAILS = " https://service.example:8446/app/client/v53/serveOrder/detail";
    //回访记录
    public static final String GET_VISIT_RECORD = " https://service.example:8446/app/client/v53/visitRecord/list";
    //回访详情
    public static final String GET_VISIT_DETAILS = " https://service.example:8446/app/client/v53/visitRecord/detail";
}
