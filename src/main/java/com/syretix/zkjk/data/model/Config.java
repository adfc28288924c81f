/*
 * Models the configuration reply in three layers: the top object carries status and a ConfigData,
 * ConfigData wraps a SystemConfig, and SystemConfig holds the list of InfomationItem categories.
 * Reaching the categories takes getData().getConfig().getInformation_type(), and each step returns
 * null if that part of the reply is absent.
 */
package com.syretix.zkjk.data.model;

import java.util.List;

/**
 * App configuration reply: the information (article) categories the news tab shows.
 */
public class Config {

    private String status;
    private ConfigData data;

    public String getStatus() {
        return status;
    }

    public ConfigData getData() {
        return data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setData(ConfigData data) {
        this.data = data;
    }

    /**
     * Extends BaseResponse.Data, so besides config it carries whatever fields that base type
     * declares.
     */
    public static class ConfigData extends BaseResponse.Data {

        private SystemConfig config;

        public SystemConfig getConfig() {
            return config;
        }

        public void setConfig(SystemConfig config) {
            this.config = config;
        }
    }

    public static class SystemConfig {

        /**
         * Kept in the order received and handed out by the getter as the same list object, so a
         * caller that changes it changes this object's list too.
         */
        private List<InfomationItem> information_type;

        public List<InfomationItem> getInformation_type() {
            return information_type;
        }

        public void setInformation_type(List<InfomationItem> information_type) {
            this.information_type = information_type;
        }
    }

    /**
     * One information category; id is what the article list is requested with.
     */
    public static class InfomationItem {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
