/*
 * Paged order list response made of an order count, a page count and a list of OrderInfo records.
 * Each OrderInfo is Parcelable, so it can pass through Android Parcels. Its display helpers turn
 * raw fields into a date string, a yuan price string, a status label and a parsed extra-info
 * object. The Parcel constructor and writeToParcel share one field order, so any new field must be
 * added at the same position in both.
 */
package com.dornenor.camera.model.http.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class OrderListResp extends BaseResp {

  private int ordercount;
  private int pagecount;
  /**
   * Stays null when it is never set or is absent from the parsed data; check it before iterating.
   */
  private List<OrderInfo> orderlist;

  public int getOrdercount() {
    return ordercount;
  }

  public List<OrderInfo> getOrderlist() {
    return orderlist;
  }

  public int getPagecount() {
    return pagecount;
  }

  public void setOrdercount(int ordercount) {
    this.ordercount = ordercount;
  }

  public void setOrderlist(List<OrderInfo> orderlist) {
    this.orderlist = orderlist;
  }

  public void setPagecount(int pagecount) {
    this.pagecount = pagecount;
  }

  public static class OrderInfo implements Parcelable{

    private String orderno;
    private String paymethod;
    private String softname;
    private String packname;
    private int status;
    private double amount;
    private long ordertime;
    private long paytime;
    private int productid;
    private int packageid;
    private String userinfo;
    private long refundtime;

    public OrderInfo() {
    }

    /**
     * Reads the twelve fields in exactly the order writeToParcel writes them; any mismatch would
     * shift every later value.
     */
    protected OrderInfo(Parcel in) {
      orderno =in.readString();
      paymethod =in.readString();
      softname =in.readString();
      packname =in.readString();
      status =in.readInt();
      amount =in.readDouble();
      ordertime =in.readLong();
      paytime = in.readLong();
      productid =in.readInt();
      packageid =in.readInt();
      userinfo =in.readString();
      refundtime =in.readLong();
    }

    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
      @Override public OrderInfo createFromParcel(Parcel in) {
        return new OrderInfo(in);
      }

      @Override public OrderInfo[] newArray(int size) {
        return new OrderInfo[size];
      }
    };

    public double getAmount() {
      return amount;
    }

    /**
     * Treats userinfo as JSON and parses it into AppendForOrder with a fresh Gson. Returns null
     * when userinfo is null or empty, or when parsing throws, after printing the stack trace.
     */
    public AppendForOrder getAppendForOrder() {
      if (!TextUtils.isEmpty(userinfo)) {
        Gson gson = new Gson();

        try {
          return gson.fromJson(userinfo, AppendForOrder.class);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return null;
    }

    /**
     * Multiplies ordertime by 1000, treating the field as seconds because SimpleDateFormat takes
     * milliseconds; for example, 60 becomes 60000. ordertime is a long, so the product does not
     * overflow. The output uses the device's default time zone, and the pattern has two spaces
     * between the date and the time.
     */
    public String getCreateDateText() {
      // createtime 时间
      SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
      try {
        return sdf.format(ordertime * 1000);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }

    public String getOrderno() {
      return orderno;
    }

    public long getOrdertime() {
      return ordertime;
    }

    public int getPackageid() {
      return packageid;
    }

    public String getPackname() {
      return packname;
    }

    public String getPaymethod() {
      return paymethod;
    }

    public long getPaytime() {
      return paytime;
    }

    /**
     * Formats amount with two decimals behind a yuan sign, so 12.5 gives ¥12.50. Locale.CHINA
     * keeps the decimal separator a dot whatever the device locale is.
     */
    public String getPriceText() {
      try {
        return String.format(Locale.CHINA, "¥%1$.2f", amount);
      } catch (Exception e) {
        e.printStackTrace();
      }
      return null;
    }

    public int getProductid() {
      return productid;
    }

    public long getRefundtime() {
      return refundtime;
    }

    public String getSoftname() {
      return softname;
    }

    public int getStatus() {
      return status;
    }

    /**
     * Any other status, including 0, 1 or an unknown code, is shown as pending payment.
     */
    public String getStatusText() {
      // status
      //2-已支付
      //3-已退款
      switch (status) {
        case 2:
          return "已支付";
        case 3:
          return "已退款";
        default:
          return "待支付";
      }
    }

    public String getUserinfo() {
      return userinfo;
    }

    public void setAmount(double amount) {
      this.amount = amount;
    }

    public void setOrderno(String orderno) {
      this.orderno = orderno;
    }

    public void setOrdertime(int ordertime) {
      this.ordertime = ordertime;
    }

    public void setPackageid(int packageid) {
      this.packageid = packageid;
    }

    public void setPackname(String packname) {
      this.packname = packname;
    }

    public void setPaymethod(String paymethod) {
      this.paymethod = paymethod;
    }

    public void setPaytime(int paytime) {
      this.paytime = paytime;
    }

    public void setProductid(int productid) {
      this.productid = productid;
    }

    public void setRefundtime(int refundtime) {
      this.refundtime = refundtime;
    }

    public void setSoftname(String softname) {
      this.softname = softname;
    }

    public void setStatus(int status) {
      this.status = status;
    }

    public void setUserinfo(String userinfo) {
      this.userinfo = userinfo;
    }

    @Override public int describeContents() {
      return 0;
    }

    /**
     * The order here defines the layout that the protected constructor reads back.
     */
    @Override public void writeToParcel(Parcel parcel, int i) {
      parcel.writeString(orderno);
      parcel.writeString(paymethod);
      parcel.writeString(softname);
      parcel.writeString(packname);
      parcel.writeInt(status);
      parcel.writeDouble(amount);
      parcel.writeLong(ordertime);
      parcel.writeLong(paytime);
      parcel.writeInt(productid);
      parcel.writeInt(packageid);
      parcel.writeString(userinfo);
      parcel.writeLong(refundtime);
    }
  }
}
