/*
 * Holds one fitting line of three strings, an amount, an SPU id and an SPU name, each kept and
 * returned unchanged by its accessors.
 */
package app.chat.model;

import java.io.Serializable;

/**
 * 技术配件实体
 */

public class FittingsItem implements Serializable {
    /**
     * The amount is text, so a caller needing a number must parse it and handle null or non-digit
     * values itself.
     */
    private String fittingsAmount;// 配件数量
    private String fittingsSpuId;// 技术配件ID
    private String spuName;// 技术配件名称

    public String getFittingsAmount() {
        return fittingsAmount;
    }

    public void setFittingsAmount(String fittingsAmount) {
        this.fittingsAmount = fittingsAmount;
    }

    public String getFittingsSpuId() {
        return fittingsSpuId;
    }

    public void setFittingsSpuId(String fittingsSpuId) {
        this.fittingsSpuId = fittingsSpuId;
    }

    public String getSpuName() {
        return spuName;
    }

    public void setSpuName(String spuName) {
        this.spuName = spuName;
    }
}
