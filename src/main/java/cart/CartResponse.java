/*
 * Carries the cart list reply: the status comes from CartReplyBase and detail holds the rows as
 * CartItem objects. Every CartItem field has a getter, and only the isAll and isDelete flags also
 * have setters, so the screen can change those two while the rest stays as received.
 */
package cart;

import app.chat.model.FittingsItem;
import app.chat.model.ProductSkuDetail;
import app.chat.model.SkuInfo;

import java.util.List;

/**
 * The reply to queryShoppingCartList: detail is the user's cart. The cart screens also pass it
 * between them as JSON, with the rows' selection flags.
 */
public class CartResponse extends CartReplyBase {

    /**
     * Null when the reply has no detail; nothing here substitutes an empty list.
     */
    private List<CartItem> detail;

    public List<CartItem> getDetail() {
        // Returns the held list itself, so changes made through it change this reply.
        return detail;
    }

    /**
     * One cart row: the SKU with its attributes, quantity, price, region and gifts, plus the
     * screen's "selected" (isAll) and "marked for deletion" (isDelete) flags.
     */
    public static class CartItem {

        private String id;

        private String productSkuId;

        private String productSkuCode;

        private String productSpuId;

        private String productName;

        /**
         * Primitive, so it reads 0 when never filled; UpdateItem sends the count as a String
         * instead.
         */
        private int productBuyNum;

        /**
         * A double, so sums of prices can carry binary rounding, e.g. 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        private double productPrice;

        private String coverFile;

        private String province;

        private String city;

        private String area;

        /**
         * The three lists below may be null like detail, since nothing here initialises them.
         */
        private List<FittingsItem> productFittings;

        private List<ProductSkuDetail> productSkuAttrRecList;

        private List<SkuInfo> productSkus;

        private boolean isAll;

        private boolean isDelete;

        public String getId() {
            return id;
        }

        public String getProductSkuId() {
            return productSkuId;
        }

        public String getProductSkuCode() {
            return productSkuCode;
        }

        public String getProductSpuId() {
            return productSpuId;
        }

        public String getProductName() {
            return productName;
        }

        public int getProductBuyNum() {
            return productBuyNum;
        }

        public double getProductPrice() {
            return productPrice;
        }

        public String getCoverFile() {
            return coverFile;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public List<FittingsItem> getProductFittings() {
            return productFittings;
        }

        public List<ProductSkuDetail> getProductSkuAttrRecList() {
            return productSkuAttrRecList;
        }

        public List<SkuInfo> getProductSkus() {
            return productSkus;
        }

        public boolean isAll() {
            return isAll;
        }

        public void setIsAll(boolean isAll) {
            this.isAll = isAll;
        }

        public boolean isDelete() {
            return isDelete;
        }

        public void setIsDelete(boolean isDelete) {
            this.isDelete = isDelete;
        }
    }
}
