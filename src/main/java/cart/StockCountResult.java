package cart;

/**
 * 加入购物车相关属性
 */
public class StockCountResult extends CartReplyBase {
    /**加入购物车时的相关属性*/
    private int detail;

    /**
     * @return the detail
     */
    public int getDetail() {
        // Primitive int: returns 0 until setDetail has been called.
        return detail;
    }

    /**
     * @param detail the detail to set
     */
    public void setDetail(int detail) {
        this.detail = detail;
    }
    

}
