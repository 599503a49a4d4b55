/*
 * Describes one service by id, servicename, price, points_price and picurl, all read-only Strings.
 */
package app.chat.model;

import java.io.Serializable;

public class ServiceItem implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String servicename;

    /**
     * Both prices are text and must be parsed before any arithmetic; a price that was never filled
     * reads as null.
     */
    private String price;

    private String points_price;

    private String picurl;

    public String getId() {
        return id;
    }

    public String getServicename() {
        return servicename;
    }

    public String getPrice() {
        return price;
    }

    public String getPoints_price() {
        return points_price;
    }

    public String getPicurl() {
        return picurl;
    }
}
