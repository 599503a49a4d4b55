package model;

import java.io.Serializable;

public class Drug implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String description;

    private String photo;

    private PriceInfo price;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getPhoto() {
        return photo;
    }

    public PriceInfo getPrice() {
        return price;
    }
}
