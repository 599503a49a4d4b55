/*
 * Read-only price range held as two doubles. An unfilled instance reads 0.0 for both, and nothing
 * here keeps the minimum at or below the maximum.
 */
package model;

import java.io.Serializable;

public class PriceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private double minMarketPrice;

    private double maxMarketPrice;

    public double getMinMarketPrice() {
        return minMarketPrice;
    }

    public double getMaxMarketPrice() {
        return maxMarketPrice;
    }
}
