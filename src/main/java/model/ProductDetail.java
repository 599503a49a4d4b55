/*
 * Read-only product detail: a name, a plainDescription and a descHtmlFile, a main photo plus a
 * ProductPhoto list, a PriceInfo range, and lists of FittingsItem and SkuInfo entries. It carries
 * no id, so a caller must keep the id it asked with.
 */
package model;

import app.chat.model.FittingsItem;
import app.chat.model.SkuInfo;

import java.io.Serializable;
import java.util.List;

public class ProductDetail implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    private String plainDescription;

    private String descHtmlFile;

    private String photo;

    private List<ProductPhoto> photos;

    private PriceInfo price;

    private List<FittingsItem> productFittings;

    private List<SkuInfo> productSkus;

    public String getName() {
        return name;
    }

    public String getPlainDescription() {
        return plainDescription;
    }

    public String getDescHtmlFile() {
        return descHtmlFile;
    }

    public String getPhoto() {
        return photo;
    }

    /**
     * Returns the stored list itself, which is separate from the single photo and is null when
     * absent.
     */
    public List<ProductPhoto> getPhotos() {
        return photos;
    }

    public PriceInfo getPrice() {
        return price;
    }

    public List<FittingsItem> getProductFittings() {
        return productFittings;
    }

    /**
     * Returns the stored SkuInfo list itself, or null when the detail came without SKUs.
     */
    public List<SkuInfo> getProductSkus() {
        return productSkus;
    }
}
