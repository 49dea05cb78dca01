/*
 * Holds a list of address entries on top of the fields inherited from BaseResp. Each AddressBean
 * carries a city, a detail line, a contact name and mobile, an int id and an int is_default flag,
 * all reached through plain getters and setters.
 */
package com.dornenor.camera.model.http.bean;

import java.util.List;

public class AddressBaseBean extends BaseResp {


    /**
     * Null until setAddress is called. The getter returns this same list object, so a caller who
     * changes it also changes this bean's contents.
     */
    private List<AddressBean> address;

    public List<AddressBean> getAddress() {
        return address;
    }

    public void setAddress(List<AddressBean> address) {
        this.address = address;
    }

    public static class AddressBean {
        private String address_city;
        private String address_detail;
        private String contact_mobile;
        private String contact_name;
        private int id;
        /**
         * Stored as an int, not a boolean; this class gives no meaning to any particular value.
         */
        private int is_default;

        public String getAddress_city() {
            return address_city;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public String getContact_mobile() {
            return contact_mobile;
        }

        public String getContact_name() {
            return contact_name;
        }

        public int getId() {
            return id;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setAddress_city(String address_city) {
            this.address_city = address_city;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public void setContact_mobile(String contact_mobile) {
            this.contact_mobile = contact_mobile;
        }

        public void setContact_name(String contact_name) {
            this.contact_name = contact_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
