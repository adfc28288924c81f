/*
 * Reply of the drug leaflet request, with a status string and the Detail under data. Callers check
 * the status for "success" before reading data, and data may be null when the reply omits it.
 * Detail has no setters, so its sections keep whatever values the reply parsing put into them.
 */
package com.syretix.zkjk.ui.healthtool.bean;

/**
 * Reply of NetInterface.getDrugDetail: status "success" and the leaflet of one drug.
 */
public class DrugDetailBean {

    private String status;
    /**
     * Held under the key data, so a reply without that key leaves it null.
     */
    private Detail data;

    public String getStatus() {
        return status;
    }

    public Detail getData() {
        return data;
    }

    /**
     * The leaflet sections; a section the drug has no text for is null or empty.
     */
    public static class Detail {
        /**
         * id, name and manufacturer repeat the DrugItem the detail was opened from.
         */
        private String id;
        private String name;
        private String manufacturer;
        private String ingredient;
        private String indication;
        private String usage;
        /**
         * The snake_case field name matches the reply key, since no annotation renames it.
         */
        private String adverse_reaction;
        private String contraindication;
        private String precaution;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getIngredient() {
            return ingredient;
        }

        public String getIndication() {
            return indication;
        }

        public String getUsage() {
            return usage;
        }

        public String getAdverse_reaction() {
            return adverse_reaction;
        }

        public String getContraindication() {
            return contraindication;
        }

        public String getPrecaution() {
            return precaution;
        }
    }
}
