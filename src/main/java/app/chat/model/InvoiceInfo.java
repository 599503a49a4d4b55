/*
 * Wraps the invoice content in a nested object whose only field is a title.
 */
package app.chat.model;

import java.io.Serializable;

public class InvoiceInfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private InvoiceContent invoiceContent;

    /**
     * The nested class is static, so it holds no reference to an enclosing InvoiceInfo. It is also
     * Serializable, which serializing the outer object requires, because the outer object stores
     * an instance in a field.
     */
    public static class InvoiceContent implements Serializable {

        private static final long serialVersionUID = 1L;

        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public InvoiceContent getInvoiceContent() {
        return invoiceContent;
    }

    public void setInvoiceContent(InvoiceContent invoiceContent) {
        this.invoiceContent = invoiceContent;
    }
}
