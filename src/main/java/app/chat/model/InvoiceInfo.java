package app.chat.model;

public class InvoiceInfo {
}
