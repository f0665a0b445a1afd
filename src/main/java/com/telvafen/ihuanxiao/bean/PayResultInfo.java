/*
 * Carries the data for starting a payment on top of Result: an Alipay request string, an Entity
 * holding the order number, and a WeixinPrepayMap with the appid, nonce, package, partner id,
 * prepay id, sign and timestamp fields of a WeChat Pay client request.
 */
package com.telvafen.ihuanxiao.bean;

import java.io.Serializable;

public class PayResultInfo extends Result {
    /**
     * Alipay and WeChat data sit side by side, and nothing here says which of them is filled.
     */
    private String alipayRequestString;
    private Entity entity;
    private WeixinPrepayMap weixinPrepayMap;

    public String getAlipayRequestString() {
        return alipayRequestString;
    }

    public Entity getEntity() {
        return entity;
    }

    public WeixinPrepayMap getWeixinPrepayMap() {
        return weixinPrepayMap;
    }

    public class Entity implements Serializable {
        private String orderNumber;

        public String getOrderNumber() {
            return orderNumber;
        }
    }

    public class WeixinPrepayMap implements Serializable {
        private String appid;
        private String noncestr;
        /**
         * Named packages because package is a reserved word in Java.
         */
        private String packages;
        private String partnerid;
        private String prepayid;
        private String sign;
        /**
         * Kept as a String, like the other six prepay fields.
         */
        private String timestamp;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPackages() {
            return packages;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public String getTimestamp() {
            return timestamp;
        }
    }
}
