package cart;

/**
 * A stock query (queryStoreNumBySkuAndLocation) for one SKU in one region; the StockItem is what
 * goes out as the request's params.
 */
public class StockQuery {

    private StockItem params;

    public void setParams(StockItem params) {
        this.params = params;
    }

    public class StockItem {

        private String skuCode;

        private String province;

        private String city;

        private String area;

        public void setSkuCode(String skuCode) {
            this.skuCode = skuCode;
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
