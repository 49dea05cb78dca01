/*
 * Holds one page of order records together with BaseResp's common fields, the total order count
 * and the page count. Each OrderlistBean carries an order's payment, status and photo fields plus
 * nested express, address and photo details, and getAmountOrigin derives a second, higher amount
 * for VIP orders. All classes are plain mutable beans whose getters hand back the stored
 * references, lists included, without copying, so a caller's changes show up in the response
 * itself.
 */
package com.dornenor.camera.model.order;

import com.dornenor.camera.model.http.bean.BaseResp;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单记录列表
 */
public class OrderInfo extends BaseResp {

    /**
     * Both counts stay 0 when never set.
     */
    private int ordercount;
    private int pagecount;
    /**
     * Starts as an empty list, so getOrderlist is non-null unless setOrderlist is given null.
     */
    private List<OrderlistBean> orderlist = new ArrayList<>();
    /**
     * The page this answer was asked for. OrderViewModel sets it; it is not read from the server.
     */
    private transient int page;

    public int getOrdercount() {
        return ordercount;
    }

    /**
     * Returns the live list; adding to or removing from it changes this response.
     */
    public List<OrderlistBean> getOrderlist() {
        return orderlist;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setOrdercount(int ordercount) {
        this.ordercount = ordercount;
    }

    public void setOrderlist(List<OrderlistBean> orderlist) {
        this.orderlist = orderlist;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * One order record; express, address and photos stay null when never set, so readers must
     * check them.
     */
    public static class OrderlistBean {

        private String orderno;
        private String paymethod;
        private String softname;
        private int status;
        private int is_overdue = 0;//是否逾期火积压 1:是,0:否
        /**
         * A float, so many decimal amounts are held only approximately, which matters for the
         * remainder test in getAmountOrigin.
         */
        private float amount;
        private int ordertime;
        private int paytime;
        private int productid;
        private int order_type;
        private int order_vip;
        private String photo_image;
        /**
         * A String here, while PhotosBean's field of the same name is an int.
         */
        private String photo_spec;
        private String photo_bk;
        private ExpressBean express;
        private AddressBean address;
        private List<PhotosBean> photos;

        public AddressBean getAddress() {
            return address;
        }

        public float getAmount() {
            return amount;
        }

        /**
         * For VIP orders adds 5 when amount is an exact multiple of 5 and 7 otherwise: 15.0 gives
         * 20.0, 0 gives 5, and 19.9 gives 26.9 because 19.9 % 5 is about 4.9. The remainder is
         * zero only for exactly held multiples such as 10.0 or 25.0. Non-VIP orders return amount
         * unchanged.
         */
        public float getAmountOrigin() {
            if (isOrder_vip()) {
                if (0 == amount % 5) {
                    return amount + 5;
                } else {
                    return amount + 7;
                }
            }
            return amount;
        }

        public ExpressBean getExpress() {
            return express;
        }

        public int getIs_overdue() {
            return is_overdue;
        }

        public int getOrder_type() {
            return order_type;
        }

        public String getOrderno() {
            return orderno;
        }

        public int getOrdertime() {
            return ordertime;
        }

        public String getPaymethod() {
            return paymethod;
        }

        public int getPaytime() {
            return paytime;
        }

        public String getPhoto_bk() {
            return photo_bk;
        }

        public String getPhoto_image() {
            return photo_image;
        }

        public String getPhoto_spec() {
            return photo_spec;
        }

        public List<PhotosBean> getPhotos() {
            return photos;
        }

        public int getProductid() {
            return productid;
        }

        public String getSoftname() {
            return softname;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Only 1 counts as VIP; 0, 2, a negative value or an unset field all give false.
         */
        public boolean isOrder_vip() {
            return 1 == order_vip;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public void setAmount(float amount) {
            this.amount = amount;
        }

        public void setExpress(ExpressBean express) {
            this.express = express;
        }

        public void setIs_overdue(int is_overdue) {
            this.is_overdue = is_overdue;
        }

        public void setOrder_type(int order_type) {
            this.order_type = order_type;
        }

        public void setOrder_vip(int order_vip) {
            this.order_vip = order_vip;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setOrdertime(int ordertime) {
            this.ordertime = ordertime;
        }

        public void setPaymethod(String paymethod) {
            this.paymethod = paymethod;
        }

        public void setPaytime(int paytime) {
            this.paytime = paytime;
        }

        public void setPhoto_bk(String photo_bk) {
            this.photo_bk = photo_bk;
        }

        public void setPhoto_image(String photo_image) {
            this.photo_image = photo_image;
        }

        public void setPhoto_spec(String photo_spec) {
            this.photo_spec = photo_spec;
        }

        public void setPhotos(List<PhotosBean> photos) {
            this.photos = photos;
        }

        public void setProductid(int productid) {
            this.productid = productid;
        }

        public void setSoftname(String softname) {
            this.softname = softname;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // The nested beans define no toString here, so express and address print as class name
            // and hash code, and photos prints as a list of those.
            return "OrderlistBean{" +
                    "orderno='" + orderno + '\'' +
                    ", paymethod='" + paymethod + '\'' +
                    ", softname='" + softname + '\'' +
                    ", status=" + status +
                    ", is_overdue=" + is_overdue +
                    ", amount=" + amount +
                    ", ordertime=" + ordertime +
                    ", paytime=" + paytime +
                    ", productid=" + productid +
                    ", order_type=" + order_type +
                    ", order_vip=" + order_vip +
                    ", photo_image='" + photo_image + '\'' +
                    ", photo_spec='" + photo_spec + '\'' +
                    ", photo_bk='" + photo_bk + '\'' +
                    ", express=" + express +
                    ", address=" + address +
                    ", photos=" + photos +
                    '}';
        }

        /**
         * Shipping details of an order; strings stay null and numbers 0 when never set.
         */
        public static class ExpressBean {

            private String express_name;
            private String express_no;
            private int express_status;
            private int express_time;

            public String getExpress_name() {
                return express_name;
            }

            public String getExpress_no() {
                return express_no;
            }

            public int getExpress_status() {
                return express_status;
            }

            public int getExpress_time() {
                return express_time;
            }

            public void setExpress_name(String express_name) {
                this.express_name = express_name;
            }

            public void setExpress_no(String express_no) {
                this.express_no = express_no;
            }

            public void setExpress_status(int express_status) {
                this.express_status = express_status;
            }

            public void setExpress_time(int express_time) {
                this.express_time = express_time;
            }
        }

        /**
         * Delivery city, street detail and contact of an order, each stored as given.
         */
        public static class AddressBean {

            private String address_city;
            private String address_detail;
            private String contact_mobile;
            private String contact_name;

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
        }

        /**
         * One photo of an order, with its id, image, size, background and print settings stored as
         * given; photo_spec is an int here.
         */
        public static class PhotosBean {

            private String photo_id;
            private String photo_image;
            private int photo_spec;
            private int photo_width;
            private int photo_height;
            private String photo_bk;
            private int photo_bk_type;
            private int photo_clothes;
            private int photo_print;
            private String photo_name;

            public String getPhoto_bk() {
                return photo_bk;
            }

            public int getPhoto_bk_type() {
                return photo_bk_type;
            }

            public int getPhoto_clothes() {
                return photo_clothes;
            }

            public int getPhoto_height() {
                return photo_height;
            }

            public String getPhoto_id() {
                return photo_id;
            }

            public String getPhoto_image() {
                return photo_image;
            }

            public String getPhoto_name() {
                return photo_name;
            }

            public int getPhoto_print() {
                return photo_print;
            }

            public int getPhoto_spec() {
                return photo_spec;
            }

            public int getPhoto_width() {
                return photo_width;
            }

            public void setPhoto_bk(String photo_bk) {
                this.photo_bk = photo_bk;
            }

            public void setPhoto_bk_type(int photo_bk_type) {
                this.photo_bk_type = photo_bk_type;
            }

            public void setPhoto_clothes(int photo_clothes) {
                this.photo_clothes = photo_clothes;
            }

            public void setPhoto_height(int photo_height) {
                this.photo_height = photo_height;
            }

            public void setPhoto_id(String photo_id) {
                this.photo_id = photo_id;
            }

            public void setPhoto_image(String photo_image) {
                this.photo_image = photo_image;
            }

            public void setPhoto_name(String photo_name) {
                this.photo_name = photo_name;
            }

            public void setPhoto_print(int photo_print) {
                this.photo_print = photo_print;
            }

            public void setPhoto_spec(int photo_spec) {
                this.photo_spec = photo_spec;
            }

            public void setPhoto_width(int photo_width) {
                this.photo_width = photo_width;
            }
        }
    }

}
