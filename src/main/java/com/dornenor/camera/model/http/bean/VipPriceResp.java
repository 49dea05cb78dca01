/*
 * Describes VIP pricing as a default yearly and permanent price plus a list of VipPrice entries.
 * Each entry has its own prices, an open flag, version_ode and a channel list. No code here picks
 * an entry or compares it with the top-level prices.
 */
package com.dornenor.camera.model.http.bean;

import java.util.ArrayList;

public class VipPriceResp {

    /**
     * 年度会员单价
     */
    private int year_price;

    /**
     * 永久会员单价
     */
    private int forever_price;


    /**
     * One pricing entry, where open, version_ode and channels belong to that entry alone.
     */
    public static class VipPrice{
        private boolean open;
        private int version_ode;
        private ArrayList<String> channels;
        private int year_price;
        private int forever_price;

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public int getVersion_ode() {
            return version_ode;
        }

        public void setVersion_ode(int version_ode) {
            this.version_ode = version_ode;
        }

        public ArrayList<String> getChannels() {
            return channels;
        }

        public void setChannels(ArrayList<String> channels) {
            this.channels = channels;
        }

        public int getYear_price() {
            return year_price;
        }

        public void setYear_price(int year_price) {
            this.year_price = year_price;
        }

        public int getForever_price() {
            return forever_price;
        }

        public void setForever_price(int forever_price) {
            this.forever_price = forever_price;
        }
    }


    //vip 列表
    private ArrayList<VipPrice> price_list;

    /**
     * The field is named price_list, while its accessors use the names getPriceList and
     * setPriceList.
     */
    public ArrayList<VipPrice> getPriceList() {
        return price_list;
    }

    public void setPriceList(ArrayList<VipPrice> vipPrices) {
        this.price_list = vipPrices;
    }




    /**
     * This top-level price is kept separately from each entry's year_price.
     */
    public int getYear_price() {
        return year_price;
    }

    public void setYear_price(int year_price) {
        this.year_price = year_price;
    }

    public int getForever_price() {
        return forever_price;
    }

    public void setForever_price(int forever_price) {
        this.forever_price = forever_price;
    }


}
