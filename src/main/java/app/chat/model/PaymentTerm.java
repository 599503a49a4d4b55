/*
 * Describes one payment option by id, name and image, with its settings held as a list of
 * PaymentConfig entries.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.List;

public class PaymentTerm implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String name;

    private String image;

    /**
     * No setter exists, so configs is null unless deserialization fills it; check it before
     * looping.
     */
    private List<PaymentConfig> configs;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<PaymentConfig> getConfigs() {
        return configs;
    }
}
