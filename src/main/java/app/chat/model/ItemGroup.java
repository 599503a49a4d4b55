/*
 * Holds two PaymentTerm lists, PS and ZF; the setters keep the given list object, so later changes
 * to it show through the getters.
 */
package app.chat.model;

import java.io.Serializable;
import java.util.List;

public class ItemGroup implements Serializable{
    private List<PaymentTerm> PS;
    private List<PaymentTerm> ZF;

    public List<PaymentTerm> getPS() {
        return PS;
    }

    public void setPS(List<PaymentTerm> PS) {
        this.PS = PS;
    }

    public List<PaymentTerm> getZF() {
        return ZF;
    }

    public void setZF(List<PaymentTerm> ZF) {
        this.ZF = ZF;
    }
}
