package app.chat.model;

public class PaymentTerm {
}
