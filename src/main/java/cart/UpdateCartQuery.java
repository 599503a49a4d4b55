/*
 * Fills an update: UpdateItem is an inner non-static class, so one is made from a query instance,
 * as query.new UpdateItem(), then set back with setParams.
 */
package cart;

/**
 * A cart row update (updateShoppingCart); the UpdateItem is what goes out as the request's params.
 */
public class UpdateCartQuery {

    /**
     * Stays null until setParams is called.
     */
    private UpdateItem params;

    public void setParams(UpdateItem params) {
        this.params = params;
    }

    public class UpdateItem {

        private String userId;

        private String productSkuId;

        private String productSkuCode;

        /**
         * A String here, unlike CartItem's int count, so a count of 3 is set as "3".
         */
        private String productBuyNum;

        private String id;

        private String province;

        private String city;

        private String area;

        /**
         * Setters only; every field stays null until set.
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setProductSkuId(String productSkuId) {
            this.productSkuId = productSkuId;
        }

        public void setProductSkuCode(String productSkuCode) {
            this.productSkuCode = productSkuCode;
        }

        public void setProductBuyNum(String productBuyNum) {
            this.productBuyNum = productBuyNum;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setArea(String area) {
            this.area = area;
        }
    }
}
