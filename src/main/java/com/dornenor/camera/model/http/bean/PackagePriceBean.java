/*
 * Price response made of BaseResp plus one package object, which holds a list of pack entries with
 * prices and two lists of strings.
 */
package com.dornenor.camera.model.http.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackagePriceBean extends BaseResp {

  /**
   * Java forbids package as a field name, so the field is called packageX and the annotation maps
   * it to the key package when Gson reads or writes it.
   */
  @SerializedName("package")
  private PackageDTO packageX;

  public PackageDTO getPackageX() {
    return packageX;
  }

  public void setPackageX(PackageDTO packageX) {
    this.packageX = packageX;
  }

  public static class PackageDTO {
    private List<PaypacklistDTO> paypacklist;
    private List<String> pricelist;
    private List<String> pricelistdes;

    public List<PaypacklistDTO> getPaypacklist() {
      return paypacklist;
    }

    public List<String> getPricelist() {
      return pricelist;
    }

    public List<String> getPricelistdes() {
      return pricelistdes;
    }

    public void setPaypacklist(List<PaypacklistDTO> paypacklist) {
      this.paypacklist = paypacklist;
    }

    public void setPricelist(List<String> pricelist) {
      this.pricelist = pricelist;
    }

    public void setPricelistdes(List<String> pricelistdes) {
      this.pricelistdes = pricelistdes;
    }

    public static class PaypacklistDTO {
      private String packpack;
      /**
       * Boxed Float, so it is null rather than 0 when the key is missing; unboxing it without a
       * check throws NullPointerException.
       */
      private Float price;

      public String getPackpack() {
        return packpack;
      }

      public Float getPrice() {
        return price;
      }

      public void setPackpack(String packpack) {
        this.packpack = packpack;
      }

      public void setPrice(Float price) {
        this.price = price;
      }
    }
  }
}
