/*
 * Lists service projects, each an Area with code, name, phone and its own list of ServiceAreas
 * giving province, city and county, so regions nest two levels deep.
 */
package com.telvafen.ihuanxiao.bean;

import java.util.List;

/**
 * 开通服务的项目及其服务区域
 */
public class BotainAreaEntity {

    private List<Area> list;

    public List<Area> getList() {
        return list;
    }

    /**
     * Static nested class, so unlike the inner classes in the other beans it can be built without
     * an outer instance.
     */
    public static class Area {
        private String code;
        private String name;
        private String phone;
        private List<ServiceAreas> serviceAreas;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public List<ServiceAreas> getServiceAreas() {
            return serviceAreas;
        }
    }

    public static class ServiceAreas {
        private String province;
        private String city;
        private String county;

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }
    }
}
