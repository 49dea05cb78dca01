/*
 * Response type extending BaseResp whose order field uses OrderInfo.OrderlistBean from the order
 * model package. Alongside it, a nested OrderBean tree describes a print order: payment data, an
 * address, an express delivery record and a list of photos. OrderBean is not the type of the order
 * field, so its members are reached only by code that builds or parses an OrderBean directly.
 * Every nested class is a plain field holder with no checks; ints and floats default to 0 and
 * objects to null when never set.
 */
package com.dornenor.camera.model.http.bean;

import com.dornenor.camera.model.order.OrderInfo;

import java.util.List;

public class PrintOrderItem extends BaseResp {


  /**
   * Typed as OrderInfo.OrderlistBean, so a field-name mapper filling this response reads the order
   * key into that model, not into OrderBean.
   */
  private OrderInfo.OrderlistBean order;

  public OrderInfo.OrderlistBean getOrder() {
    return order;
  }

  public void setOrder(OrderInfo.OrderlistBean order) {
    this.order = order;
  }


  /**
   * Order record with top-level photo fields plus a photos list. photo_spec appears both here and
   * in each PhotosBean, and the two values are stored independently.
   */
  public static class OrderBean {

    private int order_type;
    private int photo_spec;
    private String photo_bk;
    private String photo_image;
    /**
     * Stored as a float, so a decimal amount such as 0.1 is held as the nearest binary value.
     */
    private float amount;
    private AddressBean address;
    private ExpressBean express;

    private String orderno;
    private String paymethod;
    private int status;
    /**
     * paytime and ordertime are ints here, while OrderListResp.OrderInfo keeps its times as longs;
     * an int holds values only up to 2147483647.
     */
    private int paytime;
    private int productid;
    private String softname;
    private int ordertime;
    /**
     * Null until it is set or parsed; there is no empty-list default.
     */
    private List<PhotosBean> photos;




    /**
     * Null when the order carries no address object.
     */
    public AddressBean getAddress() {
      return address;
    }

    public float getAmount() {
      return amount;
    }

    public ExpressBean getExpress() {
      return express;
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

    public int getPhoto_spec() {
      return photo_spec;
    }

    /**
     * Returns the stored list itself, so changes the caller makes affect this order.
     */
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

    public void setAddress(AddressBean address) {
      this.address = address;
    }

    public void setAmount(float amount) {
      this.amount = amount;
    }

    public void setExpress(ExpressBean express) {
      this.express = express;
    }

    public void setOrder_type(int order_type) {
      this.order_type = order_type;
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

    public void setPhoto_spec(int photo_spec) {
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

    /**
     * Contact name, mobile, city and detail strings, each null when not set.
     */
    public static class AddressBean {

      private String contact_name;
      private String contact_mobile;
      private String address_city;
      private String address_detail;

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
     * Delivery record holding the carrier name and tracking number as strings, plus status and
     * time as ints whose codes and units are not interpreted anywhere in this class.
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
     * Per-photo settings made of four int codes and two strings, none of which this class
     * interprets or checks.
     */
    public static class PhotosBean {

      private int photo_spec;
      private int photo_print;
      private int photo_bk_type;
      /**
       * photo_bk is a string and photo_bk_type a separate int, so the two can disagree; nothing
       * here ties them together.
       */
      private String photo_bk;
      private String photo_image;
      private int photo_clothes;

      public String getPhoto_bk() {
        return photo_bk;
      }

      public int getPhoto_bk_type() {
        return photo_bk_type;
      }

      public int getPhoto_clothes() {
        return photo_clothes;
      }

      public String getPhoto_image() {
        return photo_image;
      }

      public int getPhoto_print() {
        return photo_print;
      }

      public int getPhoto_spec() {
        return photo_spec;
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

      public void setPhoto_image(String photo_image) {
        this.photo_image = photo_image;
      }

      public void setPhoto_print(int photo_print) {
        this.photo_print = photo_print;
      }

      public void setPhoto_spec(int photo_spec) {
        this.photo_spec = photo_spec;
      }
    }
  }
}
